package talrodor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;

/**
 * Layout of the stock entries, table 760 (and 10007 with the same fields): one quantity of one
 * article (id in field 4) at one storage place of 761 (id in field 11). Variant 0 lists the entries
 * of one article, 1 those of all articles, 2 is the chooser of "lagerplatz_aendern".
 */
public final class Tabellen760Und10007 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        TabellenColumns spalten = TabellenLayout.spalten(controller, tableNr, tabNr, "1.01", false);
        if (spalten != null) {
            // Only variant 1 shows the article columns, since variant 0 is for a single article.
            boolean artikel = tabNr == 1;
            // The chooser, variant 2, hides price and sum.
            boolean wert = tabNr != 2;
            // Positions for variant 0: anzahl 0, einheit 1, preis 2, summe 3, lagerplatz 4,
            // details 5. Variant 1 shifts these by two, and variant 2 runs anzahl 0, einheit 1,
            // lagerplatz 2, details 3.
            int p = 0;
            spalten.addColumn( 6, "artikelnummer",      artikel ? p++ : -1, 100, 2, 6);
            spalten.addColumn( 5, "artikel",            artikel ? p++ : -1, 200, 2, 0);
            spalten.addColumn( 9, "anzahl",             p++,                90,  4, 7);
            spalten.addColumn(10, "einheit",            p++,                80,  2, 0);
            spalten.addColumn( 8, "preis",              wert ? p++ : -1,    90,  4, 7);
            spalten.addColumn( 7, "summe",              wert ? p++ : -1,    90,  4, 7);
            spalten.addColumn(12, "lagerplatz",         p++,                150, 2, 0);
            // The last column takes p without incrementing it.
            spalten.addColumn(13, "lagerplatz_details", p,                  250, 2, 0);
            controller.getData().getTabellenSpalten().set(spalten);
        }
        // Variant 1 is sorted by article number, the others by storage place.
        TabellenLayout.sortierung(controller, tableNr, tabNr, "1.01", tabNr == 1 ? 6 : 12, 0);
    }
}
