/*
 * Switches the main frame's tabbed pane to the stock tab, showing a wait cursor during the switch
 * and the default cursor afterwards.
 */
package talrodor.artikel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenStockListener implements ActionListener
{
	private MainFrame frame;
	
	OpenStockListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		frame.tabbedPane.setSelectedComponent(frame.stockTab);
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
