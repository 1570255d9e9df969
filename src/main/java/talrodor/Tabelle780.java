package talrodor;

import tmtemplate.Controller;

/** Layout of table 780, the customers: the same fields as the suppliers of Tabelle730. */
public final class Tabelle780 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        // tableNr is passed on unchanged, so Tabelle730 picks the customer names.
        Tabelle730.upgradeTables(controller, tableNr, tabNr);
    }
}
