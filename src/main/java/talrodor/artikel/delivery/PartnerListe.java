/*
 * Configures the supplier (730) or customer list with its name, icon and table. It also creates
 * new partners in a modal confirm dialog around a PartnerEditPanel.
 */
package talrodor.artikel.delivery;

import javax.swing.JOptionPane;

import talrodor.artikel.einstellungen.panel.ListenDefinition;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Liste der Lieferanten (730) oder Kunden (780); angelegt und geändert wird im PartnerEditPanel.
 */
public final class PartnerListe extends ListenDefinition {

    private final Controller controller;
    private final int tabNr;

    public PartnerListe(Controller controller, int tabNr) {
        super(controller.s(tabNr == 730 ? "lieferanten" : "kunden"),
                tabNr == 730 ? "16_16/supplier16.png" : "16_16/Client16.png", tabNr);
        this.controller = controller;
        this.tabNr = tabNr;
        config.setTabellenVariante(0);
        config.setPanelDetailHide(true);
        // eine Kopie behielte Nummer und Anlage-Zeitstempel des Originals
        config.setButtonDublHide(true);
    }

    /**
     * Legt einen neuen Partner im Bearbeitungsformular an.
     * @return die gespeicherte Zeile, null wenn abgebrochen
     */
    public DataboxZeile anlegen() {
        PartnerEditPanel panel = new PartnerEditPanel(controller, tabNr);
        panel.setObjToGui(null);
        // The same panel is shown again, keeping its entries, as long as OK is pressed with
        // invalid input; Cancel or closing the dialog leaves the loop and returns null.
        while (JOptionPane.showConfirmDialog(controller.getGui(), panel, panel.getPanelTitelNew(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            if (panel.sindEingabenKorrekt()) {
                // Only valid input gets here: a new row is filled from the form and added to the
                // table before it is returned.
                DataboxZeile z = controller.newDto();
                panel.setGuiToObj(z);
                controller.getData().add(tabNr, z);
                return z;
            }
        }
        return null;
    }

    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // A new panel without owner on each call.
        return new PartnerEditPanel(controller, tabNr);
    }
}
