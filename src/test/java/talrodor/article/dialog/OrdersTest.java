/*
 * Builds a main window on a fresh database, takes its orders tab and works orders through their
 * buttons and dialogs. It then checks the stored rows of stock, positions, journal, customers and
 * orders. Helpers stock an article at a place, open a new order holding one position of it, open
 * the shipping and stock-entry dialogs, and gather an order's positions. Modal dialogs are opened
 * with tue and found with warte, while reads and plain changes run on the Swing thread through
 * jetzt.
 */
package talrodor.article.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.antworte;
import static talrodor.SwingHilfe.artikel;
import static talrodor.SwingHilfe.dto;
import static talrodor.SwingHilfe.finde;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.knopf;
import static talrodor.SwingHilfe.markiere;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehle;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeile;
import static talrodor.SwingHilfe.zeilen;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.TestDb;
import talrodor.artikel.MainFrame;
import talrodor.artikel.delivery.PartnerEditPanel;
import talrodor.artikel.orders.OrdersTab;
import talrodor.lieferschein.Lieferschein;
import talrodor.lieferschein.LieferscheinHelper;
import talrodor.stock.StockEntryDialog;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmUtils;

/** Orders tab: shipping, customers, barcode input and the order editor's rules. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class OrdersTest {

    private LageController c;
    private OrdersTab tab;

    @BeforeEach
    void setUp() throws Exception {
        c = TestDb.neu();
        // The main window is built on the Swing thread but never shown. The tree-walking finde
        // still reaches the orders tab, which the showing-only search of warte would not.
        tab = finde(jetzt(() -> new MainFrame(c, new ArrayList<>(List.of("de")))), OrdersTab.class, x -> true);
    }

    @Test
    void shippedOrderLowersStockAndMarksItsPositions() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "2,00", "19,00");
        DataboxZeile b1 = bestand(a, "5,00", 1, "Regal 1");
        DataboxZeile b2 = bestand(a, "3,00", 2, "Regal 2");
        // 5 + 3 on hand against an order of 7: place 1 is emptied and place 2 keeps 3 - 2 = 1.
        ShipmentController sc = neueBestellungMit(a, "7");
        ShipArticleDialog d = versende(sc);
        // One row for each place the order draws from.
        assertEquals(2, (int) jetzt(d.articleTable::getRowCount));
        tue(() -> knopf(d, c.s("artikel_versenden")).doClick());
        warteBis(() -> !d.isShowing());
        List<DataboxZeile> lager = c.getData().getTabelle(760, 0).getZeilen();
        // The emptied stock row is removed from table 760, not kept at zero.
        assertFalse(lager.contains(b1));
        assertEquals("1,00", b2.get(9));
        assertEquals("J", positionen(sc).get(0).get(15));
        // The article's field 19 follows the remaining stock: 8 - 7 = 1,00.
        assertEquals("1,00", a.get(19));
        // Read anew with zeilen. There is one journal row for each of the two places booked.
        List<DataboxZeile> journal = zeilen(c, 799);
        assertEquals(2, journal.size());
        assertEquals("2", journal.get(0).get(5));
        // Each journal row carries the order's field 8 value.
        assertEquals(sc.getObj().get(8), journal.get(0).get(10));
    }

    @Test
    void missingStockIsReportedAndNothingIsBooked() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "2,00", "19,00");
        DataboxZeile b1 = bestand(a, "5,00", 1, "Regal 1");
        // 6 wanted against 5 on hand.
        ShipmentController sc = neueBestellungMit(a, "6");
        tue(() -> knopf(sc, c.s("artikel_versenden")).doClick());
        // The message arrives before the dialog can be found, so it is answered first.
        assertTrue(meldung().contains("Schraube"));
        ShipArticleDialog d = warte(ShipArticleDialog.class, x -> true);
        // The dialog still opens, but shipping stays disabled.
        assertFalse(knopf(d, c.s("artikel_versenden")).isEnabled());
        jetzt(() -> d.setVisible(false));
        // Nothing booked: the stock row keeps its 5,00 and the position is still marked N.
        assertEquals("5,00", b1.get(9));
        assertEquals("N", positionen(sc).get(0).get(15));
    }

    @Test
    void splitRowShipsFromTheChosenPlace() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "2,00", "19,00");
        DataboxZeile b1 = bestand(a, "5,00", 1, "Regal 1");
        DataboxZeile b2 = bestand(a, "5,00", 2, "Regal 2");
        // 4 wanted from two places holding 5 each. The split moves 1 to place 2 and leaves 3 on
        // place 1, so 5 - 3 = 2,00 and 5 - 1 = 4,00 remain.
        ShipmentController sc = neueBestellungMit(a, "4");
        ShipArticleDialog d = versende(sc);
        markiere(d.articleTable, 0);
        // eintrag types 1 and picks the combo's second entry for the split part.
        eintrag(() -> knopf(d, c.s("teilen")).doClick(), "1");
        warteBis(() -> d.articleTable.getRowCount() == 2);
        assertEquals("[2]", d.rowCountLabel.getText());
        tue(() -> knopf(d, c.s("artikel_versenden")).doClick());
        warteBis(() -> !d.isShowing());
        assertEquals("2,00", b1.get(9));
        assertEquals("4,00", b2.get(9));
    }

    @Test
    void stockEntryDialogRefusesMoreThanPlannedOrThanThePlaceHolds() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "2,00", "19,00");
        bestand(a, "5,00", 1, "Regal 1");
        bestand(a, "2,00", 2, "Regal 2");
        // A plan row for 4,00 pieces on place 1, built from dto's field/value pairs.
        DataboxZeile plan = dto(c, 1, "7", 2, a.getId(), 3, "A1", 4, "Schraube", 5, "4,00", 6, "Stk", 7, "1", 8, "Regal 1");
        c.getData().getTabelle(10023, 0).setNichtPersistieren(true);
        c.getData().add(10023, plan);
        // above the plan, then above what place 2 holds
        for (String anzahl : new String[] {"5", "3"}) {
            // Each try goes through eintrag, which picks place 2 holding 2,00. 5 is more than the
            // planned 4, and 3 is more than place 2 holds.
            StockEntryDialog e = eintrag(() -> new StockEntryDialog(c, plan).setVisible(true), anzahl);
            meldung();
            // A refused entry leaves the dialog open, so it is hidden by hand.
            assertTrue(e.isShowing());
            jetzt(() -> e.setVisible(false));
        }
        // The plan row is untouched: it is still the only row, with 4,00 on place 1.
        assertEquals(List.of(plan), c.getData().getTabelle(10023, 0).getZeilen());
        assertEquals(List.of("4,00", "1"), List.of(plan.get(5), plan.get(7)));
    }

    @Test
    void createdCustomerIsTakenIntoTheOrder() throws Exception {
        // openTab(null) opens a new, empty order tab.
        jetzt(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        DataboxZeile k = dto(c, 4, "K7", 5, "Muster GmbH", 7, "Hauptstr. 1", 8, "12345", 9, "Berlin");
        tue(() -> knopf(sc, c.s("neuer_kunde")).doClick());
        // The customer form arrives as the message of an option pane, told apart from plain
        // messages by its type.
        JOptionPane form = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        jetzt(() -> {
            ((PartnerEditPanel) form.getMessage()).setObjToGui(k);
            form.setValue(JOptionPane.OK_OPTION);
        });
        // The new customer row must exist before the order is saved, or the order would not take
        // it over.
        warteBis(() -> c.getData().getTabelle(780, 0).getZeilen().size() == 1);
        assertTrue(jetzt(sc::save));
        DataboxZeile bestellung = c.getData().getTabelle(10000, 0).getZeilen().get(0);
        // Customer fields 4, 5 and 9 land in the order's fields 28, 29 and 33.
        assertEquals("K7", bestellung.get(28));
        assertEquals("Muster GmbH", bestellung.get(29));
        assertEquals("Berlin", bestellung.get(33));
    }

    @Test
    void barcodeInputAddsPositionsAndReportsUnknownCodes() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "11,90", "19,00");
        // The scan looks the article up by field 13.
        a.set(13, "4001");
        tue(() -> tab.startBarcodeInput());
        ItemTableDialog d = warte(ItemTableDialog.class, x -> true);
        JTextField code = finde(d, JTextField.class, x -> true);
        // In one Swing step the known code is entered with an action event, then 999 is left in
        // the field for the add button to report.
        jetzt(() -> {
            code.setText("4001");
            code.postActionEvent();
            code.setText("999");
        });
        tue(() -> knopf(d, c.s("hinzufuegen")).doClick());
        assertTrue(meldung().contains("999"));
        jetzt(() -> d.setVisible(false));
        // The scan has opened an order tab, whose position is read once the dialog is closed.
        ShipmentController sc = offeneBestellung();
        List<DataboxZeile> pos = positionen(sc);
        assertEquals(1, pos.size());
        assertEquals(a.getId() + "", pos.get(0).get(4));
        assertEquals("1", pos.get(0).get(9));
        // Quantity 1 at 11,90 gross and 19,00 % gives 10,00 net in field 11, while the order's
        // field 45 holds the 11,90.
        assertEquals("10,00", pos.get(0).get(11));
        assertEquals("11,90", sc.getObj().get(45));
    }

    @Test
    void positionsFromArticleDialogAndScanMakeTheTotals() throws Exception {
        // With this setting the 10,00 price counts as net, as the 11,90 gross total at the end
        // shows.
        c.setEinstellung("artikeln.add.bruttoNetto", "N");
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "10,00", "19,00");
        jetzt(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        tue(() -> knopf(sc, c.s("hinzufuegen")).doClick());
        warte(JTable.class, t -> t.getRowCount() == 1);
        tue(() -> waehle(11, "A1", c.s("auswaehlen")));
        ArticleDialog d = warte(ArticleDialog.class, x -> true);
        tue(() -> knopf(d, c.s("speichern")).doClick());
        warteBis(() -> positionen(sc).size() == 1);
        // A second position is added directly: two at 10,00 make 20,00 in field 44.
        jetzt(() -> sc.addArticle(a));
        assertEquals("20,00", sc.getObj().get(44));
        markiere(finde(sc.positionen, JTable.class, x -> true), 0);
        tue(() -> knopf(sc.positionen, c.s("loeschen")).doClick());
        // Deleting asks first. YES removes the marked position and leaves 10,00.
        antworte(null, JOptionPane.YES_OPTION);
        warteBis(() -> positionen(sc).size() == 1);
        assertEquals("10,00", sc.getObj().get(44));
        // The stored order row, not only the open form, holds the gross total.
        assertEquals("11,90", c.getData().getTabelle(10000, 0).getZeilen().get(0).get(45));
    }

    @Test
    void deliveryNoteFillsTheTemplateFromTheOrderAndTheSettings() throws Exception {
        c.getData().getDataVorlagen().addVorlage("delivery", TmUtils.leseDatei("vorlagen/delivery.xhtml"));
        c.getData().getDataVorlagen().addVorlage("delivery_screen", TmUtils.leseDatei("vorlagen/delivery_screen.css"));
        LieferscheinHelper h = new LieferscheinHelper(c);
        // The unit column is hidden and both sums are shown, which the checks on the rendered text
        // below depend on.
        h.setHeaderUnitVisible(false);
        h.setHeaderSumNetVisible(true);
        h.setHeaderSumGrossVisible(true);
        c.setEinstellung("artikeln.add.bruttoNetto", "N");
        // A salutation row whose display text is the translated "frau", matched by the customer's
        // field 11.
        zeile(c, 10015, 4, c.s("frau"), 5, "frau");
        zeile(c, 780, 4, "K1", 5, "Muster & Co", 7, "Hauptstr. 1", 8, "12345", 9, "Berlin", 11, c.s("frau"), 14, "Erika Muster");
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "10,00", "19,00");
        DataboxZeile b = artikel(c, "A2", "Mutter", "Stk", "5,00", "19,00");
        jetzt(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        jetzt(() -> {
            sc.kundeCombo.setSelectedIndex(1);
            sc.addArticle(a);
            sc.addArticle(b);
        });
        tue(() -> knopf(sc, c.s("lieferschein")).doClick());
        warte(JEditorPane.class, x -> true);
        // The screen variant is rendered again to read its text. 10,00 + 5,00 = 15,00 net, and
        // 15,00 × 1,19 = 17,85 gross.
        String s = Lieferschein.erstelle(c, sc.getObj(), "delivery_screen");
        for (String teil : new String[] {"Muster &amp; Co", "12345 Berlin", "Sehr geehrte Frau Erika Muster,",
                ">Schraube<", ">Mutter<", "<td>15,00</td>", "<td>17,85</td>", "font-family"}) {
            assertTrue(s.contains(teil), teil);
        }
        // No !name! placeholder may be left over. With the unit header hidden, neither the unit
        // nor its label appears.
        assertFalse(s.matches("(?s).*![a-z0-9]+!.*") || s.contains(">Stk<") || s.contains(c.s("einheit")), s);
    }

    @Test
    void orderWithoutNumberIsNotSaved() throws Exception {
        jetzt(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        // The first order is proposed number 1.
        assertEquals("1", sc.nummerField.getText());
        jetzt(() -> sc.nummerField.setText(""));
        tue(() -> knopf(sc, c.s("speichern")).doClick());
        assertTrue(meldung().contains(c.s("nummer")));
        assertTrue(c.getData().getTabelle(10000, 0).getZeilen().isEmpty());
    }

    /**
     * A stock row of the article at a place. Quantity and sum both get anzahl at price 1,00, so
     * fields 7 and 9 match.
     */
    private DataboxZeile bestand(DataboxZeile a, String anzahl, int platz, String name) {
        return zeile(c, 760, 4, a.getId(), 5, a.get(4), 6, a.get(11), 7, anzahl, 8, "1,00", 9, anzahl, 10, "Stk",
                11, platz, 12, name, 13, "Lager");
    }

    /** A new order with one position of the article in the given quantity. */
    private ShipmentController neueBestellungMit(DataboxZeile a, String anzahl) throws Exception {
        jetzt(() -> tab.openTab(null));
        ShipmentController sc = offeneBestellung();
        // In one Swing step the quantity is changed in the position row and handed to
        // updateShipmentRow, so the order takes it up.
        jetzt(() -> {
            sc.addArticle(a);
            DataboxZeile p = positionen(sc).get(0);
            p.set(9, anzahl);
            sc.updateShipmentRow(p);
        });
        return sc;
    }

    /** The shipping dialog of the order, opened by its button. */
    private ShipArticleDialog versende(ShipmentController sc) throws Exception {
        // The dialog is modal, so it is opened later with tue and then waited for.
        tue(() -> knopf(sc, c.s("artikel_versenden")).doClick());
        return warte(ShipArticleDialog.class, x -> true);
    }

    /** The stock-entry dialog opened by oeffnen, given the amount and place 2 and saved. */
    private StockEntryDialog eintrag(Runnable oeffnen, String anzahl) throws Exception {
        // tue, because opening may show a modal dialog and block.
        tue(oeffnen);
        StockEntryDialog e = warte(StockEntryDialog.class, x -> true);
        jetzt(() -> {
            finde(e, JTextField.class, x -> true).setText(anzahl);
            // Index 1 is the combo's second place.
            finde(e, JComboBox.class, x -> true).setSelectedIndex(1);
        });
        // Saved later, because the save may answer with a modal message, which the caller reads.
        tue(() -> knopf(e, c.s("speichern")).doClick());
        return e;
    }

    private ShipmentController offeneBestellung() {
        // The orders tab's first child is a tabbed pane, and its selected tab is the open order.
        return (ShipmentController) ((JTabbedPane) tab.getComponent(0)).getSelectedComponent();
    }

    private List<DataboxZeile> positionen(ShipmentController sc) {
        List<DataboxZeile> l = new ArrayList<>();
        for (DataboxZeile p : c.getData().getTabelle(10001, 0).getZeilen()) {
            // Positions of all orders share table 10001. Field 3 holds the order id as text.
            if (p.get(3).equals(sc.getOrderId() + "")) {
                l.add(p);
            }
        }
        return l;
    }
}
