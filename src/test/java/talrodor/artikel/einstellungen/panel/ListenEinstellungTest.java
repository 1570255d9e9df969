/*
 * Drives the subcategory list opened from ArtikelStammdatenPanel with the category Werkzeug
 * chosen. The test adds an entry, renames it, picks it, and checks both the panel's combo box and
 * the stored rows of table 707. The helper speichere stands for each save in ListenEintragPanel:
 * it first proves that a blank value is refused, then saves and waits for the panel to close. Each
 * call to speichere must therefore follow a click that opens that panel.
 */
package talrodor.artikel.einstellungen.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.feld;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.setze;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehle;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeilen;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.Tabelle707;
import talrodor.TestDb;
import talrodor.artikel.ArtikelStammdatenPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmUtils;

/** Entries of a lookup list created and changed from the master-data form. */
@ExtendWith(SwingHilfe.class)
class ListenEinstellungTest {

    /** Saves the value in the showing entry panel; an empty value is refused first. */
    private static void speichere(LageController c, String wert) throws Exception {
        // The predicate accepts any panel, which works because only one entry panel is open at a
        // time.
        ListenEintragPanel e = warte(ListenEintragPanel.class, x -> true);
        // A single space is treated as empty, and the message must name the subcategory field.
        setze(e, "wertField", " ");
        tue(() -> klicke(c.s("speichern")));
        assertTrue(meldung().contains(c.s("subkategorie")));
        setze(e, "wertField", wert);
        tue(() -> klicke(c.s("speichern")));
        // Waiting until the panel is gone keeps the next step from touching the list before the
        // save is done.
        warteBis(() -> !e.isShowing());
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void subcategoryCreatedAndRenamedInItsListBelongsToTheChosenCategory() throws Exception {
        LageController c = TestDb.neu();
        Tabelle707.upgradeTables(c, 707, 0);
        ArtikelStammdatenPanel p = jetzt(() -> new ArtikelStammdatenPanel(c));
        // The category must be set before the list opens, because the saved entry takes it over;
        // field 2 is checked at the end.
        jetzt(() -> TmUtils.setComboItem("Werkzeug", feld(p, "kategorieCombo")));

        tue(() -> ((JButton) feld(p, "btnSubkategorie")).doClick());
        // The list starts with no rows for this category.
        warte(JTable.class, t -> t.getRowCount() == 0);
        tue(() -> klicke(c.s("hinzufuegen")));
        // The value is misspelled on purpose, so that the change through aendern below has
        // something to correct.
        speichere(c, "Hamer");
        warte(JTable.class, t -> t.getRowCount() == 1);
        tue(() -> waehle(4, "Hamer", c.s("aendern")));
        speichere(c, "Hammer");
        // Choosing the entry closes the list and puts its value into subkategorieCombo, which is
        // polled below.
        tue(() -> waehle(4, "Hammer", c.s("auswaehlen")));
        JComboBox<?> sub = feld(p, "subkategorieCombo");
        warteBis(() -> "Hammer".equals(sub.getSelectedItem()));

        List<DataboxZeile> z = zeilen(c, 707);
        // A single row proves that the rename changed the entry in place instead of adding a
        // second one; field 2 holds the category and field 4 the subcategory.
        assertEquals(1, z.size());
        assertEquals("Werkzeug Hammer", z.get(0).get(2) + " " + z.get(0).get(4));
    }
}
