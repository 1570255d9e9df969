/*
 * Tests three parts of LieferscheinHelper against a fresh test database. The journal test writes
 * one row of each kind to table 799 and checks kind, price difference, references and places. The
 * repair test gives stock rows of table 760 a storage place and recomputes their sums. The
 * settings test saves delivery-note settings, reads them back through a second controller, then
 * deletes them and expects the defaults. The second controller proves that the values were stored,
 * not just cached.
 */
package talrodor.lieferschein;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.zeile;
import static talrodor.SwingHilfe.zeilen;

import java.util.List;

import org.junit.jupiter.api.Test;

import talrodor.LageController;
import talrodor.TestDb;
import talrodor.tree.TreeManager;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/** The journal, the one-time stock repairs and the delivery-note settings of LieferscheinHelper. */
class LieferscheinHelperTest {

    @Test
    void journalRowsWithKindReferencesAndDifference() {
        LageController c = TestDb.neu();
        // An order in table 10000 and a delivery in table 10050, each with its number in field 8,
        // so the journal can copy id and number.
        String bestellung = "" + zeile(c, 10000, 8, "B-17").getId();
        String lieferung = "" + zeile(c, 10050, 8, "L-4").getId();
        String pfad = "Lager\u2192Raum 1\u2192Regal 1";

        LieferscheinHelper.addReceivedArticleRow(c, "7", "A1", "Schraube", lieferung, "10,00", "Stück", "5", "Regal 1", pfad);
        // The old price 10,00 and the new price 7,50 give the difference 7,50 − 10,00 = -2,50 in
        // field 21.
        LieferscheinHelper.addSoldArticleRow(c, "7", "A1", "Schraube", bestellung, "10,00", "Stück", "7,50", "Stück", "5", "Regal 1", pfad);
        LieferscheinHelper.addManuallyAddedArticleRow(c, "7", "A1", "Schraube", "2,00", "Stück", "5", "Regal 1", pfad);
        // The price goes from 2,00 to 3,00 in the same unit, giving 1,00, and the place moves from
        // 5 to 6.
        LieferscheinHelper.addChangedArticleRow(c, "7", "A1", "Schraube", "2,00", "Stück", "3,00", "Stück",
                "5", "Regal 1", pfad, "6", "Regal 2", "Lager\u2192Raum 1\u2192Regal 2");
        // Changed from Stück to Karton, so no difference is written although the prices differ.
        LieferscheinHelper.addChangedArticleRow(c, "7", "A1", "Schraube", "3,00", "Stück", "1,00", "Karton",
                "6", "Regal 2", "", "6", "Regal 2", "");
        // A deleted entry counts as minus its price: -4,00.
        LieferscheinHelper.addDeletedArticleRow(c, "7", "A1", "Schraube", "4,00", "Stück", "5", "Regal 1", pfad);
        // A merged row shares kind 4 with changed rows; 5,00 − 1,00 gives 4,00.
        LieferscheinHelper.addMergedArticleRow(c, "7", "A1", "Schraube", "1,00", "Stück", "5,00", "Stück", "5", "Regal 1", pfad);

        List<DataboxZeile> j = zeilen(c, 799);
        assertEquals(7, j.size());
        // Kinds in the order written: received 1, sold 2, manual 3, changed 4, deleted 5, merged
        // 4.
        String[] art = { "1", "2", "3", "4", "4", "5", "4" };
        String[] differenz = { "", "-2,50", "", "1,00", "", "-4,00", "4,00" };
        for (int i = 0; i < j.size(); i++) {
            DataboxZeile z = j.get(i);
            assertEquals("7", z.get(2));
            assertEquals("A1", z.get(3));
            assertEquals("Schraube", z.get(4));
            assertEquals(art[i], z.get(5), "kind of row " + i);
            assertEquals(differenz[i], z.get(21), "difference of row " + i);
            // Field 0 is filled on every kind of row.
            assertFalse(z.get(0).isEmpty());
        }
        // received: delivery id and number, new place
        assertEquals(lieferung, j.get(0).get(7));
        // The delivery number L-4 is looked up through the delivery id, since the call only passes
        // the id.
        assertEquals("L-4", j.get(0).get(8));
        assertEquals("Regal 1", j.get(0).get(17));
        assertEquals(pfad, j.get(0).get(18));
        assertEquals("5", j.get(0).get(20));
        // sold: order id and number
        assertEquals(bestellung, j.get(1).get(9));
        assertEquals("B-17", j.get(1).get(10));
        assertEquals("7,50", j.get(1).get(13));
        // changed: old and new place
        assertEquals("Regal 1", j.get(3).get(15));
        assertEquals("Regal 2", j.get(3).get(17));
        assertEquals("5", j.get(3).get(19));
        assertEquals("6", j.get(3).get(20));
    }

    /**
     * Writes a row to table 760 with sum in field 7, price in 8, quantity in 9 and place id in 11.
     */
    private static DataboxZeile eintrag(Controller c, String platz, String summe, String preis, String anzahl) {
        return zeile(c, 760, 7, summe, 8, preis, 9, anzahl, 11, platz);
    }

    @Test
    void oneTimeRepairsOfStockEntries() {
        LageController c = TestDb.neu();
        eintrag(c, "-1", "6,00", "2,00", "3,00");
        eintrag(c, "4", "99,00", "2,50", "4,00");
        // An empty sum tests that the repair leaves it empty rather than computing 1,00.
        eintrag(c, "-1", "", "1,00", "1,00");
        // without a root place there is nothing to assign
        LieferscheinHelper.assignWarehouseId(c);
        // -1 is the place id of a row that has no place yet.
        assertEquals("-1", c.getData().getTabelle(760, 0).getZeilen().get(0).get(11));

        // Once table 761 has its root place, the rows with -1 receive that root's id; the root is
        // found by field 0 = -1.
        TreeManager.upgradeStorageTables(c, 761, 0);
        LieferscheinHelper.assignWarehouseId(c);
        LieferscheinHelper.recalculateRowSums(c);

        List<DataboxZeile> z = new LageController("tm02_lage", "V2.01.11").getData().getTabelle(760, 0).getZeilen();
        String lager = "" + c.getData().getTabelle(761, 0).suchen(0, "-1").getId();
        assertEquals(lager, z.get(0).get(11));
        // A row that already has place 4 keeps it.
        assertEquals("4", z.get(1).get(11));
        assertEquals(lager, z.get(2).get(11));
        // 2,00 × 3,00 = 6,00 already matches, while 2,50 × 4,00 replaces the wrong 99,00 with
        // 10,00.
        assertEquals("6,00", z.get(0).get(7));
        assertEquals("10,00", z.get(1).get(7));
        assertEquals("", z.get(2).get(7));
    }

    @Test
    void deliveryNoteSettingsPersistAndFallBackToDefaults() {
        LageController c = TestDb.neu();
        LieferscheinHelper h = new LieferscheinHelper(c);
        // The defaults are taken before anything is set, so the later reset can be compared with
        // them.
        String titel = h.getDeliveryNoteTitle();
        String herr = h.getSalutationMale();
        h.setDeliveryNoteTitle("Versandschein");
        h.setSalutationMale("Hallo !customer8!");
        h.setQuantityLabel("Stk.");
        h.setHeaderUnitVisible(false);
        h.setHeaderPriceVisible(true);
        h.setPriceWidth(25);
        h.setQuantityWidth(10);
        h.setEnvelopeLeftMargin(30);

        LieferscheinHelper neu = new LieferscheinHelper(new LageController("tm02_lage", "V2.01.11"));
        assertEquals("Versandschein", neu.getDeliveryNoteTitle());
        assertEquals("Hallo !customer8!", neu.getSalutationMale());
        assertEquals("Stk.", neu.getQuantityLabel());
        assertFalse(neu.isHeaderUnitVisible());
        assertTrue(neu.isHeaderPriceVisible());
        // With the unit header hidden and the price header shown, one header is visible.
        assertEquals(1, neu.countVisibleHeaders());
        // With price width 25 and quantity width 10 the remaining width is 65; after the reset
        // below it is 70.
        assertEquals(65, neu.getRemainingWidth());
        assertEquals(30, neu.getEnvelopeLeftMargin());

        neu.deleteAllSettings();
        assertEquals(titel, neu.getDeliveryNoteTitle());
        assertEquals(herr, neu.getSalutationMale());
        // Without a stored value the quantity label falls back to the text of the key menge, and
        // the envelope margin to 25.
        assertEquals(c.s("menge"), neu.getQuantityLabel());
        assertTrue(neu.isHeaderUnitVisible());
        assertFalse(neu.isHeaderPriceVisible());
        assertEquals(70, neu.getRemainingWidth());
        assertEquals(25, neu.getEnvelopeLeftMargin());
    }
}
