/*
 * On every tab change it compares the selected index with the frame's two stored indices. The
 * article index gets a newly built list panel, and the movement index asks the evaluation panel to
 * load.
 */
package talrodor.artikel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import talrodor.artikel.dialog.ArticleListData;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Baut beim Tabwechsel die Liste am articleTabIndex neu auf bzw. lädt das Panel am movementTabIndex.
 */
final class TabChangeListener implements ChangeListener {
	private MainFrame frame;
	
	TabChangeListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
    @Override
    public final void stateChanged(ChangeEvent changeevent) {
        if (frame.tabbedPane.getSelectedIndex() == frame.articleTabIndex) {
        	frame.controller.setCursorWait();
            // Table 799, variant 0, is removed from the controller's tables before a new
            // ArticleListData and PE_TAB are built.
            DataboxTabelle tab = frame.controller.getData().getTabelle(799, 0);
            frame.controller.getData().removeTabAusTabellen(tab);

            ArticleListData data = new ArticleListData(frame.controller);
            frame.articleListTab = new PE_TAB(frame.controller, data, null);
            frame.articleListTab.refreshForm();
            // Replaces the component at that index: the empty placeholder on the first visit, the
            // previous list panel after that.
            frame.tabbedPane.setComponentAt(frame.articleTabIndex, frame.articleListTab.getPanel());
            frame.controller.setCursorDefault();
            
        } else if (frame.tabbedPane.getSelectedIndex() == frame.movementTabIndex) {
        	frame.movementTab.ensureLoaded();
        }
    }
}
