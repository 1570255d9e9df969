package talrodor.artikel2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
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

/** A stock entry of a fixed article, added or changed in ArtikelDialog. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ArtikelDialogTest {

    private final LageController c = TestDb.neu();
    private final List<Object> gespeichert = new ArrayList<>();

    private ArtikelDialog oeffne(DataboxZeile zeile, String anzahl, String preis) throws Exception {
        ArtikelDialog d = zeige(() -> new ArtikelDialog(c, gespeichert::add, zeile, 7, "A7", "Schraube"));
        setze(d, "anzahlField", anzahl);
        setze(d, "preisField", preis);
        tue(() -> klicke(c.s("speichern")));
        return d;
    }

    @Test
    void newEntryIsSavedWithItsSumAtTheRootPlace() throws Exception {
        TreeManager.upgradeStorageTables(c, 761, 0);
        Tabelle708.upgradeTables(c, 708, 1);
        DataboxZeile wurzel = c.getData().getTabelle(761, 0).getZeilen().stream()
                .filter(z -> z.get(0).equals("-1")).findFirst().get();

        ArtikelDialog d = oeffne(null, "3", "2,50");
        warteBis(() -> !d.isShowing());

        DataboxZeile z = (DataboxZeile) gespeichert.get(0);
        assertEquals(List.of("7", "Schraube", "A7", "7,50", "2,50", "3,00", c.s("stueck"), "" + wurzel.getId(), wurzel.get(1)),
                List.of(z.get(4), z.get(5), z.get(6), z.get(7), z.get(8), z.get(9), z.get(10), z.get(11), z.get(12)));
    }

    @Test
    void changedEntryKeepsItsPlace() throws Exception {
        TreeManager.upgradeStorageTables(c, 761, 0);
        DataboxZeile alt = c.newDto();
        alt.set(2, "2024.01.02 10:00:00");
        alt.set(4, "7");
        alt.set(9, "2,00");
        alt.set(8, "2,00");
        alt.set(7, "4,00");
        alt.set(11, "42");
        alt.set(12, "Regal 1");
        alt.set(13, "Lager\u2192Regal 1");

        ArtikelDialog d = oeffne(alt, "5", "2,00");
        warteBis(() -> !d.isShowing());

        assertEquals(List.of(alt), gespeichert);
        assertEquals(List.of("10,00", "5,00", "42", "Regal 1", "Lager\u2192Regal 1"),
                List.of(alt.get(7), alt.get(9), alt.get(11), alt.get(12), alt.get(13)));
    }

    @Test
    void emptyZeroOrNegativeQuantityAndNegativePriceAreRefused() throws Exception {
        String[][] faelle = {{"", "2,50", "anzahl"}, {"0", "2,50", "anzahl"}, {"-1", "2,50", "anzahl"},
                {"3", "-1", "preis"}, {"3", "", "preis"}};
        for (String[] fall : faelle) {
            ArtikelDialog d = oeffne(null, fall[0], fall[1]);
            String text = meldung();
            assertTrue(text.contains(c.s(fall[2])), text);
            assertTrue(d.isShowing());
            jetzt(() -> klicke(c.s("abbrechen")));
            warteBis(() -> !d.isShowing());
        }
        assertEquals(List.of(), gespeichert);
    }
}
