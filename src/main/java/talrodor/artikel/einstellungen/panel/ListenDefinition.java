package talrodor.artikel.einstellungen.panel;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * A list of one table without detail panel: name, icon (null for none) and table in its config;
 * the subclass gives the edit panel and further settings.
 */
public abstract class ListenDefinition implements InterfacePanelEinstellungen_Detail {

    /**
     * One config per list; subclasses adjust it in their constructors after super.
     */
    protected final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    protected ListenDefinition(String name, String icon, int tabNr) {
        config.setJtreeName(name);
        config.setJtreeIcon(icon);
        config.setTabelleNummer(tabNr);
    }

    @Override
    public final JPanel getPanel() {
        // A new empty panel on every call, since these lists show no detail panel.
        return new JPanel();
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
