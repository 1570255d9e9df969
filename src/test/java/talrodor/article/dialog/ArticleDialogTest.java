package talrodor.article.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.ArtikelHilfe.artikel;
import static talrodor.ArtikelHilfe.feld;
import static talrodor.ArtikelHilfe.klicke;
import static talrodor.ArtikelHilfe.meldung;
import static talrodor.ArtikelHilfe.tue;
import static talrodor.ArtikelHilfe.waehle;
import static talrodor.ArtikelHilfe.warte;
import static talrodor.ArtikelHilfe.warteBis;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import talrodor.LageController;
import talrodor.Tabelle700;
import talrodor.Tabelle710;
import talrodor.TestDb;
import tmtemplate.databox.DataboxZeile;

/** An order position chosen in the article search, priced at the article's sales price. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ArticleDialogTest {

    private final LageController c = TestDb.neu();
    private final List<Object> gespeichert = new ArrayList<>();

    @Test
    void positionOfTheChosenArticleComesBackWithNetVatAndGross() throws Exception {
        Tabelle700.upgradeTables(c, 700, 1);
        Tabelle710.upgradeTables(c, 710, 1);
        DataboxZeile a = artikel(c, "A7", "Schraube", "Karton", "11,90", "19,00");

        tue(() -> new ArticleDialog(c, gespeichert::add, null, true));
        warte(JTable.class, t -> t.getRowCount() == 1);
        tue(() -> waehle(11, "A7", c.s("auswaehlen")));
        ArticleDialog d = warte(ArticleDialog.class, x -> true);
        SwingUtilities.invokeAndWait(() -> ((JTextField) feld(d, "quantityField")).setText("2"));
        tue(() -> klicke(c.s("speichern")));
        warteBis(() -> !gespeichert.isEmpty());

        DataboxZeile z = (DataboxZeile) gespeichert.get(0);
        assertEquals(List.of("" + a.getId(), "Schraube", "A7", "1", "11,90", "2", "Karton", "20,00", "19,00", "3,80", "23,80"),
                List.of(z.get(4), z.get(5), z.get(6), z.get(7), z.get(8), z.get(9), z.get(10), z.get(11), z.get(12), z.get(13), z.get(14)));
    }

    @Test
    void positionWithoutArticleOrWithNegativeQuantityIsRefused() throws Exception {
        ArticleDialog[] d = new ArticleDialog[1];
        SwingUtilities.invokeAndWait(() -> d[0] = new ArticleDialog(c, gespeichert::add, null, false));
        tue(() -> d[0].setVisible(true));
        warteBis(d[0]::isShowing);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) feld(d[0], "quantityField")).setText("-1");
            ((JTextField) feld(d[0], "priceField")).setText("5,00");
        });
        tue(() -> klicke(c.s("speichern")));

        String text = meldung();
        assertTrue(text.contains(c.s("artikel")) && text.contains(c.s("anzahl")), text);
        SwingUtilities.invokeAndWait(() -> klicke(c.s("abbrechen")));
        assertEquals(List.of(), gespeichert);
    }
}
