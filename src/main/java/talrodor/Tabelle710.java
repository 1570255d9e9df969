package talrodor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;

/**
 * Layout of table 710, the VAT rates: field 4 "J" marks the rate the forms preselect, field 5 is
 * the rate as amount text. The usual rates are added when the layout is built and they are missing.
 */
public final class Tabelle710 {

    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        TabellenColumns spalten = TabellenLayout.spalten(controller, tableNr, tabNr, "1.01", false);
        if (spalten != null) {
            spalten.addColumn(4, "standard",         0, 80,  2, 5);
            spalten.addColumn(5, "umsatzsteuersatz", 1, 150, 4, 7);
            controller.getData().getTabellenSpalten().set(spalten);
            // Runs only on rebuild. 19,00 becomes the preselected rate, and 7,00 is added without
            // the flag; either is skipped if a row already holds it.
            TabellenLayout.addDefault(controller, tableNr, 5, "19,00", "J");
            TabellenLayout.addDefault(controller, tableNr, 5, "7,00", "N");
        }
        TabellenLayout.sortierung(controller, tableNr, tabNr, "1.01", 5, 0);
    }
}
