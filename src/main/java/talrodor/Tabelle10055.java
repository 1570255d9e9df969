package talrodor;

import tmtemplate.Controller;

/** Layout of table 10055; no code reads it, so it holds only the timestamps. */
public final class Tabelle10055 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        // Rebuilt only when the stored layout or sort is not version 1.01.
        TabellenLayout.nurZeitstempel(controller, tableNr, tabNr);
    }
}
