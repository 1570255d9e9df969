package talrodor.artikel.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.artikel;
import static talrodor.SwingHilfe.dto;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.setze;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehle;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeige;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.Tabelle700;
import talrodor.TestDb;
import talrodor.tree.TreeManager;
import tmtemplate.databox.DataboxZeile;

/** A stock entry whose article is chosen in the article search. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PositionDialogTest {

    private final LageController c = TestDb.neu();
    private final List<Object> gespeichert = new ArrayList<>();

    private void speichere(PositionDialog d, String anzahl, String preis) throws Exception {
        setze(d, "anzahlField", anzahl);
        setze(d, "preisField", preis);
        tue(() -> klicke(c.s("speichern")));
    }

    @Test
    void entryOfTheChosenArticleIsSavedWithItsSum() throws Exception {
        TreeManager.upgradeStorageTables(c, 761, 0);
        Tabelle700.upgradeTables(c, 700, 1);
        artikel(c, "A6", "Mutter", "Stück", "1,00", "19,00");
        DataboxZeile schraube = artikel(c, "A7", "Schraube", "Karton", "4,00", "19,00");

        tue(() -> new PositionDialog(c, gespeichert::add, null, -1, "", "", -1));
        warte(JTable.class, t -> t.getRowCount() == 2);
        tue(() -> waehle(11, "A7", c.s("auswaehlen")));
        PositionDialog d = warte(PositionDialog.class, x -> true);
        speichere(d, "3", "4,00");
        warteBis(() -> !d.isShowing());

        DataboxZeile z = (DataboxZeile) gespeichert.get(0);
        assertEquals(List.of("" + schraube.getId(), "Schraube", "A7", "12,00", "3,00", "Karton", c.s("lager")),
                List.of(z.get(4), z.get(5), z.get(6), z.get(7), z.get(9), z.get(10), z.get(12)));
    }

    @Test
    void entryWithoutArticleOrQuantityIsRefused() throws Exception {
        DataboxZeile alt = dto(c, 9, "2,00");
        PositionDialog d = zeige(() -> new PositionDialog(c, gespeichert::add, alt, -1, "", "", -1));
        speichere(d, "0", "4,00");

        String text = meldung();
        assertTrue(text.contains(c.s("artikel")) && text.contains(c.s("anzahl")), text);
        jetzt(() -> klicke(c.s("abbrechen")));
        assertEquals(List.of(), gespeichert);
        assertEquals("2,00", alt.get(9));
    }
}
