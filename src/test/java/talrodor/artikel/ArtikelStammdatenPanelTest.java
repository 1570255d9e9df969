/*
 * Tests the article master-data form on a fresh database. Picking a category in its list fills the
 * subcategory box with that category's entries. Saving an article under a number already in use is
 * refused with a message, and the save succeeds once the proposed free number is entered.
 */
package talrodor.artikel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.artikel;
import static talrodor.SwingHilfe.feld;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.setze;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehle;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeige;
import static talrodor.SwingHilfe.zeile;
import static talrodor.SwingHilfe.zeilen;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.Tabelle700;
import talrodor.Tabelle706;
import talrodor.Tabelle710;
import talrodor.TestDb;
import talrodor.artikel3.ArtikelSucheModel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;

/** The article master-data form: its lists and its article-number check. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ArtikelStammdatenPanelTest {

    private final LageController c = TestDb.neu();

    @Test
    void categoryPickedInItsListIsSelectedWithItsSubcategories() throws Exception {
        // Categories go in 706 with the name in field 2. Subcategories in 707 carry their category
        // in field 2 and their own name in field 4.
        Tabelle706.upgradeTables(c, 706, 0);
        zeile(c, 706, 2, "Garten");
        zeile(c, 706, 2, "Werkzeug");
        zeile(c, 707, 2, "Garten", 4, "Schlauch");
        zeile(c, 707, 2, "Werkzeug", 4, "Hammer");
        ArtikelStammdatenPanel p = jetzt(() -> new ArtikelStammdatenPanel(c));

        // The private button opens the list modally, hence tue.
        tue(() -> ((JButton) feld(p, "btnKategorie")).doClick());
        warte(JTable.class, t -> t.getRowCount() == 2);
        tue(() -> waehle(2, "Werkzeug", c.s("auswaehlen")));
        warteBis(() -> "Werkzeug".equals(p.kategorieCombo.getSelectedItem()));
        // Werkzeug fills the box with two entries, Hammer at index 1.
        assertEquals(2, p.subkategorieCombo.getItemCount());
        assertEquals("Hammer", p.subkategorieCombo.getItemAt(1));
    }

    @Test
    void articleCreatedInTheSearchListIsRefusedWithATakenNumber() throws Exception {
        Tabelle700.upgradeTables(c, 700, 0);
        Tabelle710.upgradeTables(c, 710, 1);
        // Number 1 is taken, so the form is expected to propose 2.
        artikel(c, "1", "Schraube", "Stück", "1,00", "19,00");
        DialogEinstellungenDict d = zeige(() -> new DialogEinstellungenDict(c,
                new PE_TAB(c, new ArtikelSucheModel(c), null), o -> { }));
        // The search list must show the one stored article before a new one is added.
        warte(JTable.class, t -> t.getRowCount() == 1);
        tue(() -> klicke(c.s("hinzufuegen")));
        ArtikelStammdatenPanel p = warte(ArtikelStammdatenPanel.class, x -> true);
        JTextField nummer = feld(p, "tfArtikelnummer");
        // Read before anything is typed, to check the proposal later.
        String vorschlag = nummer.getText();
        setze(p, "tfArtikelbezeichnung", "Mutter");
        setze(p, "tfArtikelnummer", "1");
        tue(() -> klicke(c.s("speichern")));

        assertTrue(meldung().contains(c.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus.")));
        // The refused save stored nothing: still one article.
        assertEquals(1, zeilen(c, 700).size());
        assertEquals("2", vorschlag, "the proposed number skips the taken one");
        setze(p, "tfArtikelnummer", vorschlag);
        tue(() -> klicke(c.s("speichern")));
        warteBis(() -> !p.isShowing());
        jetzt(() -> d.setVisible(false));

        List<String> artikel = new ArrayList<>();
        for (DataboxZeile z : zeilen(c, 700)) {
            artikel.add(z.get(11) + " " + z.get(4));
        }
        // Stored numbers and names: the refused 1 was replaced by the proposed 2.
        assertEquals(List.of("1 Schraube", "2 Mutter"), artikel);
    }
}
