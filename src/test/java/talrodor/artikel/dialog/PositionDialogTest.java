/*
 * Checks that PositionDialog refuses to save an entry when no article is chosen and the quantity
 * is 0. The test opens the dialog on an existing row, fills quantity and price, presses save and
 * reads the refusal text. It then cancels and checks that the listener received nothing and the
 * passed row is unchanged.
 */
package talrodor.artikel.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.dto;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.setze;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.zeige;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.TestDb;
import tmtemplate.databox.DataboxZeile;

/** The stock tab's entry dialog refuses an entry without article or quantity. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PositionDialogTest {

    private final LageController c = TestDb.neu();
    /**
     * The dialog's listener appends here, so an empty list at the end means nothing was handed
     * out.
     */
    private final List<Object> gespeichert = new ArrayList<>();

    @Test
    void entryWithoutArticleOrQuantityIsRefused() throws Exception {
        DataboxZeile alt = dto(c, 9, "2,00");
        // The last four arguments are -1, two empty texts and -1, so the dialog starts without an
        // article.
        PositionDialog d = zeige(() -> new PositionDialog(c, gespeichert::add, alt, -1, "", "", -1));
        // A quantity of 0 counts as missing, just like an empty one.
        setze(d, "anzahlField", "0");
        setze(d, "preisField", "4,00");
        tue(() -> klicke(c.s("speichern")));

        String text = meldung();
        // One message names both refused fields, article and quantity, rather than stopping at the
        // first.
        assertTrue(text.contains(c.s("artikel")) && text.contains(c.s("anzahl")), text);
        jetzt(() -> klicke(c.s("abbrechen")));
        assertEquals(List.of(), gespeichert);
        // Field 9 of the old row still holds 2,00 although 4,00 was typed, so a refused save
        // leaves the row untouched.
        assertEquals("2,00", alt.get(9));
    }
}
