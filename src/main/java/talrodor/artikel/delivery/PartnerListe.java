package talrodor.artikel.delivery;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import talrodor.LageController;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Liste der Lieferanten (730) oder Kunden (780); angelegt und geändert wird im PartnerEditPanel.
 */
public final class PartnerListe implements InterfacePanelEinstellungen_Detail {

    private final LageController controller;
    private final int tabNr;
    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public PartnerListe(LageController controller, int tabNr) {
        this.controller = controller;
        this.tabNr = tabNr;
        config.setJtreeName(controller.s(tabNr == 730 ? "lieferanten" : "kunden"));
        config.setJtreeIcon(tabNr == 730 ? "16_16/supplier16.png" : "16_16/Client16.png");
        config.setTabelleNummer(tabNr);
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
        while (JOptionPane.showConfirmDialog(controller.getGui(), panel, panel.getPanelTitelNew(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            if (panel.sindEingabenKorrekt()) {
                DataboxZeile z = controller.newDto();
                panel.setGuiToObj(z);
                controller.getData().add(tabNr, z);
                return z;
            }
        }
        return null;
    }

    public JPanel getPanel() {
        return new JPanel();
    }

    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new PartnerEditPanel(controller, tabNr);
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public void setPanelTabelle(PanelEinstellungListe p) {
    }

    @Override
    public void showDataboxZeile(List l) {
    }
}
