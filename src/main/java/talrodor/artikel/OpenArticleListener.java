/*
 * Menu action (F1) that brings the article tab to the front and calls its openTab with null,
 * showing a wait cursor meanwhile.
 */
package talrodor.artikel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenArticleListener implements ActionListener
{
	private MainFrame frame;
	
	OpenArticleListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Same select-then-open order as MainFrame.openDeliveryTab.
        frame.tabbedPane.setSelectedComponent(frame.articleTab);
        frame.articleTab.openTab(null);
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
