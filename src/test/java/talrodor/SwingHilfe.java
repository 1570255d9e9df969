package talrodor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;

/**
 * Drives the program's windows in tests. Modal dialogs: open them with {@link #tue}, then
 * {@link #warte} for them and act through {@link #jetzt}. As extension it closes every window a
 * test leaves open.
 */
public final class SwingHilfe implements AfterEachCallback {

    /**
     * Runs after every test, including failed ones, so no window it left open is picked up by the
     * next test's window search.
     */
    @Override
    public void afterEach(ExtensionContext context) throws Exception {
        schliesseAlle();
    }

    /** Closes every window. */
    public static void schliesseAlle() throws Exception {
        // Disposing a modal dialog ends its setVisible call, so a step started with tue that is
        // still waiting on it returns too.
        jetzt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    /** Runs the step later on the Swing thread; for steps that open a modal dialog. */
    public static void tue(Runnable r) {
        // setVisible(true) on a modal dialog does not return until the dialog closes, so opening
        // one through jetzt would keep the test thread waiting forever.
        SwingUtilities.invokeLater(r);
    }

    /** Runs the step on the Swing thread and waits for it. */
    public static void jetzt(Runnable r) throws Exception {
        try {
            // Must not be called on the Swing thread itself, where invokeAndWait throws; steps run
            // through tue may call klicke or waehle directly for that reason.
            SwingUtilities.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            // Rethrows the step's own failure, so an assertion inside a step fails the test with
            // its own message.
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    /** The step's value, computed on the Swing thread. */
    public static <T> T jetzt(Supplier<T> s) throws Exception {
        // One-element array because the lambda may only capture an effectively final local.
        Object[] wert = new Object[1];
        jetzt(() -> { wert[0] = s.get(); });
        @SuppressWarnings("unchecked")
        T t = (T) wert[0];
        return t;
    }

    /** Builds the (modal) dialog on the Swing thread, shows it and waits until it is showing. */
    public static <T extends Window> T zeige(Supplier<T> neu) throws Exception {
        // Built with jetzt but shown with tue, since a modal setVisible blocks until the dialog
        // closes.
        T d = jetzt(neu);
        tue(() -> d.setVisible(true));
        // Returns only once the dialog is showing, so the components found next belong to it.
        warteBis(d::isShowing);
        return d;
    }

    /** Waits up to 20 seconds until the condition, checked on the Swing thread, holds. */
    public static void warteBis(BooleanSupplier b) throws Exception {
        // 400 rounds of 50 ms make about 20 seconds; each check runs on the Swing thread, between
        // events.
        for (int i = 0; !jetzt(b::getAsBoolean); i++) {
            if (i == 400)
                throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /** The first component of the type below k (k included), shown or not, that passes the test. */
    public static <T> T finde(Component k, Class<T> typ, Predicate<? super T> passt) {
        // Depth first, the component itself before its children; hidden components count too.
        if (typ.isInstance(k) && passt.test(typ.cast(k)))
            return typ.cast(k);
        if (k instanceof Container)
            for (Component kind : ((Container) k).getComponents()) {
                T t = finde(kind, typ, passt);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** The first showing component of the type that passes the test, newest window first. */
    public static <T> T finde(Class<T> typ, Predicate<? super T> passt) {
        Window[] w = Window.getWindows();
        // Walks the window array from its end, so of two windows with a match the one listed last
        // wins.
        for (int i = w.length - 1; i >= 0; i--) {
            // The showing check sits inside the test, so components of hidden or disposed windows
            // are passed over; every candidate comes from the tree, so the Component cast holds.
            T t = finde(w[i], typ, x -> ((Component) x).isShowing() && passt.test(x));
            if (t != null)
                return t;
        }
        return null;
    }

    /** Waits for a showing component of the type that passes the test. */
    public static <T> T warte(Class<T> typ, Predicate<? super T> passt) throws Exception {
        Object[] f = new Object[1];
        // The assignment inside the condition keeps the component found by the check that
        // succeeded.
        warteBis(() -> (f[0] = finde(typ, passt)) != null);
        return typ.cast(f[0]);
    }

    /** Waits for the next message or question, gives it the input (unless null) and the answer; its text. */
    public static String antworte(Object eingabe, int antwort) throws Exception {
        // Only panes with a String message count, so a pane carrying a form panel is skipped.
        JOptionPane p = warte(JOptionPane.class, x -> x.getMessage() instanceof String);
        jetzt(() -> {
            if (eingabe != null)
                p.setInputValue(eingabe);
            // Setting the value closes the pane's dialog.
            p.setValue(antwort);
        });
        return (String) p.getMessage();
    }

    /** Waits for the next message, closes it with OK and returns its text. */
    public static String meldung() throws Exception {
        return antworte(null, JOptionPane.OK_OPTION);
    }

    /** Waits for the file chooser, picks the file and waits until the program has read or written it. */
    public static void waehleDatei(Path datei) throws Exception {
        JFileChooser wahl = warte(JFileChooser.class, x -> true);
        jetzt(() -> {
            wahl.setSelectedFile(datei.toFile());
            wahl.approveSelection();
        });
        // This empty step returns only after events already queued on the Swing thread, such as
        // the approveSelection step's follow-ups, have run.
        jetzt(() -> { });
    }

    /** The visible button below k with that text or tooltip. */
    public static AbstractButton knopf(Component k, String text) {
        AbstractButton b = finde(k, AbstractButton.class,
                x -> x.isVisible() && (text.equals(x.getText()) || text.equals(x.getToolTipText())));
        if (b == null)
            throw new AssertionError("no button " + text);
        return b;
    }

    /** Clicks the showing button with that text in the newest window that has one. */
    public static void klicke(String text) {
        // Throws NullPointerException if no showing button has that text; tooltips are not matched
        // here.
        finde(AbstractButton.class, b -> text.equals(b.getText())).doClick();
    }

    /** The object's private field of that name. */
    @SuppressWarnings("unchecked")
    public static <T> T feld(Object form, String name) {
        try {
            // getDeclaredField looks only in the object's own class, so a field inherited from a
            // superclass is not found.
            Field f = form.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // Unchecked: a wrong T fails at the caller's assignment with a ClassCastException.
            return (T) f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the text into the form's private text field of that name. */
    public static void setze(Object form, String name, String text) throws Exception {
        jetzt(() -> ((JTextComponent) feld(form, name)).setText(text));
    }

    /** Selects the rows of the table, as the user would. */
    public static void markiere(JTable t, int... zeilen) throws Exception {
        jetzt(() -> {
            // Cleared first, so exactly the given rows end up selected.
            t.clearSelection();
            for (int z : zeilen)
                t.addRowSelectionInterval(z, z);
        });
    }

    /** In the showing list, selects the row whose field feld holds wert; then clicks the button. */
    public static void waehle(int feld, String wert, String knopf) {
        // Must run on the Swing thread; tests call it through tue because the button may open a
        // modal window.
        JTable t = finde(JTable.class, x -> x.getModel() instanceof TabellenModell);
        TabellenModell m = (TabellenModell) t.getModel();
        for (int i = 0; i < t.getRowCount(); i++)
            if (m.getObjNachIndex(t.convertRowIndexToModel(i)).get(feld).equals(wert))
                t.setRowSelectionInterval(i, i);
        klicke(knopf);
    }

    /** A new row, not stored: field numbers each followed by its value. */
    public static DataboxZeile dto(Controller c, Object... feldWert) {
        DataboxZeile z = c.newDto();
        // Pairs: an Integer field number, then a value stored through String.valueOf, e.g. (4,
        // "K7", 5, 3) sets field 4 to "K7" and field 5 to "3".
        for (int i = 0; i < feldWert.length; i += 2)
            z.set((Integer) feldWert[i], String.valueOf(feldWert[i + 1]));
        return z;
    }

    /** A new row stored in the table: field numbers each followed by its value. */
    public static DataboxZeile zeile(Controller c, int tabNr, Object... feldWert) {
        DataboxZeile z = dto(c, feldWert);
        c.getData().add(tabNr, z);
        return z;
    }

    /** Stores an article in table 700 with the fields the dialogs read. */
    public static DataboxZeile artikel(Controller c, String nummer, String name, String einheit, String preis, String ust) {
        // Field 4 name, 10 unit, 11 number, 14 price, 21 VAT rate.
        return zeile(c, 700, 4, name, 10, einheit, 11, nummer, 14, preis, 21, ust);
    }

    /** The rows of a table as stored, read anew (journal rows bypass the cache). */
    public static List<DataboxZeile> zeilen(Controller c, int tabNr) {
        // Dropping the cached table makes the next getTabelle read it again.
        c.getData().removeTabAusTabellen(c.getData().getTabelle(tabNr, 0));
        return c.getData().getTabelle(tabNr, 0).getZeilen();
    }
}
