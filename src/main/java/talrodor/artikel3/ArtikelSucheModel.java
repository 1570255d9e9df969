package talrodor.artikel3;

import java.util.List;

import javax.swing.JPanel;

import talrodor.artikel.ArtikelStammdatenPanel;
import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * The article list on table 700: the article tab's list and, in variant 1, the article search of
 * the stock-entry and position dialogs. Articles created or edited from it get their master data
 * only (ArtikelStammdatenPanel).
 */
public final class ArtikelSucheModel implements InterfacePanelEinstellungen_Detail {

    private Controller controller;
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public ArtikelSucheModel(Controller controller) {
        this.controller = controller;
        config.setJtreeName(controller.s("artikel"));
        config.setJtreeIcon("16_16/article16.png");
        config.setTabelleNummer(700);
    }

    @Override
    public final JPanel getPanel() {
        return new JPanel();
    }

    @Override
    public final InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new ArtikelStammdatenPanel(controller);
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
