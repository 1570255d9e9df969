package talrodor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;

/**
 * Layout of table 708, the units: field 4 "J" marks the unit the article forms preselect, field 6
 * is the unit. A default unit is added when the layout is built and the unit is missing.
 */
public final class Tabelle708 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        TabellenColumns spalten = TabellenLayout.spalten(controller, tableNr, tabNr, "1.01", false);
        if (spalten != null) {
            spalten.addColumn(4, "standard", 0, 80,  2, 5);
            spalten.addColumn(6, "einheit",  1, 200, 2, 0);
            controller.getData().getTabellenSpalten().set(spalten);
            // Runs only when the layout is rebuilt. It adds the localized "stueck" unit as the
            // default unless a row already holds that text in field 6.
            TabellenLayout.addDefault(controller, tableNr, 6, controller.s("stueck"), "J");
        }
        TabellenLayout.sortierung(controller, tableNr, tabNr, "1.01", 6, 0);
    }
}
