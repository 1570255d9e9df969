/*
 * Starts the whole program through main on a scratch home folder, either as a first start or as a
 * restart, and works its main window through menus, tabs, dialogs and file choosers. Helpers read
 * a table's visible column layout, count rows by field value, and check the default rows a first
 * start creates. Others create articles and stock entries the way a user does and close article
 * tabs. Each test then checks the stored rows of articles, stock, journal and settings, or the
 * files the program writes.
 */
package talrodor.artikel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talrodor.SwingHilfe.antworte;
import static talrodor.SwingHilfe.feld;
import static talrodor.SwingHilfe.finde;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.knopf;
import static talrodor.SwingHilfe.markiere;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.schliesseAlle;
import static talrodor.SwingHilfe.setze;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.waehleDatei;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeile;
import static talrodor.SwingHilfe.zeilen;

import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PiePlot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.TalroDor;
import talrodor.artikel.dialog.PositionDialog;
import talrodor.artikel.wizard.ArticleWizardPanel;
import talrodor.artikel.wizard.ShippingWizardPanel;
import talrodor.artikel2.ArtikelDialog;
import talrodor.artikel2.ArtikelPanel;
import talrodor.artikel2.JournalEditPanel;
import talrodor.artikel2.MergeDialog;
import talrodor.chart.ArticlePiePanel;
import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.gui.standard.TmPanelMerkmale;
import tmtemplate.gui.wizard.DialogWizard;

/** The program started through main, its main window's tabs and menus. */
@ExtendWith(SwingHilfe.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MainFrameTest {

    /**
     * Both are set by starte. The controller is the one the started main window holds.
     */
    private MainFrame f;
    private LageController c;

    /** Runs main on the data folder; a first start's wizard goes to the step, which finishes it. */
    private void starte(Path home, Consumer<DialogWizard> assistent) throws Exception {
        // main reads user.home, so the folder given here decides whether this is a first start or
        // a restart.
        System.setProperty("user.home", home.toString());
        // main runs on its own thread, which keeps this thread free to drive the wizard.
        Thread t = new Thread(() -> TalroDor.main(new String[0]));
        t.start();
        if (assistent != null) {
            DialogWizard w = warte(DialogWizard.class, x -> true);
            // The assistant step runs on the Swing thread before the join.
            jetzt(() -> assistent.accept(w));
        }
        // main has returned before the main window is looked up.
        t.join();
        f = warte(MainFrame.class, x -> true);
        c = f.controller;
    }

    private void starte() throws Exception {
        // Closing the wizard window skips its steps.
        starte(Files.createTempDirectory("talrodor"), w -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    /** The visible columns of the table's layout as "field:name" in display order. */
    private String sichtbar(int nr, int tab) {
        StringBuilder sb = new StringBuilder();
        // Columns with a negative position are hidden. The rest are sorted by position, giving for
        // example "4:standard 6:einheit".
        c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(nr, tab).getSpalten().stream()
                .filter(s -> s.position >= 0).sorted((a, b) -> a.position - b.position)
                .forEach(s -> sb.append(s.feld).append(':').append(s.name).append(' '));
        return sb.toString().trim();
    }

    private long anzahl(int nr, int feld, String wert) {
        // Counts the rows of table nr whose field holds wert.
        return c.getData().getTabelle(nr, 0).getZeilen().stream().filter(z -> z.get(feld).equals(wert)).count();
    }

    /** The default rows: one unit and VAT rate preselected, the storage places, one invoice template. */
    private void pruefeDefaults() {
        DataboxZeile stueck = c.getData().getTabelle(708, 0).getZeilen().get(0);
        // Exactly one unit row, the piece unit, with J in field 4.
        assertEquals(List.of(1, c.s("stueck"), "J"), List.of(c.getData().getTabelle(708, 0).size(), stueck.get(6), stueck.get(4)));
        assertEquals(2, c.getData().getTabelle(710, 0).size());
        assertEquals("J", c.getData().getTabelle(710, 0).suchen(5, "19,00").get(4));
        assertEquals("N", c.getData().getTabelle(710, 0).suchen(5, "7,00").get(4));
        // Lager with Raum 1 (Regal 1-3) and Raum 2
        assertEquals(6, c.getData().getTabelle(761, 0).size());
        assertEquals("Lager", c.getData().getTabelle(761, 0).suchen(0, "-1").get(1));
        assertEquals(2, anzahl(761, 0, "" + c.getData().getTabelle(761, 0).suchen(0, "-1").getId()));
        assertEquals(3, anzahl(761, 0, "" + c.getData().getTabelle(761, 0).suchen(1, "Raum 1").getId()));
        DataboxZeile rechnung = c.getData().getTabelle(10008, 0).suchen(8, "rechnung");
        // Exactly one invoice template, titled Rechnung and marked J.
        assertEquals(List.of(1, "J", "Rechnung"), List.of(c.getData().getTabelle(10008, 0).size(), rechnung.get(4), rechnung.get(5)));
    }

    private List<String> arten() {
        List<String> arten = new ArrayList<>();
        // Journal rows are read anew, and their field 5 values collected in stored order.
        for (DataboxZeile z : zeilen(c, 799)) {
            arten.add(z.get(5));
        }
        return arten;
    }

    private DataboxZeile artikel() {
        return c.getData().getTabelle(700, 0).getZeilen().get(0);
    }

    /** F1, the name typed, saved: the edit tab of the new article. */
    private JournalEditPanel neuerArtikel(String name, String nummer) throws Exception {
        int vorher = c.getData().getTabelle(700, 0).size();
        // Menu 1, item 0 opens an unsaved article tab, which is told apart by its null object.
        jetzt(() -> f.getJMenuBar().getMenu(1).getItem(0).doClick());
        JournalEditPanel e = warte(JournalEditPanel.class, x -> x.getObj() == null);
        ArtikelPanel p = feld(e, "artikelPanel");
        setze(p, "artikelbezeichnungField", name);
        if (nummer != null) {
            setze(p, "artikelnummerField", nummer);
        }
        tue(() -> knopf(e, c.s("speichern")).doClick());
        // With a number given the save may be refused, so the row count is not awaited and the
        // caller reads the message.
        if (nummer == null) {
            warteBis(() -> c.getData().getTabelle(700, 0).size() == vorher + 1);
        }
        return e;
    }

    /** One stock entry through ArtikelDialog, opened by the button of the article's form. */
    private void lagerEintrag(ArtikelPanel p, String button, String anzahl, String preis) throws Exception {
        // The dialog is modal, so the button is clicked later with tue.
        tue(() -> ((AbstractButton) feld(p, button)).doClick());
        ArtikelDialog d = warte(ArtikelDialog.class, x -> true);
        setze(d, "anzahlField", anzahl);
        setze(d, "preisField", preis);
        jetzt(() -> ((AbstractButton) feld(d, "saveButton")).doClick());
        warteBis(() -> !d.isShowing());
    }

    /** A new entry of the first article in the stock tab: the article searched, then the dialog. */
    private void lagerReiterEintrag(String anzahl) throws Exception {
        // Add in the stock tab first opens the article search, then the entry dialog, always at
        // price 2,50.
        tue(() -> knopf(f.stockTab, c.s("hinzufuegen")).doClick());
        DialogEinstellungenDict suche = warte(DialogEinstellungenDict.class, x -> true);
        markiere(finde(suche, JTable.class, x -> true), 0);
        tue(() -> knopf(suche, c.s("auswaehlen")).doClick());
        PositionDialog d = warte(PositionDialog.class, x -> true);
        setze(d, "anzahlField", anzahl);
        setze(d, "preisField", "2,50");
        jetzt(() -> ((AbstractButton) feld(d, "saveButton")).doClick());
        warteBis(() -> !d.isShowing());
    }

    /** Closes the article's edit tab with its close button; answers the question if one comes. */
    private void schliesseReiter(JournalEditPanel e, Integer antwort) throws Exception {
        // The edit tab's close button carries the text x.
        tue(() -> knopf(f.articleTab, "x").doClick());
        if (antwort != null) {
            // Only a changed tab asks. The question's text is checked and answered.
            assertEquals(c.s("sollen_die_aenderungen_gespeichert_werden?"), antworte(null, antwort));
        }
        // The tab is gone once the panel has no parent.
        warteBis(() -> e.getParent() == null);
    }

    @Test
    void firstStartSetsUpTheTablesAndShowsTheWizardThenTheMainWindowAndLaterTheMainWindowAtOnce() throws Exception {
        Path home = Files.createTempDirectory("talrodor");
        starte(home, w -> {
            // The main window already exists as the wizard's owner, but stays hidden while the
            // wizard runs.
            MainFrame hinter = (MainFrame) w.getOwner();
            assertFalse(hinter.isVisible());
            // The wizard's text fields are told apart by the panel holding them.
            finde(w, JTextField.class, x -> x.getParent() instanceof ArticleWizardPanel).setText("AR-");
            knopf(w, hinter.controller.s("weiter") + " >").doClick();
            finde(w, JTextField.class, x -> x.getParent() instanceof ShippingWizardPanel).setText("Versandschein");
            knopf(w, hinter.controller.s("fertig")).doClick();
        });
        assertTrue(f.isVisible());
        assertEquals(8, f.tabbedPane.getTabCount());
        assertNotNull(c.getDBEinstellung("es_dt"));

        // orders (10000) by LieferscheinHelper.upgradeTables, deliveries (10050) the same, newest first
        for (int tab = 0; tab < 3; tab++) {
            // Orders and deliveries share the same visible columns in each of the three layouts,
            // sorted by field 0 descending.
            assertEquals(sichtbar(10000, tab), sichtbar(10050, tab));
            TabellenSortierung sort = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10050, tab);
            assertEquals(0, sort.getFelder()[0].getFeld());
            assertTrue(sort.getFelder()[0].istAbsteigend(sort));
        }
        pruefeDefaults();
        // a new layout version rebuilds the layout on the next start, without a second default row
        for (int nr : new int[] {708, 10008})
            c.getData().getTabellenSpalten().set(new TabellenColumns(nr, 0, "0.99"));
        // Closes every window so the restart finds none left over.
        schliesseAlle();

        // Same home folder, so no wizard is expected.
        starte(home, null);
        assertTrue(f.isVisible());
        assertNull(finde(DialogWizard.class, x -> true));
        // The installation counts both starts.
        assertEquals(2, c.getData().getInstallation().getInstallation().getStarts());
        assertEquals("AR-", c.getEinstellung("num.praefix.700"));
        assertEquals("Versandschein", new LieferscheinHelper(c).getDeliveryNoteTitle());
        assertEquals("4:standard 6:einheit", sichtbar(708, 0));
        assertFalse(sichtbar(10008, 0).isEmpty());
        // Still one default row each after the rebuild.
        pruefeDefaults();
    }

    @Test
    void newArticleIsSavedInItsTabAndATakenNumberIsRefused() throws Exception {
        starte();
        JournalEditPanel e = neuerArtikel("Schraube", null);
        DataboxZeile a = artikel();
        // The first article gets number 1.
        assertEquals(List.of("Schraube", "1"), List.of(a.get(4), a.get(11)));
        assertEquals(a, e.getObj());
        JTable liste = finde(f.articleTab, JTable.class, t -> true);
        assertEquals(1, liste.getRowCount());
        // The tab title changes after the save, so it is polled.
        warteBis(() -> {
            JTabbedPane reiter = (JTabbedPane) e.getParent();
            return "1".equals(reiter.getTitleAt(reiter.indexOfComponent(e)));
        });

        // Number 1 is already taken, so this save is refused.
        neuerArtikel("Mutter", "1");
        assertTrue(meldung().contains(c.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus.")));
        assertEquals(1, c.getData().getTabelle(700, 0).size());
    }

    @Test
    void stockEntriesAreAddedChangedMergedAndDeletedInTheArticleTab() throws Exception {
        starte();
        JournalEditPanel e = neuerArtikel("Schraube", null);
        ArtikelPanel p = feld(e, "artikelPanel");
        JTable t = feld(p, "tabelle");
        lagerEintrag(p, "hinzufuegenButton", "3", "2,00");
        lagerEintrag(p, "hinzufuegenButton", "2", "5,00");
        // 3 + 2 = 5,00 on hand in field 19, and 3 × 2,00 + 2 × 5,00 = 16,00 in field 16.
        assertEquals("5,00", artikel().get(19));
        assertEquals("16,00", artikel().get(16));
        // a new entry is at the root place, in the preset unit
        DataboxZeile wurzel = c.getData().getTabelle(761, 0).suchen(0, "-1");
        DataboxZeile z = c.getData().getTabelle(760, 0).getZeilen().get(0);
        assertEquals(List.of("" + artikel().getId(), "6,00", c.s("stueck"), "" + wurzel.getId(), wurzel.get(1)),
                List.of(z.get(4), z.get(7), z.get(10), z.get(11), z.get(12)));

        markiere(t, 0);
        // The first entry is changed from 3 to 4, so 4 + 2 = 6,00.
        lagerEintrag(p, "aendernButton", "4", "2,00");
        assertEquals("6,00", artikel().get(19));

        // the second entry at another place, which its journal row keeps
        c.getData().getTabelle(760, 0).getZeilen().get(1).set(12, "Regal 2");
        markiere(t, 0, 1);
        tue(() -> ((AbstractButton) feld(p, "zusammenfuegenButton")).doClick());
        MergeDialog m = warte(MergeDialog.class, x -> true);
        jetzt(() -> ((AbstractButton) feld(m, "mergeButton")).doClick());
        // The two marked rows merge into one.
        warteBis(() -> t.getRowCount() == 1);
        // quantities and sums added, the price their quotient
        assertEquals(List.of("6,00", "3,00", "18,00"), List.of(z.get(9), z.get(8), z.get(7)));
        List<String> journal = new ArrayList<>();
        // Rows 3 and 4 are the two the merge writes, after two adds and a change.
        for (DataboxZeile j : zeilen(c, 799).subList(3, 5)) {
            journal.add(String.join("|", j.get(11), j.get(13), j.get(15), j.get(21)));
        }
        // The kept row grows from 4 to 6. The merged row's 2 leaves Regal 2, going from 2 to 0.
        assertEquals(List.of("4,00|6,00|Lager|2,00", "2,00|0,00|Regal 2|-2,00"), journal);

        markiere(t, 0);
        tue(() -> ((AbstractButton) feld(p, "loeschenButton")).doClick());
        antworte(null, JOptionPane.YES_OPTION);
        warteBis(() -> t.getRowCount() == 0);
        assertEquals("0,00", artikel().get(19));
        // One value per journal row in step order: two adds, the change, two merge rows and the
        // delete.
        assertEquals(List.of("3", "3", "4", "4", "4", "5"), arten());
    }

    @Test
    void stockEntryIsAddedChangedAndDeletedInTheStockTabAndTheOpenArticleTabFollows() throws Exception {
        starte();
        JTable artikelBestand = feld(feld(neuerArtikel("Schraube", null), "artikelPanel"), "tabelle");
        // Menu 1, item 8 selects the stock tab.
        jetzt(() -> f.getJMenuBar().getMenu(1).getItem(8).doClick());
        assertEquals(f.stockTab, f.tabbedPane.getSelectedComponent());
        JTable t = finde(f.stockTab, JTable.class, x -> true);

        lagerReiterEintrag("4");
        // The open article tab's table follows the stock tab.
        warteBis(() -> t.getRowCount() == 1 && artikelBestand.getRowCount() == 1);
        DataboxZeile z = c.getData().getTabelle(760, 0).getZeilen().get(0);
        // 4 at 2,50 gives the sum 10,00.
        assertEquals(List.of("" + artikel().getId(), "Schraube", "1", "4,00", "10,00", artikel().get(10), c.s("lager")),
                List.of(z.get(4), z.get(5), z.get(6), z.get(9), z.get(7), z.get(10), z.get(12)));
        assertEquals(List.of("4,00", "10,00"), List.of(artikel().get(19), artikel().get(16)));

        markiere(t, 0);
        tue(() -> knopf(f.stockTab, c.s("aendern")).doClick());
        PositionDialog d = warte(PositionDialog.class, x -> true);
        setze(d, "anzahlField", "1");
        jetzt(() -> ((AbstractButton) feld(d, "saveButton")).doClick());
        // The quantity is changed to 1, which the article's field 19 follows.
        warteBis(() -> "1,00".equals(artikel().get(19)));

        markiere(t, 0);
        tue(() -> knopf(f.stockTab, c.s("loeschen")).doClick());
        // NO keeps the row.
        antworte(null, JOptionPane.NO_OPTION);
        assertEquals(1, c.getData().getTabelle(760, 0).size());
        tue(() -> knopf(f.stockTab, c.s("loeschen")).doClick());
        antworte(null, JOptionPane.YES_OPTION);
        warteBis(() -> t.getRowCount() == 0 && artikelBestand.getRowCount() == 0);
        assertEquals("0,00", artikel().get(19));
        assertEquals(List.of("3", "4", "5"), arten());
        // The change from 4 to 1 is journaled as -3,00.
        assertEquals("-3,00", zeilen(c, 799).get(1).get(21));
    }

    @Test
    void movementTabListsTheJournalAnewOnEverySelection() throws Exception {
        starte();
        LieferscheinHelper.addManuallyAddedArticleRow(c, "1", "A1", "Schraube", "2,00", "Stk", "5", "Lager", "Lager");
        // Tab 4 lists the journal.
        jetzt(() -> f.tabbedPane.setSelectedIndex(4));
        assertEquals(1, finde(f.tabbedPane.getComponentAt(4), JTable.class, x -> true).getRowCount());

        LieferscheinHelper.addDeletedArticleRow(c, "1", "A1", "Schraube", "2,00", "Stk", "5", "Lager", "Lager");
        // Leaving the tab and coming back in one Swing step lists the journal again, now with the
        // deleted row.
        jetzt(() -> {
            f.tabbedPane.setSelectedIndex(0);
            f.tabbedPane.setSelectedIndex(4);
        });
        assertEquals(2, finde(f.tabbedPane.getComponentAt(4), JTable.class, x -> true).getRowCount());
    }

    @Test
    void evaluationTabDrawsTheChartsFromTheData() throws Exception {
        starte();
        DataboxZeile holz = SwingHilfe.artikel(c, "A1", "Brett", "Stk", "1,00", "19,00");
        holz.set(7, "Holz");
        DataboxZeile metall = SwingHilfe.artikel(c, "A2", "Schraube", "Stk", "1,00", "19,00");
        metall.set(7, "Metall");
        // Stock sums 10 and 30 in field 7. The pie splits them by each article's category in field
        // 7.
        zeile(c, 760, 4, holz.getId(), 7, "10,00");
        zeile(c, 760, 4, metall.getId(), 7, "30,00");
        jetzt(() -> f.tabbedPane.setSelectedIndex(5));

        // The chart panel is reached through movementTab's private field.
        ArticlePiePanel a = feld(f.movementTab, "articlePanel");
        assertEquals("2", ((JTextField) feld(a, "countField")).getText());
        // 10,00 + 30,00 = 40,00 over 2 articles.
        assertEquals("40,00", ((JTextField) feld(a, "sumField")).getText());
        ChartPanel kategorien = finde(feld(a, "articlePieHolder"), ChartPanel.class, x -> true);
        PiePlot plot = (PiePlot) kategorien.getChart().getPlot();
        assertEquals(30.0, plot.getDataset().getValue("Metall").doubleValue());
        assertEquals(10.0, plot.getDataset().getValue("Holz").doubleValue());
    }

    @Test
    void settingsListIsEditedFromTheSettingsTab() throws Exception {
        starte();
        // Menu 2, item 4 selects the settings tab with the VAT rates.
        jetzt(() -> f.getJMenuBar().getMenu(2).getItem(4).doClick());
        assertEquals(f.settingsTab, f.tabbedPane.getSelectedComponent());
        int vorher = c.getData().getTabelle(710, 0).size();

        tue(() -> knopf(f.settingsTab, c.s("hinzufuegen")).doClick());
        JDialog d = warte(JDialog.class, x -> c.s("umsatzsteuersatz").equals(x.getTitle()));
        jetzt(() -> finde(d, JTextField.class, x -> true).setText("16,00"));
        tue(() -> knopf(d, c.s("speichern")).doClick());
        warteBis(() -> c.getData().getTabelle(710, 0).size() == vorher + 1);
        assertNotNull(c.getData().getTabelle(710, 0).suchen(5, "16,00"));

        // A category must exist before the subcategory dialog's combo can offer it.
        zeile(c, 706, 2, "Werkzeug");
        // Menu 2, item 1 switches the settings list to subcategories.
        jetzt(() -> f.getJMenuBar().getMenu(2).getItem(1).doClick());
        tue(() -> knopf(f.settingsTab, c.s("hinzufuegen")).doClick());
        JDialog s = warte(JDialog.class, x -> c.s("subkategorie").equals(x.getTitle()));
        jetzt(() -> {
            finde(s, JTextField.class, x -> true).setText("Hammer");
            finde(s, JComboBox.class, x -> true).setSelectedItem("Werkzeug");
        });
        tue(() -> knopf(s, c.s("speichern")).doClick());
        warteBis(() -> c.getData().getTabelle(707, 0).suchen(4, "Hammer") != null);
        assertEquals("Werkzeug", c.getData().getTabelle(707, 0).suchen(4, "Hammer").get(2));
    }

    @Test
    void articlesAreImportedFromACsvFile() throws Exception {
        starte();
        Path csv = Files.createTempFile("artikel", ".csv");
        // Twelve semicolon-separated columns. The first, second and tenth land in fields 11, 4 and
        // 14.
        Files.write(csv, ("A1;Schraube;;Metall;;Stk;;4001;1,00;0,10;;19,00\n"
                + "A2;Mutter;;Metall;;Stk;;4002;1,00;0,05;;19,00\n").getBytes(StandardCharsets.UTF_8));
        JMenu importMenu = (JMenu) f.getJMenuBar().getMenu(0).getItem(0);
        tue(() -> importMenu.getItem(0).doClick());
        waehleDatei(csv);
        // The message starts with the count of imported rows.
        assertTrue(meldung().startsWith("2"));
        List<DataboxZeile> artikel = c.getData().getTabelle(700, 0).getZeilen();
        assertEquals(List.of("A1", "Schraube", "0,10", "A2", "Mutter", "0,05"), List.of(artikel.get(0).get(11),
                artikel.get(0).get(4), artikel.get(0).get(14), artikel.get(1).get(11), artikel.get(1).get(4),
                artikel.get(1).get(14)));
        // Fields 0 and 2 are filled by the import, not by the file.
        assertFalse(artikel.get(0).get(0).isEmpty());
        assertFalse(artikel.get(1).get(2).isEmpty());
    }

    @Test
    void closingAChangedArticleTabAsksFirstAndSavesOnYesOnly() throws Exception {
        starte();
        JournalEditPanel e = neuerArtikel("Schraube", null);
        setze(feld(e, "artikelPanel"), "artikelbezeichnungField", "Bolzen");
        // NO leaves the stored name as it was.
        schliesseReiter(e, JOptionPane.NO_OPTION);
        assertEquals("Schraube", artikel().get(4));

        jetzt(() -> f.articleTab.openTab(artikel()));
        JournalEditPanel e2 = warte(JournalEditPanel.class, x -> true);
        // Unchanged, the tab closes with no question.
        schliesseReiter(e2, null);

        // 15,00 in the stock row and 10,00 in the article's field 9, so after the save field 20
        // holds 15,00 - 10,00 = 5,00.
        zeile(c, 760, 4, artikel().getId(), 9, "15,00");
        artikel().set(9, "10,00");
        jetzt(() -> f.articleTab.openTab(artikel()));
        JournalEditPanel e3 = warte(JournalEditPanel.class, x -> true);
        setze(feld(e3, "artikelPanel"), "artikelbezeichnungField", "Bolzen");
        schliesseReiter(e3, JOptionPane.YES_OPTION);
        assertEquals(List.of("Bolzen", "5,00"), List.of(artikel().get(4), artikel().get(20)));
    }

    @Test
    void stockIsRefusedForAnArticleNotYetSaved() throws Exception {
        starte();
        jetzt(() -> f.getJMenuBar().getMenu(1).getItem(0).doClick());
        JournalEditPanel e = warte(JournalEditPanel.class, x -> true);
        tue(() -> ((AbstractButton) feld(feld(e, "artikelPanel"), "hinzufuegenButton")).doClick());
        // The article is not saved yet, so the stock button only shows a message.
        assertEquals(c.s("bitte_zuerst_den_artikel_speichern"), meldung());
        assertEquals(0, c.getData().getTabelle(760, 0).size());
    }

    @Test
    void stockEntriesOfTheArticleTabAreExportedAsCsvAndSavedAsPdf() throws Exception {
        starte();
        ArtikelPanel p = feld(neuerArtikel("Schraube", null), "artikelPanel");
        lagerEintrag(p, "hinzufuegenButton", "3", "2,00");
        Path csv = Files.createTempFile("lager", ".csv");
        tue(() -> ((AbstractButton) feld(p, "exportButton")).doClick());
        waehleDatei(csv);
        // One header line and one entry: 3 × 2,00 = 6,00, with no detail place.
        assertEquals(List.of("Anzahl;Einheit;Preis;Summe;Lagerplatz;Lagerplatz (Details)", "3,00;Stück;2,00;6,00;Lager;"),
                Files.readAllLines(csv));

        Path pdf = Files.createTempFile("lager", ".pdf");
        tue(() -> ((AbstractButton) feld(p, "pdfButton")).doClick());
        waehleDatei(pdf);
        // Text of page 1 only.
        String text = new PdfTextExtractor(new PdfReader(pdf.toString())).getTextFromPage(1);
        assertTrue(text.startsWith("Lagerbestand"));
        assertTrue(text.contains("Anzahl Einheit Preis Summe") && text.contains("3,00 Stück 2,00 6,00 Lager"));
    }

    @Test
    void backupFromTheFileMenuHoldsTheData() throws Exception {
        starte();
        SwingHilfe.artikel(c, "A1", "Schraube", "Stk", "1,00", "19,00");
        Path sql = Files.createTempFile("sicherung", ".sql");
        tue(() -> ((JMenu) f.getJMenuBar().getMenu(0).getItem(1)).getItem(0).doClick());
        waehleDatei(sql);
        assertEquals(c.s("daten_gesichert"), meldung());
        // The backup script is run into an empty in-memory H2 database.
        try (Connection db = DriverManager.getConnection("jdbc:h2:mem:");
                PreparedStatement ps = db.prepareStatement("RUNSCRIPT FROM ?")) {
            ps.setString(1, sql.toString());
            ps.execute();
            // H2 arrays count from 1, so FELDER[5] is field 4, the article's name.
            ResultSet rs = db.createStatement().executeQuery("SELECT FELDER[5] FROM DATABOX WHERE TABNR = 700");
            assertTrue(rs.next());
            assertEquals("Schraube", rs.getString(1));
        }
    }

    @Test
    void characteristicOfASavedArticleIsStoredAndShownWhenItsTabIsOpenedAgain() throws Exception {
        starte();
        JournalEditPanel e = neuerArtikel("Schraube", null);
        TmPanelMerkmale m = finde(e, TmPanelMerkmale.class, x -> true);
        JTable t = finde(m, JTable.class, x -> true);
        jetzt(() -> {
            knopf(m, c.s("hinzufuegen")).doClick();
            // choosing in the cell's combo box ends the edit
            t.editCellAt(0, 0);
            ((JComboBox<?>) t.getEditorComponent()).setSelectedItem("Farbe");
            t.editCellAt(0, 1);
            ((JComboBox<?>) t.getEditorComponent()).setSelectedItem("rot");
        });
        // The characteristic row in 705 carries the article id in field 4.
        assertEquals("" + artikel().getId(), zeilen(c, 705).get(0).get(4));
        schliesseReiter(e, null);

        // Reopening reads the characteristic from the store into a new tab.
        jetzt(() -> f.articleTab.openTab(artikel()));
        JTable t2 = finde(finde(warte(JournalEditPanel.class, x -> true), TmPanelMerkmale.class, x -> true), JTable.class, x -> true);
        assertEquals(List.of("Farbe", "rot"), List.of(t2.getValueAt(0, 0), t2.getValueAt(0, 1)));
    }

    @Test
    void columnHiddenInTheStockTableOfTheArticleTabStaysHiddenAfterARestart() throws Exception {
        starte();
        ArtikelPanel p = feld(neuerArtikel("Schraube", null), "artikelPanel");
        int spalten = ((JTable) feld(p, "tabelle")).getColumnCount();
        tue(() -> ((AbstractButton) feld(p, "einstellungenButton")).doClick());
        // The settings button shows a menu of check boxes, one for each column.
        JCheckBoxMenuItem details = warte(JCheckBoxMenuItem.class, x -> c.s("lagerplatz_details").equals(x.getText()));
        jetzt(() -> details.doClick());
        assertEquals(spalten - 1, ((JTable) feld(p, "tabelle")).getColumnCount());
        schliesseAlle();

        // user.home still names the first start's folder, so this is a restart.
        starte(Path.of(System.getProperty("user.home")), null);
        // The details column is missing from the stored layout.
        assertEquals("9:anzahl 10:einheit 8:preis 7:summe 12:lagerplatz", sichtbar(760, 0));
        jetzt(() -> f.articleTab.openTab(artikel()));
        ArtikelPanel p2 = feld(warte(JournalEditPanel.class, x -> true), "artikelPanel");
        assertEquals(spalten - 1, ((JTable) feld(p2, "tabelle")).getColumnCount());
    }

    @Test
    void duplicateInTheArticleListIsANewArticleWithoutTheOriginalsStock() throws Exception {
        starte();
        // The original gets 15 in stock.
        lagerEintrag(feld(neuerArtikel("Fernseher", null), "artikelPanel"), "hinzufuegenButton", "15", "2,00");
        markiere(finde(f.articleTab, JTable.class, t -> true), 0);
        tue(() -> knopf(f.articleTab, c.s("duplizieren")).doClick());
        ArtikelStammdatenPanel kopie = warte(ArtikelStammdatenPanel.class, x -> true);
        // The copy keeps number 1 and is refused.
        tue(() -> klicke(c.s("speichern")));
        assertTrue(meldung().contains(c.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus.")));
        setze(kopie, "tfArtikelnummer", "2");
        tue(() -> klicke(c.s("speichern")));
        warteBis(() -> c.getData().getTabelle(700, 0).size() == 2);
        DataboxZeile k = c.getData().getTabelle(700, 0).suchen(11, "2");
        // The copy keeps the name but starts with 0,00 in fields 19 and 16 and an empty field 20.
        assertEquals(List.of("Fernseher", "0,00", "0,00", ""), List.of(k.get(4), k.get(19), k.get(16), k.get(20)));
    }
}
