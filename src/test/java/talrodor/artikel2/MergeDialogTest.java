package talrodor.artikel2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static talrodor.ArtikelHilfe.klicke;
import static talrodor.ArtikelHilfe.tue;
import static talrodor.ArtikelHilfe.warteBis;
import static talrodor.ArtikelHilfe.zeilen;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import talrodor.LageController;
import talrodor.TestDb;
import tmtemplate.databox.DataboxZeile;

/** Two stock entries merged into the first one, with a journal row for each. */
class MergeDialogTest {

    private static DataboxZeile eintrag(LageController c, String anzahl, String preis, String summe, String platzId, String platz) {
        DataboxZeile z = c.newDto();
        z.set(4, "7");
        z.set(5, "Schraube");
        z.set(6, "A7");
        z.set(7, summe);
        z.set(8, preis);
        z.set(9, anzahl);
        z.set(10, "Stück");
        z.set(11, platzId);
        z.set(12, platz);
        z.set(13, "Lager\u2192" + platz);
        c.getData().add(760, z);
        return z;
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void mergedEntryHoldsTheSumsAndTheJournalHasBothRows() throws Exception {
        LageController c = TestDb.neu();
        DataboxZeile a = eintrag(c, "2,00", "1,00", "2,00", "11", "Regal 1");
        DataboxZeile b = eintrag(c, "3,00", "2,00", "6,00", "12", "Regal 2");
        List<Object> gemeldet = new ArrayList<>();
        MergeDialog[] d = new MergeDialog[1];
        SwingUtilities.invokeAndWait(() -> d[0] = new MergeDialog(c, List.of(a, b), gemeldet::add));
        tue(() -> d[0].setVisible(true));
        warteBis(d[0]::isShowing);
        tue(() -> klicke(c.s("zusammenfuegen")));
        warteBis(() -> !d[0].isShowing());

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
