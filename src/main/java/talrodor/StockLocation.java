package talrodor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.tmUtils.TmBetrag;

/**
 * The free amount of one stock entry at its storage place (id, name, path), as the shipping dialog
 * spreads an order over the stock. Also the layout helper of tables 10005 and 10051.
 */
public final class StockLocation {
    private int locationId;
    private String locationName;
    private String locationCode;
    private TmBetrag amount;

    /**
     * 10051 holds the positions of a delivery (10050) in the fields of the order positions 10001;
     * no code reads 10005, so it holds only the timestamps.
     */
    public static void upgradeTables(Controller controller, int tableNr, int tabNr) {
        // Every table number other than 10051 gets only the timestamp columns and the sort on
        // field 0.
        if (tableNr != 10051) {
            TabellenLayout.nurZeitstempel(controller, tableNr, tabNr);
            return;
        }
        // Null when the stored layout is already version 1.01; the columns are then skipped, but
        // the sort at the end is still checked.
        TabellenColumns spalten = TabellenLayout.spalten(controller, tableNr, tabNr, "1.01", false);
        if (spalten != null) {
            // The third argument is the display position, and -1 keeps the field in the layout but
            // hidden.
            spalten.addColumn( 5, "bezeichnung",             2,  380, 2, 0);
            spalten.addColumn( 6, "artikelnummer",           1,  110, 2, 6);
            spalten.addColumn( 7, "typ",                     -1, 200, 2, 6);
            spalten.addColumn( 8, "preis",                   -1, 200, 2, 7);
            spalten.addColumn( 9, "anzahl",                  3,  80,  2, 7);
            spalten.addColumn(10, "einheit",                 4,  136, 2, 0);
            spalten.addColumn(11, "netto",                   5,  68,  4, 7);
            spalten.addColumn(12, "umsatzsteuersatz",        -1, 200, 4, 7);
            spalten.addColumn(13, "umsatzsteuer",            -1, 200, 4, 7);
            spalten.addColumn(14, "brutto",                  6,  71,  4, 7);
            spalten.addColumn(15, "artikel_erhalten_status", 0,  108, 2, 5);
            controller.getData().getTabellenSpalten().set(spalten);
        }
        // Sorted ascending by field 5, the position text.
        TabellenLayout.sortierung(controller, tableNr, tabNr, "1.01", 5, 0);
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public TmBetrag getAmount() {
        return amount;
    }

    public void setAmount(TmBetrag amount) {
        this.amount = amount;
    }
}
