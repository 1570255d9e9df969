/*
 * Hosts a tabbed pane whose first tab is the journal list built by PE_TAB and whose further tabs
 * are JournalEditPanel editors, one per opened row. The editors are kept in openPanels, which
 * TmTabReiter fills and tabClose prunes, so list positions follow tab positions shifted by the
 * list tab. The static updateArticleTotals recomputes one article row of table 700 from all
 * matching rows of table 760, saves it and refreshes the article tab's list.
 */
package talrodor.artikel2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import talrodor.artikel.MainFrame;
import talrodor.artikel3.ArtikelSucheModel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.reiter.TmTabReiter;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

@SuppressWarnings("serial")
public final class ArticleTabPanel
		extends JPanel
		implements InterfaceOpenReiter {

	/**
	 * Set by every constructor call from the search config, so it holds the value of the most
	 * recently built panel.
	 */
	public static String jtreeName;

	public ArticleTabPanel(Controller controller) {

		// Must run first: it creates tabbedPane, which the journal tab is added to below.
		initComponents();

		this.controller = controller;

		// Needs this.controller, so it comes after the assignment above; the config reports tab
		// events back to this panel as its InterfaceOpenReiter.
		ArtikelSucheModel config = new ArtikelSucheModel(this.controller);
		config.getConfig().setReiterListener(this);
		journalTab = new PE_TAB(this.controller, config, null);
		journalTab.refreshForm();
		tabbedPane.add(this.controller.s("journal"), journalTab.getPanel());
		jtreeName = config.getConfig().getJtreeName();
	}

	/**
	 * Builds an editor for the row and hands it to TmTabReiter with openPanels and tabbedPane, so
	 * the shared list and the tabs stay in step.
	 */
	public final void openTab(DataboxZeile row) {
		JournalEditPanel panel = new JournalEditPanel(controller, this,
				row);
		TmTabReiter.openTab(row, openPanels, tabbedPane, panel, 1);
	}

	@Override
	public final void refreshTabName(Component panel,
			String newName) {
		TmTabReiter.refreshTabName(panel, newName, tabbedPane);
	}

	@Override
	public final void refreshTabelle(DataboxZeile row) {
		journalTab.refreshTabelle(row);
	}

	/**
	 * Expects an index of at least 1; the editor is removed by object, not by position.
	 */
	@Override
	public final void tabClose(int index) {
		// -1, da wg. dem Listenpanel ja der Zähler um eins verschoben ist
		InterfacePanel_Edit c = (InterfacePanel_Edit) this.openPanels
				.get(index - 1);
		openPanels.remove(c);
	}

	/**
	 * Refreshes every open JournalEditPanel whose object id, turned into a string, equals
	 * articleId; panels without an object and other panel types are skipped.
	 */
	public final void refreshEditsFor(String articleId) {
		for (int i = 0; i < openPanels.size(); i++) {
			InterfacePanel_Edit ipe = (InterfacePanel_Edit) openPanels
					.get(i);

			if (ipe.getObj() != null) {
				String artID = "" + ipe.getObj().getId();

				if (artID.equals(articleId)) {
					if (ipe instanceof JournalEditPanel) {
						((JournalEditPanel) ipe).refresh();
					}
				}
			}
		}
	}

	/**
	 * Changes only the row of table 700 with this id; if no row has it, the method returns
	 * silently, while an id that does not parse, or parses to -1, shows the unexpected-error
	 * message.
	 */
	public static void updateArticleTotals(Controller controller,
			String articleId) {
		TmBetrag sumQuantityIn = new TmBetrag();
		TmBetrag differenceToMinimum = new TmBetrag();
		TmBetrag sumValueIn = new TmBetrag();

		DataboxZeile articleRow = null;

		int articleIdint;
		if ((articleIdint = TmUtils.pars(articleId, -1)) == -1) {
			controller.showUnerwartetenFehler();
			return;
		} else {
			for (DataboxZeile row : controller.getData()
					.getTabelle(700, 0).getZeilen()) {
				if (row.getId() == articleIdint) {
					articleRow = row;
					break;
				}
			}
		}

		if (articleRow == null) {
			return;
		}

		// Preise bleiben gleich, Summen mal den Faktor rechnen
		TmBetrag salesPrice1 = TmBetrag.parseStringOhneException(articleRow
				.get(14));
		TmBetrag salesPrice2 = TmBetrag.parseStringOhneException(articleRow
				.get(15));

		// Example: two matching rows with column 9 values 3 and 2 and column 7 values 30 and 25
		// give totals 5 and 55; with column 14 at 10, column 17 becomes 50.
		for (DataboxZeile row : controller.getData().getTabelle(760, 0)
				.getZeilen()) {

			// Addiere nur gefundene Artikel
			if (row.get(4).equals(articleId)) {
				TmBetrag qi = TmBetrag.parseStringOhneException(row.get(9));
				TmBetrag vi = TmBetrag.parseStringOhneException(row.get(7));

				// A failure while adding aborts the whole update before any column is written.
				try {
					sumQuantityIn = sumQuantityIn.plus(qi);
					sumValueIn = sumValueIn.plus(vi);
				} catch (Exception e) {
					controller.showUnerwartetenFehler();
					return;
				}
			}
		}

		TmBetrag stockValue1;
		TmBetrag stockValue2;
		try {
			stockValue1 = salesPrice1.multiplizieren(sumQuantityIn);
			stockValue2 = salesPrice2.multiplizieren(sumQuantityIn);
		} catch (Exception e) {
			controller.showUnerwartetenFehler();
			return;
		}

		// Columns are set in memory here and saved together by updateTabelle below.
		articleRow.set(19, sumQuantityIn.toString()); // Gesamt Bestand
		articleRow.set(16, sumValueIn.toString());
		articleRow.set(17, stockValue1.toString());
		articleRow.set(18, stockValue2.toString());

		// Column 20 is the total minus the minimum stock in column 9. If that subtraction fails,
		// column 20 keeps its old value but the other columns are still saved.
		TmBetrag minimumStock = TmBetrag
				.parseStringOhneException(articleRow.get(9));
		try {
			differenceToMinimum = sumQuantityIn.minus(minimumStock);
			articleRow.set(20, differenceToMinimum.toString());
		} catch (Exception e) {

		}

		// Persists the row, then refreshes the article tab's table; this relies on
		// controller.getGui() being a MainFrame.
		controller.getData().updateTabelle(700, articleRow);
		((MainFrame) controller.getGui()).getArticleTab()
				.refreshTabelle(null);
	}

	/**
	 * The tabbed pane fills the whole panel, starting at 400 by 300 and growing without limit.
	 */
	private void initComponents() {

		tabbedPane = new JTabbedPane();

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE,
						400, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				Alignment.LEADING).addComponent(tabbedPane,
				GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
	}

	private Controller controller;
	private PE_TAB journalTab;

	/**
	 * Raw list of InterfacePanel_Edit entries for the open editor tabs.
	 */
	private List openPanels = new ArrayList();

	private JTabbedPane tabbedPane;

}
