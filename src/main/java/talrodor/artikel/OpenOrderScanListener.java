/*
 * Menu action (Ctrl+F5): opens the orders tab through MainFrame, then starts barcode input on it
 * once the tab is open.
 */
package talrodor.artikel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenOrderScanListener implements ActionListener
{
	private MainFrame frame;
	
	OpenOrderScanListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
        frame.openOrdersTab();
        frame.ordersTab.startBarcodeInput();
	}
}
