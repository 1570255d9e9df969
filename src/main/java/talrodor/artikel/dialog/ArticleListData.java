package talrodor.artikel.dialog;

import talrodor.LageController;
import talrodor.artikel.einstellungen.panel.ListenDefinition;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Read-only list of the stock-movement journal, table 799: the journal is written only by the
 * bookings, so it can be viewed, printed and exported, but not edited.
 */
public final class ArticleListData extends ListenDefinition
{
	public ArticleListData(LageController controller) {
		// A null icon means none.
		super(controller.s("lagerbewegung"), null, 799);
		config.setTabellenVariante(0);
		config.setPanelDetailHide(true);
		// With duplicate, create, edit and delete hidden, rows change only through the bookings.
		config.setButtonDublHide(true);
		config.setButtonCreateHide(true);
		config.setButtonEditHide(true);
		config.setButtonDeleteHide(true);
	}

	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		// The create, edit and duplicate buttons are hidden, so no edit panel is ever asked for.
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
