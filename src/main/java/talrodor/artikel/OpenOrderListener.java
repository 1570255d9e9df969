/*
 * Menu action (F5) that only delegates to MainFrame.openOrdersTab, which selects the orders tab
 * and opens it.
 */
package talrodor.artikel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenOrderListener implements ActionListener
{
	private MainFrame frame;
	
	OpenOrderListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
        frame.openOrdersTab();
	}
}
