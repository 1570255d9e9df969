/*
 * Builds the stored column layout and sort of the article table for one variant (tabNr), and only
 * when the stored layout is not version 1.01. TabellenLayout.spalten decides whether to rebuild
 * and supplies the hidden timestamp columns. Each branch then adds the article fields with a
 * screen position, where -1 keeps a field out of view, and the layout is stored before the sort is
 * checked against its own version.
 */
package talrodor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;

/**
 * Layout of table 700, the articles: variant 0 is the article list, 1 the article chooser and 100
 * the CSV import, whose column order is the field order of an import line.
 */
public final class Tabelle700 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        // A null here means the stored layout already is 1.01, so no columns change, but the sort
        // at the end is still checked.
        TabellenColumns spalten = TabellenLayout.spalten(controller, tableNr, tabNr, "1.01", false);
        if (spalten != null) {
            // In the import variant the returned layout is replaced, and positions 0 to 11 give
            // the order of the values in an import line.
            if (tabNr == 100) {
                // No timestamps: ImportFinalizer sets them for every imported row.
                spalten = new TabellenColumns(tableNr, tabNr, "1.01");
                // For example, the first value of an import line goes to field 11 (artikelnummer)
                // and the third to field 5 (beschreibung).
                spalten.addColumn(11, "artikelnummer",        0, 100, 2, 6);
                spalten.addColumn( 4, "artikelbezeichnung",   1, 200, 2, 0);
                spalten.addColumn( 5, "beschreibung",         2, 200, 2, 0);
                spalten.addColumn( 7, "kategorie",            3, 120, 2, 0);
                spalten.addColumn( 8, "subkategorie",         4, 120, 2, 0);
                spalten.addColumn(10, "einheit",              5, 80,  2, 0);
                spalten.addColumn(12, "status",               6, 100, 2, 0);
                spalten.addColumn(13, "barcode",              7, 120, 2, 6);
                spalten.addColumn( 9, "mindestbestandmenge",  8, 100, 4, 7);
                spalten.addColumn(14, "verkaufspreis_1",      9, 100, 4, 7);
                spalten.addColumn(15, "verkaufspreis_2",     10, 100, 4, 7);
                spalten.addColumn(21, "umsatzsteuersatz",    11, 100, 4, 7);
            } else if (tabNr == 1) {
                // The chooser shows five fields at positions 0 to 4, and barcode stays in the
                // layout but hidden.
                spalten.addColumn(11, "artikelnummer",        0, 100, 2, 6);
                spalten.addColumn( 4, "artikelbezeichnung",   1, 250, 2, 0);
                spalten.addColumn(10, "einheit",              2, 80,  2, 0);
                spalten.addColumn(14, "verkaufspreis_1",      3, 100, 4, 7);
                spalten.addColumn(19, "anzahl",               4, 90,  4, 7);
                spalten.addColumn(13, "barcode",             -1, 120, 2, 6);
            } else {
                // Any other tabNr, variant 0 included, gets the full article list with ten of its
                // seventeen article fields visible at positions 0 to 9.
                spalten.addColumn(11, "artikelnummer",        0, 100, 2, 6);
                spalten.addColumn( 4, "artikelbezeichnung",   1, 220, 2, 0);
                spalten.addColumn( 5, "beschreibung",        -1, 200, 2, 0);
                spalten.addColumn( 7, "kategorie",            2, 120, 2, 0);
                spalten.addColumn( 8, "subkategorie",        -1, 120, 2, 0);
                spalten.addColumn(12, "status",               3, 100, 2, 0);
                spalten.addColumn(19, "anzahl",               4, 90,  4, 7);
                spalten.addColumn(10, "einheit",              5, 80,  2, 0);
                spalten.addColumn( 9, "mindestbestandmenge",  6, 100, 4, 7);
                spalten.addColumn(20, "differenz",            7, 90,  4, 7);
                spalten.addColumn(14, "verkaufspreis_1",      8, 100, 4, 7);
                spalten.addColumn(15, "verkaufspreis_2",     -1, 100, 4, 7);
                spalten.addColumn(16, "lagerwert_ek",         9, 100, 4, 7);
                spalten.addColumn(17, "lagerwert_vk1",       -1, 100, 4, 7);
                spalten.addColumn(18, "lagerwert_vk2",       -1, 100, 4, 7);
                spalten.addColumn(13, "barcode",             -1, 120, 2, 6);
                spalten.addColumn(21, "umsatzsteuersatz",    -1, 100, 4, 7);
            }
            controller.getData().getTabellenSpalten().set(spalten);
        }
        // The chooser sorts ascending by field 4, the article name, and every other variant by
        // field 11, the article number.
        TabellenLayout.sortierung(controller, tableNr, tabNr, "1.01", tabNr == 1 ? 4 : 11, 0);
    }
}
