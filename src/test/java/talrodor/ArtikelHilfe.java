package talrodor;

import static talrodor.SwingHilfe.finde;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;

/** Articles, form fields and list picks for the tests of the article dialogs. */
public final class ArtikelHilfe {

    private ArtikelHilfe() {
    }

    /** The form's field of that name (forms keep their fields private). */
    @SuppressWarnings("unchecked")
    public static <T> T feld(Object form, String name) {
        try {
            Field f = form.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the step later on the Swing thread; for steps that open a modal dialog. */
    public static void tue(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Waits until the condition, checked on the Swing thread, holds. */
    public static void warteBis(BooleanSupplier b) throws Exception {
        boolean[] ja = new boolean[1];
        for (int i = 0; i < 200 && !ja[0]; i++) {
            if (i > 0) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> ja[0] = b.getAsBoolean());
        }
        if (!ja[0]) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits for a showing component of the type that passes the test. */
    public static <T> T warte(Class<T> typ, Predicate<T> passt) throws Exception {
        List<T> f = new java.util.ArrayList<>();
        warteBis(() -> f.add(finde(typ, passt)) && f.get(f.size() - 1) != null);
        return f.get(f.size() - 1);
    }

    /** Waits for the next message, closes it with OK and returns its text. */
    public static String meldung() throws Exception {
        JOptionPane p = warte(JOptionPane.class, x -> true);
        String text = String.valueOf(p.getMessage());
        SwingUtilities.invokeAndWait(() -> p.setValue(JOptionPane.OK_OPTION));
        return text;
    }

    /** Stores an article in table 700 with the fields the dialogs read. */
    public static DataboxZeile artikel(Controller c, String nummer, String name, String einheit, String preis, String ust) {
        DataboxZeile z = c.newDto();
        z.set(4, name);
        z.set(10, einheit);
        z.set(11, nummer);
        z.set(14, preis);
        z.set(21, ust);
        c.getData().add(700, z);
        return z;
    }

    /** Clicks the showing button with that text. */
    public static void klicke(String text) {
        finde(AbstractButton.class, b -> text.equals(b.getText())).doClick();
    }

    /** In the showing list, selects the row whose field feld holds wert; then clicks the button. */
    public static void waehle(int feld, String wert, String knopf) {
        JTable t = finde(JTable.class, x -> x.getModel() instanceof TabellenModell);
        TabellenModell m = (TabellenModell) t.getModel();
        for (int i = 0; i < t.getRowCount(); i++) {
            if (m.getObjNachIndex(i).get(feld).equals(wert)) {
                t.setRowSelectionInterval(i, i);
            }
        }
        klicke(knopf);
    }

    /** The rows of a table as stored, read anew (journal rows bypass the cache). */
    public static List<DataboxZeile> zeilen(Controller c, int tabNr) {
        c.getData().removeTabAusTabellen(c.getData().getTabelle(tabNr, 0));
        return c.getData().getTabelle(tabNr, 0).getZeilen();
    }
}
