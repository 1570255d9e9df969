/*
 * Builds a delivery position in ArtikelEditDialog: the article is picked in the search table,
 * quantity and net purchase price are typed, and the saved row is checked field by field. A second
 * dialog then shows that the net choice is kept for the next dialog.
 */
package talrodor.artikel3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.artikel;
import static talrodor.SwingHilfe.feld;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.setze;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehle;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.Tabelle700;
import talrodor.TestDb;
import tmtemplate.databox.DataboxZeile;

/** A delivery position: article chosen in the search, purchase price typed in, net prices. */
@ExtendWith(SwingHilfe.class)
class ArtikelEditDialogTest {

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void netPositionComesBackWithVatAndGrossAndNetStaysChosen() throws Exception {
        LageController c = TestDb.neu();
        Tabelle700.upgradeTables(c, 700, 1);
        // The article A7 has unit Karton and 7,00 as its last value, which the saved position uses
        // as its VAT rate.
        DataboxZeile a = artikel(c, "A7", "Schraube", "Karton", "11,90", "7,00");
        List<Object> gespeichert = new ArrayList<>();

        // Built inside tue with null and true, so the search table with the one article appears
        // first.
        tue(() -> new ArtikelEditDialog(c, gespeichert::add, null, true));
        warte(JTable.class, t -> t.getRowCount() == 1);
        // The article is picked by its number A7 in column 11 and confirmed with auswaehlen; only
        // then does the edit dialog appear.
        tue(() -> waehle(11, "A7", c.s("auswaehlen")));
        ArtikelEditDialog d = warte(ArtikelEditDialog.class, x -> true);
        jetzt(() -> ((JRadioButton) feld(d, "netRadio")).setSelected(true));
        setze(d, "quantityField", "3");
        setze(d, "priceField", "10,00");
        tue(() -> klicke(c.s("speichern")));
        // The listener is filled only after save finishes, so the test polls it.
        warteBis(() -> !gespeichert.isEmpty());

        DataboxZeile z = (DataboxZeile) gespeichert.get(0);
        // Worked numbers: 3 × 10,00 = 30,00 net, 7,00 % of 30,00 = 2,10 VAT, and 30,00 + 2,10 =
        // 32,10 gross.
        assertEquals(List.of("" + a.getId(), "Schraube", "A7", "0", "10,00", "3", "Karton", "30,00", "7,00", "2,10", "32,10"),
                List.of(z.get(4), z.get(5), z.get(6), z.get(7), z.get(8), z.get(9), z.get(10), z.get(11), z.get(12), z.get(13), z.get(14)));
        // Built with false and no search, this second dialog only shows which price mode is
        // preselected.
        ArtikelEditDialog neu = jetzt(() -> new ArtikelEditDialog(c, gespeichert::add, null, false));
        assertTrue(((JRadioButton) feld(neu, "netRadio")).isSelected(), "the net choice is remembered");
    }
}
