/*
 * Stores the subcategory layout when its version is not 1.01, with the category and the name
 * visible and the timestamps hidden, then sorts ascending by the name in field 4.
 */
package talrodor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;

/** Layout of table 707, the subcategories: field 2 the category they belong to, 4 the name. */
public final class Tabelle707 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        TabellenColumns spalten = TabellenLayout.spalten(controller, tableNr, tabNr, "1.01", false);
        if (spalten != null) {
            spalten.addColumn(2, "kategorie",    0, 200, 2, 0);
            spalten.addColumn(4, "subkategorie", 1, 200, 2, 0);
            controller.getData().getTabellenSpalten().set(spalten);
        }
        TabellenLayout.sortierung(controller, tableNr, tabNr, "1.01", 4, 0);
    }
}
