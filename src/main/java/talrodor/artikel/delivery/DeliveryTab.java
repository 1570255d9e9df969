package talrodor.artikel.delivery;

import talrodor.LageController;
import talrodor.article.dialog.ItemTableDialog;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Reiter Lieferungen: die Liste der Lieferungen (10050), die Lieferanten (730) und je geöffneter
 * Lieferung ein DeliveryEditPanel.
 */
@SuppressWarnings("serial")
public final class DeliveryTab extends BelegTab {

    public static String tabName;

    public DeliveryTab(LageController controller) {
        // tabName is set here as a side effect, so it holds the translated title only once a
        // DeliveryTab has been built and stays null until then.
        super(controller, tabName = controller.s("lieferungen"), 10050, 730);
    }

    @Override
    protected InterfacePanel_Edit editPanel(DataboxZeile row) {
        return new DeliveryEditPanel(controller, this, row);
    }

    public void showSupplierList() {
        zeigePartner();
    }

    public void createSupplier() {
        partnerAnlegen();
    }

    /** Strichcodes in die offene Lieferung; ist keine gewählt, in eine neue. */
    public void startBarcodeInput() {
        // The cast relies on editPanel creating a DeliveryEditPanel for every row of this tab.
        DeliveryEditPanel lieferung = (DeliveryEditPanel) offenerBeleg();
        // The callback adds to the panel taken when the dialog opened, even if another delivery is
        // opened meanwhile.
        new ItemTableDialog(controller, o -> lieferung.artikelHinzufuegen((DataboxZeile) o)).setVisible(true);
    }
}
