package talrodor.lieferschein;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.dto;
import static talrodor.SwingHilfe.finde;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehle;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.Tabellen760Und10007;
import talrodor.TestDb;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** Changing the storage place of a shipping row (10023) to another stock entry (760) of its article. */
@ExtendWith(SwingHilfe.class)
class ShowFilterDialogTest {

    /** Opens the list for the row, checks it shows the article's entries in the row's unit, picks place. */
    private static void waehlePlatz(LageController c, DataboxZeile zeile, List<Object> weiter, String platz) throws Exception {
        tue(() -> LieferscheinHelper.showFilterDialog(c, zeile, weiter::add));
        JTable t = warte(JTable.class, x -> x.getModel() instanceof TabellenModell);
        // Only entries of article 7 in Stück are listed: Regal 1 and Regal 2, not the Karton entry
        // or article 8.
        assertEquals(2, (int) jetzt(t::getRowCount));
        tue(() -> waehle(12, platz, c.s("auswaehlen")));
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void chosenStockEntryBecomesThePlaceOfTheShippingRow() throws Exception {
        LageController c = TestDb.neu();
        Tabellen760Und10007.upgradeTables(c, 760, 2);
        // Each entry: article, quantity, unit, place id, place name.
        String[][] eintraege = {{"7", "9,00", "Stück", "11", "Regal 1"}, {"7", "9,00", "Stück", "12", "Regal 2"},
                {"7", "9,00", "Karton", "13", "Regal 3"}, {"8", "9,00", "Stück", "14", "Regal 4"}};
        for (String[] e : eintraege)
            zeile(c, 760, 4, e[0], 9, e[1], 10, e[2], 11, e[3], 12, e[4], 13, "Lager\u2192" + e[4]);
        // The row to move: article 7, 5,00 Stück, now at place 11 (Regal 1).
        DataboxZeile zeile = dto(c, 2, "7", 5, "5,00", 6, "Stück", 7, "11", 8, "Regal 1");
        // A saved shipping row of 5,00 already planned on place 11. With this row, 10,00 would
        // come out of an entry holding 9,00, so Regal 1 is refused.
        zeile(c, 10023, 2, "7", 5, "5,00", 6, "Stück", 7, "11");
        List<Object> weiter = new ArrayList<>();

        waehlePlatz(c, zeile, weiter, "Regal 1");
        assertTrue(meldung().contains(c.s("folgende_artikel_gibt_es_nicht_genug_im_bestand:")),
                "an entry holding less than the row besides the other planned rows is refused");
        // Waits until the list dialog is gone before it is opened again.
        warteBis(() -> finde(DialogEinstellungenDict.class, x -> true) == null);
        assertEquals(0, weiter.size());
        // A refusal leaves the row's place unchanged and passes nothing on.
        assertEquals("11", zeile.get(7));

        // Regal 2 holds 9,00 with nothing else planned on it, so 5,00 fits.
        waehlePlatz(c, zeile, weiter, "Regal 2");
        warteBis(() -> !weiter.isEmpty());
        assertEquals(List.of(zeile), weiter);
        // Place id, name and path (fields 7 to 9) come from the chosen entry.
        assertEquals("12", zeile.get(7));
        assertEquals("Regal 2", zeile.get(8));
        assertEquals("Lager\u2192Regal 2", zeile.get(9));
    }
}
