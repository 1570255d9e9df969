package talrodor;

import tmtemplate.Controller;

/** Layout of table 706, the article categories (name in field 2). */
public final class Tabelle706 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        // One column, 300 wide, sorted ascending by the names in field 2.
        TabellenLayout.liste(controller, tableNr, tabNr, 2, "kategorie");
    }
}
