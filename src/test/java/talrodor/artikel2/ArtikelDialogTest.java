/*
 * Tests ArtikelDialog for the fixed article 7, A7, Schraube. The helper oeffne opens the dialog on
 * a given row or on null, types quantity and price, and presses save. One test saves a change to
 * an existing stock row and checks the row's own fields afterwards. The other checks that bad
 * input keeps the dialog open with a message naming both fields.
 */
package talrodor.artikel2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.dto;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.setze;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeige;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.Tabelle708;
import talrodor.TestDb;
import talrodor.tree.TreeManager;
import tmtemplate.databox.DataboxZeile;

/** A stock entry of a fixed article in ArtikelDialog: a changed one, and refused input. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ArtikelDialogTest {

    private final LageController c = TestDb.neu();
    private final List<Object> gespeichert = new ArrayList<>();

    /**
     * Returns the dialog without waiting, so each caller decides whether to wait for it to close
     * or to read a refusal.
     */
    private ArtikelDialog oeffne(DataboxZeile zeile, String anzahl, String preis) throws Exception {
        ArtikelDialog d = zeige(() -> new ArtikelDialog(c, gespeichert::add, zeile, 7, "A7", "Schraube"));
        setze(d, "anzahlField", anzahl);
        setze(d, "preisField", preis);
        tue(() -> klicke(c.s("speichern")));
        return d;
    }

    @Test
    void changedEntryIsChangedInPlaceAndKeepsItsPlace() throws Exception {
        // The storage tree and table 708 are prepared before the dialog is opened.
        TreeManager.upgradeStorageTables(c, 761, 0);
        Tabelle708.upgradeTables(c, 708, 1);
        // Field 7 holds the sum, field 9 the quantity and fields 11 to 13 the place id, name and
        // path.
        DataboxZeile alt = dto(c, 2, "2024.01.02 10:00:00", 4, "7", 7, "4,00", 8, "2,00", 9, "2,00", 11, "42",
                12, "Regal 1", 13, "Lager\u2192Regal 1");
        // With quantity 5 and price 2,00 the sum becomes 5 × 2,00 = 10,00, and field 9 takes the
        // quantity as 5,00.
        ArtikelDialog d = oeffne(alt, "5", "2,00");
        warteBis(() -> !d.isShowing());
        // The listener receives the passed row itself; the next check reads the new values from
        // that same object.
        assertEquals(List.of(alt), gespeichert);
        // The place fields 11 to 13 come back unchanged, so an edit does not move the stock.
        assertEquals(List.of("10,00", "5,00", "42", "Regal 1", "Lager\u2192Regal 1"),
                List.of(alt.get(7), alt.get(9), alt.get(11), alt.get(12), alt.get(13)));
    }

    @Test
    void emptyOrZeroQuantityAndEmptyOrNegativePriceAreRefused() throws Exception {
        // The first case leaves both fields empty; the second has quantity 0 and price -1; both
        // must be refused.
        for (String[] fall : new String[][] {{"", ""}, {"0", "-1"}}) {
            ArtikelDialog d = oeffne(null, fall[0], fall[1]);
            String text = meldung();
            assertTrue(text.contains(c.s("anzahl")) && text.contains(c.s("preis")), text);
            // A refused save leaves the dialog open, so it is cancelled before the next case opens
            // a new one.
            assertTrue(d.isShowing());
            jetzt(() -> klicke(c.s("abbrechen")));
        }
        assertEquals(List.of(), gespeichert);
    }
}
