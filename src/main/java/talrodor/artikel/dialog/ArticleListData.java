package talrodor.artikel.dialog;

import java.util.List;

import javax.swing.JPanel;

import talrodor.LageController;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Read-only list of the stock-movement journal, table 799: the journal is written only by the
 * bookings, so it can be viewed, printed and exported, but not edited.
 */
public final class ArticleListData implements InterfacePanelEinstellungen_Detail
{
	private PanelEinstellungListeConfig config;

	public ArticleListData(LageController controller) {
		config = new PanelEinstellungListeConfig();
		config.setJtreeName(controller.s("lagerbewegung"));
		config.setTabelleNummer(799);
		config.setTabellenVariante(0);
		config.setPanelDetailHide(true);
		config.setButtonDublHide(true);
		config.setButtonCreateHide(true);
		config.setButtonEditHide(true);
		config.setButtonDeleteHide(true);
	}

	public final JPanel getPanel() {
		return new JPanel();
	}

	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		// The create, edit and duplicate buttons are hidden, so no edit panel is ever asked for.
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
