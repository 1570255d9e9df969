package talrodor;

import tmtemplate.Controller;

/** Layout of table 709, the article status list (name in field 2). */
public final class Tabelle709 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        TabellenLayout.liste(controller, tableNr, tabNr, 2, "status");
    }
}
