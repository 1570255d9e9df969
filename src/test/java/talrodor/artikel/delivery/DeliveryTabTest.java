package talrodor.artikel.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.ArtikelHilfe.artikel;
import static talrodor.ArtikelHilfe.feld;
import static talrodor.ArtikelHilfe.klicke;
import static talrodor.ArtikelHilfe.tue;
import static talrodor.ArtikelHilfe.waehle;
import static talrodor.ArtikelHilfe.warte;
import static talrodor.ArtikelHilfe.warteBis;
import static talrodor.ArtikelHilfe.zeilen;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import talrodor.LageController;
import talrodor.TestDb;
import talrodor.article.dialog.ItemTableDialog;
import talrodor.artikel.MainFrame;
import talrodor.artikel3.ArtikelEditDialog;
import talrodor.tree.LagerplatzAuswahlDialog;
import talrodor.tree.TreeManager;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** Deliveries tab: receiving into stock, suppliers, barcode input and their rules. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class DeliveryTabTest {

    private LageController c;
    private MainFrame frame;
    private DeliveryTab tab;

    @BeforeEach
    void setUp() throws Exception {
        c = TestDb.neu();
        TreeManager.upgradeStorageTables(c, 761, 0);
        SwingUtilities.invokeAndWait(() -> {
            frame = new MainFrame(c, new ArrayList<>(List.of("de")));
            tab = frame.getDeliveryTab();
        });
    }

    /** A failed test must not leave its dialogs to the next one. */
    @AfterEach
    void tearDown() {
        SwingUtilities.invokeLater(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    void receivedDeliveryRaisesStockAndWritesJournalOnce() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "9,00", "19,00");
        SwingUtilities.invokeAndWait(() -> tab.openTab(null));
        DeliveryEditPanel p = offen();
        tue(() -> klick(p, "hinzufuegen"));
        warte(DialogEinstellungenDict.class, d -> true);
        tue(() -> waehle(11, "A1", c.s("auswaehlen")));
        ArtikelEditDialog d = warte(ArtikelEditDialog.class, x -> true);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) feld(d, "quantityField")).setText("3");
            ((JTextField) feld(d, "priceField")).setText("2,50");
        });
        tue(() -> klicke(c.s("speichern")));
        warteBis(() -> zeilen(c, 10051).size() == 1);
        DataboxZeile pos = c.getData().getTabelle(10051, 0).getZeilen().get(0);
        assertEquals("7,50", c.getData().getTabelle(10050, 0).getZeilen().get(0).get(45));

        tue(() -> klick(p, "wareneingang_buchen"));
        warte(LagerplatzAuswahlDialog.class, x -> true);
        SwingUtilities.invokeAndWait(() -> sichtbar(JTree.class).setSelectionRow(2));
        tue(() -> klicke(c.s("auswaehlen")));
        warteBis(() -> pos.get(15).equals("J"));
        DataboxZeile platz = c.getData().getTabelle(761, 0).suchen(1, "Regal 1");
        List<DataboxZeile> lager = c.getData().getTabelle(760, 0).getZeilen();
        assertEquals(1, lager.size());
        DataboxZeile s = lager.get(0);
        assertEquals(a.getId() + "", s.get(4));
        assertEquals("3,00", s.get(9));
        assertEquals("2,50", s.get(8));
        assertEquals("7,50", s.get(7));
        assertEquals(platz.getId() + "", s.get(11));
        assertEquals("Regal 1", s.get(12));
        assertEquals("3,00", a.get(19));
        List<DataboxZeile> journal = zeilen(c, 799);
        assertEquals(1, journal.size());
        assertEquals("1", journal.get(0).get(5));
        assertEquals("1", journal.get(0).get(8));
        assertEquals("3,00", journal.get(0).get(13));
        assertEquals(platz.getId() + "", journal.get(0).get(20));

        // a second receipt finds nothing open and books nothing
        tue(() -> klick(p, "wareneingang_buchen"));
        assertEquals(c.s("keine_offenen_positionen"), meldung());
        assertEquals(1, c.getData().getTabelle(760, 0).getZeilen().size());
        assertEquals(1, zeilen(c, 799).size());
        assertEquals("3,00", a.get(19));
    }

    @Test
    void createdSupplierIsTakenIntoTheDeliveryAndItsNumberIsKept() throws Exception {
        for (int tabNr : new int[] {743, 744}) {
            DataboxZeile z = c.newDto();
            z.set(2, tabNr == 743 ? "Grosshandel" : "aktiv");
            c.getData().add(tabNr, z);
        }
        // F2: supplier list, then a new supplier; the name is missing at first
        tue(() -> menue(c.s("lieferant")).doClick());
        JOptionPane form = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        JComponent[] felder = feld(form.getMessage(), "felder");
        assertEquals("1", ((JTextField) felder[0]).getText());
        SwingUtilities.invokeAndWait(() -> form.setValue(JOptionPane.OK_OPTION));
        assertTrue(meldung().contains(c.s("name1")));
        JOptionPane form2 = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) felder[1]).setText("Muster GmbH");
            ((JTextField) felder[5]).setText("Berlin");
            ((JComboBox) felder[8]).setSelectedIndex(1);
            ((JComboBox) felder[9]).setSelectedIndex(1);
            form2.setValue(JOptionPane.OK_OPTION);
        });
        warteBis(() -> c.getData().getTabelle(730, 0).getZeilen().size() == 1);
        assertEquals(1, ((JTabbedPane) tab.getComponent(0)).getSelectedIndex());
        DataboxZeile lieferant = c.getData().getTabelle(730, 0).getZeilen().get(0);
        // group and status where the delivery charts read them
        assertEquals("Grosshandel", lieferant.get(12));
        assertEquals("aktiv", lieferant.get(13));

        // a second supplier may not take the first one's number
        tue(() -> tab.createSupplier());
        JOptionPane form3 = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        JComponent[] felder3 = feld(form3.getMessage(), "felder");
        assertEquals("2", ((JTextField) felder3[0]).getText());
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) felder3[0]).setText("1");
            ((JTextField) felder3[1]).setText("Andere AG");
            form3.setValue(JOptionPane.OK_OPTION);
        });
        assertEquals(c.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."), meldung());
        JOptionPane form4 = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        SwingUtilities.invokeAndWait(() -> form4.setValue(JOptionPane.CANCEL_OPTION));
        warteBis(() -> sichtbar(JOptionPane.class) == null);
        assertEquals(1, c.getData().getTabelle(730, 0).getZeilen().size());

        SwingUtilities.invokeAndWait(() -> tab.openTab(null));
        DeliveryEditPanel p = offen();
        tue(() -> klick(p, "lieferant_auswaehlen"));
        warte(DialogEinstellungenDict.class, d -> true);
        tue(() -> waehle(4, "1", c.s("auswaehlen")));
        warteBis(() -> sichtbar(DialogEinstellungenDict.class) == null);
        boolean[] ok = new boolean[1];
        SwingUtilities.invokeAndWait(() -> ok[0] = p.speichern());
        assertTrue(ok[0]);
        DataboxZeile l = c.getData().getTabelle(10050, 0).getZeilen().get(0);
        assertEquals("1", l.get(28));
        assertEquals("Muster GmbH", l.get(29));
        assertEquals("Berlin", l.get(33));
    }

    @Test
    void barcodeInputAddsPositionsToTheOpenDelivery() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "9,00", "19,00");
        a.set(13, "4001");
        // Ctrl+F3: a new delivery, then the scanner
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                tue(() -> menue(c.s("lieferung") + " + " + c.s("strichcode_eingeben")).doClick());
            } else {
                tue(() -> tab.startBarcodeInput());
            }
            ItemTableDialog d = warte(ItemTableDialog.class, x -> true);
            SwingUtilities.invokeAndWait(() -> {
                JTextField code = sichtbar(JTextField.class);
                code.setText("4001");
                code.postActionEvent();
                d.setVisible(false);
            });
        }
        List<DataboxZeile> lieferungen = c.getData().getTabelle(10050, 0).getZeilen();
        assertEquals(1, lieferungen.size());
        List<DataboxZeile> pos = c.getData().getTabelle(10051, 0).getZeilen();
        assertEquals(2, pos.size());
        for (DataboxZeile p : pos) {
            assertEquals(lieferungen.get(0).getId() + "", p.get(3));
            assertEquals(a.getId() + "", p.get(4));
            assertEquals("1,00", p.get(9));
            assertEquals("", p.get(15));
        }
    }

    // ---------------------------------------------------------------- helpers

    private DeliveryEditPanel offen() {
        return (DeliveryEditPanel) ((JTabbedPane) tab.getComponent(0)).getSelectedComponent();
    }

    private void klick(Component wurzel, String key) {
        for (AbstractButton b : alle(wurzel, AbstractButton.class)) {
            if (c.s(key).equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError(key);
    }

    private JMenuItem menue(String text) {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            for (Component k : frame.getJMenuBar().getMenu(i).getMenuComponents()) {
                if (k instanceof JMenuItem && !(k instanceof JMenu) && text.equals(((JMenuItem) k).getText())) {
                    return (JMenuItem) k;
                }
            }
        }
        throw new AssertionError(text);
    }

    /** The next message that is not the partner form, closed with OK; its text. */
    private static String meldung() throws Exception {
        JOptionPane m = warte(JOptionPane.class, o -> !(o.getMessage() instanceof PartnerEditPanel));
        String text = String.valueOf(m.getMessage());
        SwingUtilities.invokeAndWait(() -> m.setValue(JOptionPane.OK_OPTION));
        return text;
    }

    /** The first showing component of the type, or null. */
    private static <T> T sichtbar(Class<T> typ) {
        return talrodor.SwingHilfe.finde(typ, x -> true);
    }

    private static <T> List<T> alle(Component c, Class<T> typ) {
        List<T> l = new ArrayList<>();
        if (typ.isInstance(c)) {
            l.add(typ.cast(c));
        }
        if (c instanceof java.awt.Container) {
            for (Component k : ((java.awt.Container) c).getComponents()) {
                l.addAll(alle(k, typ));
            }
        }
        return l;
    }
}
