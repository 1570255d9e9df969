/*
 * Menu action (Ctrl+F3): opens the delivery tab through MainFrame, then starts barcode input on it
 * once the tab is open.
 */
package talrodor.artikel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDeliveryScanListener implements ActionListener
{
	private MainFrame frame;
	
	OpenDeliveryScanListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
        frame.openDeliveryTab();
        frame.deliveryTab.startBarcodeInput();
	}
}
