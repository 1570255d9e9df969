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
		// Shows the wait cursor while the article tab opens; an exception would leave it set.
		frame.setCursor(new Cursor(3));
        frame.jTabbedPane1.setSelectedComponent(frame.articleTab);
        // null opens the article tab without a preselected article.
        frame.articleTab.openTab(null);
        frame.setCursor(new Cursor(0));
	}
}
