package talrodor;

import tmtemplate.Controller;

/** Layout of table 744, the supplier status list (name in field 2). */
public final class Tabelle744 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        // One name column, sorted ascending by field 2.
        TabellenLayout.liste(controller, tableNr, tabNr, 2, "lieferantenstatus");
    }
}
