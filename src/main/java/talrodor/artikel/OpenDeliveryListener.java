/*
 * Menu action (F3) that only delegates to MainFrame.openDeliveryTab, which selects the delivery
 * tab and opens it.
 */
package talrodor.artikel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDeliveryListener implements ActionListener
{
	private MainFrame frame;
	
	OpenDeliveryListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
        frame.openDeliveryTab();
	}
}
