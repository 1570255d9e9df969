package talrodor.artikel2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeige;
import static talrodor.SwingHilfe.zeile;
import static talrodor.SwingHilfe.zeilen;

import java.util.ArrayList;
import java.util.List;


import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.TestDb;
import tmtemplate.databox.DataboxZeile;

/** Two stock entries merged into the first one, with a journal row for each. */
@ExtendWith(SwingHilfe.class)
class MergeDialogTest {

    private static DataboxZeile eintrag(LageController c, String anzahl, String preis, String summe, String platzId, String platz) {
        return zeile(c, 760, 4, "7", 5, "Schraube", 6, "A7", 7, summe, 8, preis, 9, anzahl, 10, "Stück", 11, platzId,
                12, platz, 13, "Lager\u2192" + platz);
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void mergedEntryHoldsTheSumsAndTheJournalHasBothRows() throws Exception {
        LageController c = TestDb.neu();
        DataboxZeile a = eintrag(c, "2,00", "1,00", "2,00", "11", "Regal 1");
        DataboxZeile b = eintrag(c, "3,00", "2,00", "6,00", "12", "Regal 2");
        List<Object> gemeldet = new ArrayList<>();
        MergeDialog d = zeige(() -> new MergeDialog(c, List.of(a, b), gemeldet::add));
        tue(() -> klicke(c.s("zusammenfuegen")));
        warteBis(() -> !d.isShowing());

        assertEquals(List.of(a), gemeldet);
        List<String> bestand = new ArrayList<>();
        for (DataboxZeile z : zeilen(c, 760)) {
            bestand.add(String.join("|", "" + z.getId(), z.get(9), z.get(8), z.get(7)));
        }
        assertEquals(List.of(a.getId() + "|5,00|1,60|8,00"), bestand);
        List<String> journal = new ArrayList<>();
        for (DataboxZeile z : zeilen(c, 799)) {
            journal.add(String.join("|", z.get(2), z.get(3), z.get(5), z.get(11), z.get(13), z.get(15), z.get(21)));
        }
        assertEquals(List.of("7|A7|4|2,00|5,00|Regal 1|3,00", "7|A7|4|3,00|0,00|Regal 2|-3,00"), journal);
    }
}
