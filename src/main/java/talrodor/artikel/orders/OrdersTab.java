package talrodor.artikel.orders;

import talrodor.LageController;
import talrodor.article.dialog.ShipmentController;
import talrodor.artikel.delivery.BelegTab;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Reiter Bestellungen: die Liste der Bestellungen (10000), die Kunden (780) und je geöffneter
 * Bestellung ein ShipmentController.
 */
@SuppressWarnings("serial")
public final class OrdersTab extends BelegTab {

    public static String tabName;

    public OrdersTab(LageController controller) {
        // The static tabName is assigned while the super call's arguments are evaluated, so it
        // holds the name of the last tab built.
        super(controller, tabName = controller.s("bestellungen"), 10000, 780);
    }

    @Override
    protected InterfacePanel_Edit editPanel(DataboxZeile row) {
        // startBarcodeInput casts the open order back to ShipmentController, so every edit panel
        // must be one.
        return new ShipmentController(controller, this, row);
    }

    public void showCustomerList() {
        zeigePartner();
    }

    public void createCustomer() {
        partnerAnlegen();
    }

    /** Strichcodes in die offene Bestellung; ist keine gewählt, in eine neue. */
    public void startBarcodeInput() {
        ((ShipmentController) offenerBeleg()).startBarcodeInput();
    }
}
