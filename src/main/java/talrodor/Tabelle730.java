/*
 * Builds one shared layout for suppliers (730) and customers (780), rebuilt only when the stored
 * version is not 1.01. Visible columns take consecutive positions from a counter, so hiding one
 * shifts the rest to the left.
 */
package talrodor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;

/**
 * Layout of the partner tables, 730 suppliers and 780 customers (same fields; group in 12 from
 * 743/793, status in 13 from 744/794). Variant 0 is the full list, 1 the short chooser.
 */
public final class Tabelle730 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        TabellenColumns spalten = TabellenLayout.spalten(controller, tableNr, tabNr, "1.01", false);
        if (spalten != null) {
            // Any table other than 730 gets the customer prefix, so for 780 field 12 is named
            // kundengruppe.
            String partner = tableNr == 730 ? "lieferanten" : "kunden";
            boolean voll = tabNr == 0;
            // Variant 0 shows nummer at 0 through telefon at 8, nine columns in all, while any
            // other tabNr shows only nummer, name1 and ort at 0, 1 and 2.
            int p = 0;
            spalten.addColumn( 4, "nummer",              p++,               90,  2, 6);
            spalten.addColumn( 5, "name1",               p++,               200, 2, 0);
            spalten.addColumn( 6, "name2",               -1,                200, 2, 0);
            spalten.addColumn( 7, "strasse,_hausnummer", voll ? p++ : -1,   200, 2, 0);
            spalten.addColumn( 8, "postleitzahl",        voll ? p++ : -1,   80,  2, 6);
            spalten.addColumn( 9, "ort",                 p++,               150, 2, 0);
            spalten.addColumn(10, "land",                voll ? p++ : -1,   120, 2, 0);
            spalten.addColumn(11, "anrede",              -1,                100, 2, 0);
            spalten.addColumn(12, partner + "gruppe",    voll ? p++ : -1,   150, 2, 0);
            spalten.addColumn(13, partner + "status",    voll ? p++ : -1,   150, 2, 0);
            spalten.addColumn(14, "ansprechpartner",     -1,                150, 2, 0);
            spalten.addColumn(15, "e-mail",              -1,                150, 2, 0);
            // Telefon is the last visible column, so p is not incremented.
            spalten.addColumn(16, "telefon",             voll ? p : -1,     120, 2, 0);
            controller.getData().getTabellenSpalten().set(spalten);
        }
        TabellenLayout.sortierung(controller, tableNr, tabNr, "1.01", 4, 0);
    }
}
