/*
 * Drives the deliveries tab of a MainFrame end to end through the SwingHilfe helpers, then reads
 * the stored rows back through c.getData() to check what the UI wrote. setUp runs TestDb.neu(),
 * the storage-table upgrade and the MainFrame constructor before every test. The tests cover
 * booking a received delivery, creating suppliers with the duplicate-number check, and barcode
 * entry. offen() resolves whichever delivery editor is currently selected.
 */
package talrodor.artikel.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.artikel;
import static talrodor.SwingHilfe.feld;
import static talrodor.SwingHilfe.finde;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.knopf;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.setze;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehle;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeile;
import static talrodor.SwingHilfe.zeilen;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.TestDb;
import talrodor.article.dialog.ItemTableDialog;
import talrodor.artikel.MainFrame;
import talrodor.artikel3.ArtikelEditDialog;
import talrodor.tree.LagerplatzAuswahlDialog;
import talrodor.tree.TreeManager;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** Deliveries tab: receiving into stock, suppliers and their rules. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class DeliveryTabTest {

    private LageController c;
    private MainFrame frame;
    private DeliveryTab tab;

    @BeforeEach
    void setUp() throws Exception {
        c = TestDb.neu();
        // Called with 761 and 0; table 761 is where the receipt test later finds the place named
        // Regal 1.
        TreeManager.upgradeStorageTables(c, 761, 0);
        // The language list holds de and is mutable; tab is taken from this frame, so every test
        // works on that frame's deliveries tab.
        frame = jetzt(() -> new MainFrame(c, new ArrayList<>(List.of("de"))));
        tab = frame.getDeliveryTab();
    }

    @Test
    void receivedDeliveryRaisesStockAndWritesJournalOnce() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "9,00", "19,00");
        jetzt(() -> tab.openTab(null));
        // openTab(null) must leave a new editor selected in the tab's JTabbedPane, which offen()
        // picks up.
        DeliveryEditPanel p = offen();
        tue(() -> knopf(p, c.s("hinzufuegen")).doClick());
        warte(DialogEinstellungenDict.class, d -> true);
        // Choosing A1 in the picker opens the ArtikelEditDialog, where quantity and price are
        // entered.
        tue(() -> waehle(11, "A1", c.s("auswaehlen")));
        ArtikelEditDialog d = warte(ArtikelEditDialog.class, x -> true);
        setze(d, "quantityField", "3");
        setze(d, "priceField", "2,50");
        tue(() -> klicke(c.s("speichern")));
        // Waits until saving has produced exactly one position row; pos is kept so that its column
        // 15 can be watched after booking.
        warteBis(() -> zeilen(c, 10051).size() == 1);
        DataboxZeile pos = c.getData().getTabelle(10051, 0).getZeilen().get(0);
        // Column 45 of the delivery holds the total: quantity 3 times price 2,50 gives 7,50, in
        // the same decimal-comma format as the inputs.
        assertEquals("7,50", c.getData().getTabelle(10050, 0).getZeilen().get(0).get(45));

        tue(() -> knopf(p, c.s("wareneingang_buchen")).doClick());
        warte(LagerplatzAuswahlDialog.class, x -> true);
        // Tree row 2 is selected; the lookup of Regal 1 in table 761 below shows that this is the
        // place the goods are booked to.
        jetzt(() -> finde(JTree.class, x -> true).setSelectionRow(2));
        tue(() -> klicke(c.s("auswaehlen")));
        // Column 15 turning to J is the sign that booking has finished and the position is no
        // longer open.
        warteBis(() -> pos.get(15).equals("J"));
        DataboxZeile platz = c.getData().getTabelle(761, 0).suchen(1, "Regal 1");
        List<DataboxZeile> lager = c.getData().getTabelle(760, 0).getZeilen();
        assertEquals(1, lager.size());
        DataboxZeile s = lager.get(0);
        // The one stock row must hold the article id, quantity, unit price, value and the place id
        // and name; quantity, price and value sit in columns 9, 8 and 7, in that order.
        assertEquals(List.of(a.getId() + "", "3,00", "2,50", "7,50", platz.getId() + "", "Regal 1"),
                List.of(s.get(4), s.get(9), s.get(8), s.get(7), s.get(11), s.get(12)));
        // The article row itself now carries the booked quantity in column 19.
        assertEquals("3,00", a.get(19));
        List<DataboxZeile> journal = zeilen(c, 799);
        assertEquals(1, journal.size());
        DataboxZeile j = journal.get(0);
        assertEquals(List.of("1", "1", "3,00", platz.getId() + ""), List.of(j.get(5), j.get(8), j.get(13), j.get(20)));

        // a second receipt finds nothing open and books nothing
        tue(() -> knopf(p, c.s("wareneingang_buchen")).doClick());
        // Column 15 is already J, so the second click only shows this message; the stock row
        // count, the journal count and the article quantity all stay unchanged.
        assertEquals(c.s("keine_offenen_positionen"), meldung());
        assertEquals(1, c.getData().getTabelle(760, 0).getZeilen().size());
        assertEquals(1, zeilen(c, 799).size());
        assertEquals("3,00", a.get(19));
    }

    @Test
    void createdSupplierIsTakenIntoTheDeliveryAndItsNumberIsKept() throws Exception {
        // One row each in tables 743 and 744, so that the combo boxes felder[8] and felder[9] have
        // an entry at index 1 and the saved supplier holds exactly these texts.
        zeile(c, 743, 2, "Grosshandel");
        zeile(c, 744, 2, "aktiv");
        // F2: supplier list, then a new supplier; the name is missing at first
        tue(() -> frame.getJMenuBar().getMenu(1).getItem(1).doClick());
        JOptionPane form = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        JComponent[] felder = feld(form.getMessage(), "felder");
        // The first supplier is offered number 1.
        assertEquals("1", ((JTextField) felder[0]).getText());
        jetzt(() -> form.setValue(JOptionPane.OK_OPTION));
        // Confirming without a name reports the name1 field and shows the form again; felder from
        // the first form is reused, so the reshown pane holds the same panel.
        assertTrue(meldung().contains(c.s("name1")));
        JOptionPane form2 = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        jetzt(() -> {
            ((JTextField) felder[1]).setText("Muster GmbH");
            ((JTextField) felder[5]).setText("Berlin");
            ((JComboBox) felder[8]).setSelectedIndex(1);
            ((JComboBox) felder[9]).setSelectedIndex(1);
            form2.setValue(JOptionPane.OK_OPTION);
        });
        warteBis(() -> c.getData().getTabelle(730, 0).getZeilen().size() == 1);
        // Saving a supplier switches the tab's JTabbedPane to index 1.
        assertEquals(1, ((JTabbedPane) tab.getComponent(0)).getSelectedIndex());
        DataboxZeile lieferant = c.getData().getTabelle(730, 0).getZeilen().get(0);
        // group and status where the delivery charts read them
        assertEquals("Grosshandel", lieferant.get(12));
        assertEquals("aktiv", lieferant.get(13));

        // a second supplier may not take the first one's number
        tue(() -> tab.createSupplier());
        JOptionPane form3 = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        JComponent[] felder3 = feld(form3.getMessage(), "felder");
        // The second supplier is offered number 2; overwriting it with 1 must be refused and the
        // form must reopen.
        assertEquals("2", ((JTextField) felder3[0]).getText());
        jetzt(() -> {
            ((JTextField) felder3[0]).setText("1");
            ((JTextField) felder3[1]).setText("Andere AG");
            form3.setValue(JOptionPane.OK_OPTION);
        });
        assertEquals(c.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."), meldung());
        JOptionPane form4 = warte(JOptionPane.class, o -> o.getMessage() instanceof PartnerEditPanel);
        jetzt(() -> form4.setValue(JOptionPane.CANCEL_OPTION));
        warteBis(() -> finde(JOptionPane.class, x -> true) == null);
        // Cancelling the reopened form stores nothing, so only the first supplier exists.
        assertEquals(1, c.getData().getTabelle(730, 0).getZeilen().size());

        jetzt(() -> tab.openTab(null));
        DeliveryEditPanel p = offen();
        tue(() -> knopf(p, c.s("lieferant_auswaehlen")).doClick());
        warte(DialogEinstellungenDict.class, d -> true);
        tue(() -> waehle(4, "1", c.s("auswaehlen")));
        warteBis(() -> finde(DialogEinstellungenDict.class, x -> true) == null);
        assertTrue(jetzt(p::speichern));
        DataboxZeile l = c.getData().getTabelle(10050, 0).getZeilen().get(0);
        // Choosing supplier 1 fills the delivery: number in column 28, name in column 29, city in
        // column 33.
        assertEquals("1", l.get(28));
        assertEquals("Muster GmbH", l.get(29));
        assertEquals("Berlin", l.get(33));
    }

    @Test
    void barcodeInputAddsAPositionToANewDelivery() throws Exception {
        DataboxZeile a = artikel(c, "A1", "Schraube", "Stk", "9,00", "19,00");
        // Column 13 of the article is set to 4001, the code that the scanner field then receives.
        a.set(13, "4001");
        // Ctrl+F3: a new delivery, then the scanner
        tue(() -> frame.getJMenuBar().getMenu(1).getItem(3).doClick());
        ItemTableDialog d = warte(ItemTableDialog.class, x -> true);
        jetzt(() -> {
            JTextField code = finde(JTextField.class, x -> true);
            code.setText("4001");
            // postActionEvent fires the field's action like Enter, and this has to create the
            // delivery and its position before the dialog is hidden.
            code.postActionEvent();
            d.setVisible(false);
        });
        List<DataboxZeile> lieferungen = zeilen(c, 10050);
        List<DataboxZeile> pos = zeilen(c, 10051);
        assertEquals(1, lieferungen.size());
        assertEquals(1, pos.size());
        // The position points to the new delivery in column 3 and to the article in column 4, has
        // quantity 1,00, and its column 15 is empty, so it is still open for receipt.
        assertEquals(List.of(lieferungen.get(0).getId() + "", a.getId() + "", "1,00", ""),
                List.of(pos.get(0).get(3), pos.get(0).get(4), pos.get(0).get(9), pos.get(0).get(15)));
    }

    /**
     * Casts the selected component of the tab's first child; this fails with a ClassCastException
     * if any other kind of tab is selected.
     */
    private DeliveryEditPanel offen() {
        return (DeliveryEditPanel) ((JTabbedPane) tab.getComponent(0)).getSelectedComponent();
    }
}
