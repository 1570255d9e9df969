/*
 * Opens the article dialog on a fresh database and drives it as a user would: an article is picked
 * in the search list, a quantity is typed, the form is saved, and the position handed to the save
 * callback is checked field by field. A second case saves with no article and a negative quantity.
 * It expects one message that names both fields, and no callback.
 */
package talrodor.article.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.artikel;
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
import talrodor.Tabelle710;
import talrodor.TestDb;
import tmtemplate.databox.DataboxZeile;

/** An order position chosen in the article search, priced at the article's sales price. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ArticleDialogTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own scratch database from
     * TestDb.
     */
    private final LageController c = TestDb.neu();
    /**
     * Collects every position the dialog passes to its save callback. The test thread polls it
     * with warteBis.
     */
    private final List<Object> gespeichert = new ArrayList<>();

    @Test
    void positionOfTheChosenArticleComesBackWithNetVatAndGross() throws Exception {
        Tabelle700.upgradeTables(c, 700, 1);
        Tabelle710.upgradeTables(c, 710, 1);
        DataboxZeile a = artikel(c, "A7", "Schraube", "Karton", "11,90", "19,00");

        // Run later with tue, because with true the dialog leads to a table the test must wait for
        // rather than block on. Waiting for one row shows the stored article is listed.
        tue(() -> new ArticleDialog(c, gespeichert::add, null, true));
        warte(JTable.class, t -> t.getRowCount() == 1);
        tue(() -> waehle(11, "A7", c.s("auswaehlen")));
        ArticleDialog d = warte(ArticleDialog.class, x -> true);
        setze(d, "quantityField", "2");
        tue(() -> klicke(c.s("speichern")));
        warteBis(() -> !gespeichert.isEmpty());

        DataboxZeile z = (DataboxZeile) gespeichert.get(0);
        // 11,90 gross at 19,00 % is 10,00 net. For quantity 2 that gives 20,00 net, 3,80 VAT and
        // 23,80 gross, in fields 11, 13 and 14.
        assertEquals(List.of("" + a.getId(), "Schraube", "A7", "1", "11,90", "2", "Karton", "20,00", "19,00", "3,80", "23,80"),
                List.of(z.get(4), z.get(5), z.get(6), z.get(7), z.get(8), z.get(9), z.get(10), z.get(11), z.get(12), z.get(13), z.get(14)));
    }

    @Test
    void positionWithoutArticleOrWithNegativeQuantityIsRefused() throws Exception {
        ArticleDialog d = zeige(() -> new ArticleDialog(c, gespeichert::add, null, false));
        setze(d, "quantityField", "-1");
        setze(d, "priceField", "5,00");
        tue(() -> klicke(c.s("speichern")));

        String text = meldung();
        // Both faults come in the same message, so both labels are looked for in one text.
        assertTrue(text.contains(c.s("artikel")) && text.contains(c.s("anzahl")), text);
        jetzt(() -> klicke(c.s("abbrechen")));
        assertEquals(List.of(), gespeichert);
    }
}
