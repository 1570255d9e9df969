/*
 * Describes one settings-list entry for the template's list panel: a configuration for table 760
 * that sets its tree name, its icon and which controls appear. The configuration is built once in
 * the constructor, and getConfig returns that same object on every call.
 */
package talrodor.artikel;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public final class StorageLocationSettings implements InterfacePanelEinstellungen_Detail
{
	private Controller controller;
	private PanelEinstellungListeConfig config;

	/**
	 * 
	 * @param controller Controller
	 */
    public StorageLocationSettings(Controller controller) {
    	config = new PanelEinstellungListeConfig();
        this.controller = controller;

        config.setJtreeName(this.controller.s("lagerplatz_aendern"));
        config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
        // Table 760 is shown in variant 2, with both filters hidden, single selection only and no
        // detail panel.
        config.setTabelleNummer(760);
        config.setTabellenVariante(2);
        config.setFilter1Hide(true);
        config.setFilter2Hide(true);
        config.setMultiSelect(false);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(4);
        // All eight buttons set here, from duplicate to refresh, are hidden, so the list offers
        // none of those actions.
        config.setButtonDublHide(true);
        config.setButtonCreateHide(true);
        config.setButtonEditHide(true);
        config.setButtonDeleteHide(true);
        config.setButtonPDFHide(true);
        config.setButtonExportHide(true);
        config.setButtonPrintHide(true);
        config.setButtonRefreshHide(true);
    }

	public final JPanel getPanel() {
		// A new empty panel is created on every call.
		return new JPanel();
	}
	
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		throw new UnsupportedOperationException("Not supported yet.");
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
