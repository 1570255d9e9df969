package talrodor;

import talrodor.lieferschein.LieferscheinHelper;

/** Layout of table 10050, the deliveries: the document layout of the orders (10000). */
public final class Tabelle10050 {

    public static void upgradeTables(LageController controller, int tableNr, int tabNr) {
        // LieferscheinHelper does all the column and version handling for 10050.
        LieferscheinHelper.upgradeTables(controller, tableNr, tabNr);
    }
}
