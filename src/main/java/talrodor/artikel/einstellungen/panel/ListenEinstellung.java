package talrodor.artikel.einstellungen.panel;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * A lookup list of the article form (categories, subcategories, status, units): one table whose
 * entries have a single value field, created and edited with ListenEintragPanel.
 */
public class ListenEinstellung implements InterfacePanelEinstellungen_Detail {

    private Controller controller;
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    private String name;
    private int feld;
    private int vorgabeFeld;
    private String vorgabe;

    /**
     * New entries get vorgabe in field vorgabeFeld (-1 for none), e.g. the parent category of a
     * subcategory.
     */
    public ListenEinstellung(Controller controller, String nameKey, int tabNr, int feld, int vorgabeFeld, String vorgabe) {
        this.controller = controller;
        this.name = controller.s(nameKey);
        this.feld = feld;
        this.vorgabeFeld = vorgabeFeld;
        this.vorgabe = vorgabe;
        config.setJtreeName(name);
        config.setTabelleNummer(tabNr);
    }

    @Override
    public final JPanel getPanel() {
        return new JPanel();
    }

    @Override
    public final InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new ListenEintragPanel(controller, name, feld, vorgabeFeld, vorgabe);
    }

    @Override
    public final PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public final void setPanelTabelle(PanelEinstellungListe p) {
    }

    @Override
    public final void showDataboxZeile(List l) {
    }
}
