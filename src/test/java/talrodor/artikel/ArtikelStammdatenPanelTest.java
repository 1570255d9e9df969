package talrodor.artikel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.artikel;
import static talrodor.SwingHilfe.feld;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehle;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeige;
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

    private void eintrag(int tabNr, int feld, String wert, String kategorie) {
        DataboxZeile z = c.newDto();
        z.set(2, kategorie);
        z.set(feld, wert);
        c.getData().add(tabNr, z);
    }

    @Test
    void categoryPickedInItsListIsSelectedWithItsSubcategories() throws Exception {
        Tabelle706.upgradeTables(c, 706, 0);
        eintrag(706, 2, "Garten", "Garten");
        eintrag(706, 2, "Werkzeug", "Werkzeug");
        eintrag(707, 4, "Schlauch", "Garten");
        eintrag(707, 4, "Hammer", "Werkzeug");
        ArtikelStammdatenPanel[] p = new ArtikelStammdatenPanel[1];
        jetzt(() -> p[0] = new ArtikelStammdatenPanel(c));

        tue(() -> ((JButton) feld(p[0], "btnKategorie")).doClick());
        warte(JTable.class, t -> t.getRowCount() == 2);
        tue(() -> waehle(2, "Werkzeug", c.s("auswaehlen")));
        warteBis(() -> "Werkzeug".equals(p[0].kategorieCombo.getSelectedItem()));

        List<Object> sub = new ArrayList<>();
        for (int i = 0; i < p[0].subkategorieCombo.getItemCount(); i++) {
            sub.add(p[0].subkategorieCombo.getItemAt(i));
        }
        assertEquals(List.of("", "Hammer"), sub);
    }

    @Test
    void articleCreatedInTheSearchListIsRefusedWithATakenNumber() throws Exception {
        Tabelle700.upgradeTables(c, 700, 0);
        Tabelle710.upgradeTables(c, 710, 1);
        artikel(c, "1", "Schraube", "Stück", "1,00", "19,00");
        DialogEinstellungenDict d = zeige(() -> new DialogEinstellungenDict(c,
                new PE_TAB(c, new ArtikelSucheModel(c), null), o -> { }));
        warte(JTable.class, t -> t.getRowCount() == 1);
        tue(() -> klicke(c.s("hinzufuegen")));
        ArtikelStammdatenPanel p = warte(ArtikelStammdatenPanel.class, x -> true);
        JTextField nummer = feld(p, "tfArtikelnummer");
        String vorschlag = nummer.getText();
        jetzt(() -> {
            ((JTextField) feld(p, "tfArtikelbezeichnung")).setText("Mutter");
            nummer.setText("1");
        });
        tue(() -> klicke(c.s("speichern")));

        assertTrue(meldung().contains(c.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus.")));
        assertEquals(1, zeilen(c, 700).size());
        assertEquals("2", vorschlag, "the proposed number skips the taken one");
        jetzt(() -> nummer.setText(vorschlag));
        tue(() -> klicke(c.s("speichern")));
        warteBis(() -> !p.isShowing());
        jetzt(() -> d.setVisible(false));

        List<String> artikel = new ArrayList<>();
        for (DataboxZeile z : zeilen(c, 700)) {
            artikel.add(z.get(11) + " " + z.get(4));
        }
        assertEquals(List.of("1 Schraube", "2 Mutter"), artikel);
    }
}
