package talrodor.article.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import talrodor.LageController;
import talrodor.TestDb;
import talrodor.artikel.MainFrame;
import talrodor.artikel.delivery.PartnerEditPanel;
import talrodor.artikel.orders.OrdersTab;
import talrodor.stock.StockEntryDialog;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** Orders tab: shipping, customers, barcode input and the order editor's rules. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class OrdersTest {

    private LageController c;
    private OrdersTab tab;
    private final List<String> meldungen = new ArrayList<>();

    @BeforeEach
    void setUp() throws Exception {
        c = TestDb.neu();
        SwingUtilities.invokeAndWait(() -> tab = finde(new MainFrame(c, new ArrayList<>(List.of("de"))), OrdersTab.class));
    }

    @Test
    void shippedOrderLowersStockAndMarksItsPositions() throws Exception {
        DataboxZeile a = artikel("A1", "Schraube", "", "2,00", "19,00");
        DataboxZeile b1 = bestand(a, "5,00", 1, "Regal 1");
        DataboxZeile b2 = bestand(a, "3,00", 2, "Regal 2");
        ShipmentController sc = neueBestellungMit(a, "7");
        ablauf(() -> ArticleListPanel.access$100(sc.positionen, null), new Schritt(ShipArticleDialog.class, w -> {
            assertEquals(2, ((ShipArticleDialog) w).articleTable.getRowCount());
            klick(w, c.s("artikel_versenden"));
        }));
        List<DataboxZeile> lager = c.getData().getTabelle(760, 0).getZeilen();
        assertFalse(lager.contains(b1));
        assertEquals("1,00", b2.get(9));
        assertEquals("J", positionen(sc).get(0).get(15));
        assertEquals("1,00", a.get(19));
        c.getData().removeTabAusTabellen(c.getData().getTabelle(799, 0));
        List<DataboxZeile> journal = c.getData().getTabelle(799, 0).getZeilen();
        assertEquals(2, journal.size());
        assertEquals("2", journal.get(0).get(5));
        assertEquals(sc.getObj().get(8), journal.get(0).get(10));
    }

    @Test
    void missingStockIsReportedAndNothingIsBooked() throws Exception {
        DataboxZeile a = artikel("A1", "Schraube", "", "2,00", "19,00");
        DataboxZeile b1 = bestand(a, "5,00", 1, "Regal 1");
        ShipmentController sc = neueBestellungMit(a, "6");
        ablauf(() -> ArticleListPanel.access$100(sc.positionen, null), meldung(),
                new Schritt(ShipArticleDialog.class, w -> {
                    assertFalse(knopf(w, c.s("artikel_versenden")).isEnabled());
                    w.setVisible(false);
                }));
        assertTrue(meldungen.get(0).contains("Schraube"));
        assertEquals("5,00", b1.get(9));
        assertEquals("N", positionen(sc).get(0).get(15));
    }

    @Test
    void splitRowShipsFromTheChosenPlace() throws Exception {
        DataboxZeile a = artikel("A1", "Schraube", "", "2,00", "19,00");
        DataboxZeile b1 = bestand(a, "5,00", 1, "Regal 1");
        DataboxZeile b2 = bestand(a, "5,00", 2, "Regal 2");
        ShipmentController sc = neueBestellungMit(a, "4");
        ablauf(() -> ArticleListPanel.access$100(sc.positionen, null), new Schritt(ShipArticleDialog.class, w -> {
            ShipArticleDialog d = (ShipArticleDialog) w;
            d.articleTable.setRowSelectionInterval(0, 0);
            klick(w, c.s("teilen"));
            assertEquals(2, d.articleTable.getRowCount());
            klick(w, c.s("artikel_versenden"));
        }), new Schritt(StockEntryDialog.class, w -> {
            finde(w, JTextField.class).setText("1");
            finde(w, JComboBox.class).setSelectedIndex(1);
            klick(w, c.s("speichern"));
        }));
        assertEquals("2,00", b1.get(9));
        assertEquals("4,00", b2.get(9));
    }

    @Test
    void stockEntryDialogKeepsAmountsWithinPlanAndPlace() throws Exception {
        DataboxZeile a = artikel("A1", "Schraube", "", "2,00", "19,00");
        bestand(a, "5,00", 1, "Regal 1");
        bestand(a, "2,00", 2, "Regal 2");
        DataboxZeile plan = c.newDto();
        String[] werte = {"", "7", a.getId() + "", "A1", "Schraube", "4,00", "Stk", "1", "Regal 1", ""};
        for (int i = 1; i < werte.length; i++) {
            plan.set(i, werte[i]);
        }
        c.getData().getTabelle(10023, 0).setNichtPersistieren(true);
        c.getData().add(10023, plan);
        // above the plan, then above what place 2 holds, then all of it moved to place 2 is too much
        for (String anzahl : new String[] {"5", "3", "4"}) {
            ablauf(() -> new StockEntryDialog(c, plan).setVisible(true), new Schritt(StockEntryDialog.class, w -> {
                finde(w, JTextField.class).setText(anzahl);
                finde(w, JComboBox.class).setSelectedIndex(1);
                klick(w, c.s("speichern"));
                assertTrue(w.isVisible());
                w.setVisible(false);
            }), meldung());
        }
        ablauf(() -> new StockEntryDialog(c, plan).setVisible(true), new Schritt(StockEntryDialog.class, w -> {
            finde(w, JTextField.class).setText("2");
            finde(w, JComboBox.class).setSelectedIndex(1);
            klick(w, c.s("speichern"));
        }));
        assertEquals("2,00", plan.get(5));
        assertEquals("1", plan.get(7));
        List<DataboxZeile> zeilen = c.getData().getTabelle(10023, 0).getZeilen();
        assertEquals(2, zeilen.size());
        assertEquals("2", zeilen.get(1).get(7));
        assertEquals("2,00", zeilen.get(1).get(5));
    }

    @Test
    void createdCustomerIsTakenIntoTheOrder() throws Exception {
        SwingUtilities.invokeAndWait(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        DataboxZeile k = c.newDto();
        String[] werte = {"K7", "Muster GmbH", "", "Hauptstr. 1", "12345", "Berlin"};
        for (int i = 0; i < werte.length; i++) {
            k.set(4 + i, werte[i]);
        }
        ablauf(() -> klick(sc, c.s("neuer_kunde")), new Schritt(w -> finde(w, PartnerEditPanel.class) != null, w -> {
            finde(w, PartnerEditPanel.class).setObjToGui(k);
            finde(w, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        }));
        assertEquals(1, c.getData().getTabelle(780, 0).getZeilen().size());
        SwingUtilities.invokeAndWait(() -> assertTrue(sc.save()));
        DataboxZeile bestellung = c.getData().getTabelle(10000, 0).getZeilen().get(0);
        assertEquals("K7", bestellung.get(28));
        assertEquals("Muster GmbH", bestellung.get(29));
        assertEquals("Berlin", bestellung.get(33));
    }

    @Test
    void barcodeInputAddsPositionsAndReportsUnknownCodes() throws Exception {
        DataboxZeile a = artikel("A1", "Schraube", "4001", "11,90", "19,00");
        ablauf(() -> tab.startBarcodeInput(), new Schritt(ItemTableDialog.class, w -> {
            finde(w, JTextField.class).setText("4001");
            finde(w, JTextField.class).postActionEvent();
            finde(w, JTextField.class).setText("999");
            klick(w, c.s("hinzufuegen"));
            w.setVisible(false);
        }), meldung());
        assertTrue(meldungen.get(0).contains("999"));
        ShipmentController sc = offeneBestellung();
        List<DataboxZeile> pos = positionen(sc);
        assertEquals(1, pos.size());
        assertEquals(a.getId() + "", pos.get(0).get(4));
        assertEquals("1", pos.get(0).get(9));
        assertEquals("10,00", pos.get(0).get(11));
        assertEquals("11,90", sc.getObj().get(45));
    }

    @Test
    void positionsFromArticleDialogAndScanAgreeAndMakeTheTotals() throws Exception {
        c.setEinstellung("artikeln.add.bruttoNetto", "N");
        DataboxZeile a = artikel("A1", "Schraube", "", "10,00", "19,00");
        SwingUtilities.invokeAndWait(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        ablauf(() -> klick(sc, c.s("hinzufuegen")), new Schritt(DialogEinstellungenDict.class, w -> {
            finde(w, JTable.class).setRowSelectionInterval(0, 0);
            klick(w, c.s("auswaehlen"));
        }), new Schritt(ArticleDialog.class, w -> klick(w, c.s("speichern"))));
        SwingUtilities.invokeAndWait(() -> sc.addArticle(a));
        List<DataboxZeile> pos = positionen(sc);
        for (int f : new int[] {4, 5, 7, 8, 11, 12, 13, 14}) {
            assertEquals(pos.get(0).get(f), pos.get(1).get(f), "field " + f);
        }
        assertEquals("11,90", pos.get(1).get(14));
        assertEquals("20,00", sc.getObj().get(44));
        ablauf(() -> {
            finde(sc.positionen, JTable.class).setRowSelectionInterval(0, 0);
            ArticleListPanel.access$1100(sc.positionen, null);
        }, new Schritt(w -> finde(w, JOptionPane.class) != null,
                w -> finde(w, JOptionPane.class).setValue(JOptionPane.YES_OPTION)));
        assertEquals(1, positionen(sc).size());
        assertEquals("10,00", sc.getObj().get(44));
        assertEquals("11,90", c.getData().getTabelle(10000, 0).getZeilen().get(0).get(45));
    }

    @Test
    void orderWithoutNumberIsNotSaved() throws Exception {
        SwingUtilities.invokeAndWait(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        assertEquals("1", sc.nummerField.getText());
        SwingUtilities.invokeAndWait(() -> sc.nummerField.setText(""));
        boolean[] ok = {true};
        ablauf(() -> ok[0] = sc.save(), meldung());
        assertFalse(ok[0]);
        assertTrue(c.getData().getTabelle(10000, 0).getZeilen().isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    private DataboxZeile artikel(String nr, String name, String barcode, String preis, String satz) {
        DataboxZeile a = c.newDto();
        a.set(4, name);
        a.set(10, "Stk");
        a.set(11, nr);
        a.set(13, barcode);
        a.set(14, preis);
        a.set(21, satz);
        c.getData().add(700, a);
        return a;
    }

    private DataboxZeile bestand(DataboxZeile a, String anzahl, int platz, String name) {
        DataboxZeile b = c.newDto();
        String[] werte = {a.getId() + "", a.get(4), a.get(11), anzahl, "1,00", anzahl, "Stk", platz + "", name, "Lager"};
        for (int i = 0; i < werte.length; i++) {
            b.set(4 + i, werte[i]);
        }
        c.getData().add(760, b);
        return b;
    }

    /** A new order with one position of the article in the given quantity. */
    private ShipmentController neueBestellungMit(DataboxZeile a, String anzahl) throws Exception {
        SwingUtilities.invokeAndWait(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        SwingUtilities.invokeAndWait(() -> {
            sc.addArticle(a);
            DataboxZeile p = positionen(sc).get(0);
            p.set(9, anzahl);
            sc.updateShipmentRow(p);
        });
        return sc;
    }

    private ShipmentController offeneBestellung() {
        return (ShipmentController) ((JTabbedPane) tab.getComponent(0)).getSelectedComponent();
    }

    private List<DataboxZeile> positionen(ShipmentController sc) {
        List<DataboxZeile> l = new ArrayList<>();
        for (DataboxZeile p : c.getData().getTabelle(10001, 0).getZeilen()) {
            if (p.get(3).equals(sc.getOrderId() + "")) {
                l.add(p);
            }
        }
        return l;
    }

    private record Schritt(Predicate<Window> fenster, Consumer<Window> aktion) {
        Schritt(Class<? extends Window> typ, Consumer<Window> aktion) {
            this(typ::isInstance, aktion);
        }
    }

    /** A message dialog: its text is kept in meldungen, then it is closed. */
    private Schritt meldung() {
        return new Schritt(w -> finde(w, JOptionPane.class) != null, w -> {
            meldungen.add(String.valueOf(finde(w, JOptionPane.class).getMessage()));
            w.setVisible(false);
        });
    }

    /**
     * Runs lauf on the Swing thread and meanwhile handles the dialogs it opens, one step per
     * dialog in the given order; a failed step closes its dialog so that the run comes back.
     */
    private void ablauf(Runnable lauf, Schritt... schritte) throws Exception {
        int[] n = {0};
        Throwable[] fehler = {null};
        Timer t = new Timer(100, null);
        // not coalesced, so that it goes on firing while a step waits in a nested modal dialog
        t.setCoalesce(false);
        t.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (n[0] < schritte.length && w.isShowing() && w instanceof JDialog && schritte[n[0]].fenster().test(w)) {
                    Schritt s = schritte[n[0]++];
                    try {
                        s.aktion().accept(w);
                    } catch (Throwable ex) {
                        if (fehler[0] == null) {
                            fehler[0] = ex;
                        }
                        w.setVisible(false);
                    }
                    return;
                }
            }
        });
        t.start();
        try {
            SwingUtilities.invokeAndWait(lauf);
        } finally {
            t.stop();
        }
        if (fehler[0] instanceof Error) {
            throw (Error) fehler[0];
        } else if (fehler[0] != null) {
            throw new AssertionError(fehler[0]);
        }
        assertEquals(schritte.length, n[0], "dialogs handled");
    }

    private static <T> T finde(Component wurzel, Class<T> typ) {
        if (typ.isInstance(wurzel)) {
            return typ.cast(wurzel);
        }
        if (wurzel instanceof Container) {
            for (Component k : ((Container) wurzel).getComponents()) {
                T t = finde(k, typ);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static AbstractButton knopf(Component wurzel, String text) {
        if (wurzel instanceof AbstractButton && text.equals(((AbstractButton) wurzel).getText())) {
            return (AbstractButton) wurzel;
        }
        if (wurzel instanceof Container) {
            for (Component k : ((Container) wurzel).getComponents()) {
                AbstractButton b = knopf(k, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static void klick(Component wurzel, String text) {
        knopf(wurzel, text).doClick();
    }
}
