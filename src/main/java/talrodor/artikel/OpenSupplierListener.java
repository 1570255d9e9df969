/*
 * Menu action (F2) that switches to the delivery tab, where suppliers are handled, shows its
 * supplier list and then starts creating a supplier, with a wait cursor meanwhile.
 */
package talrodor.artikel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSupplierListener implements ActionListener
{
	private MainFrame frame;
	
	OpenSupplierListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        frame.tabbedPane.setSelectedComponent(frame.deliveryTab);
        frame.deliveryTab.showSupplierList();
        frame.deliveryTab.createSupplier();
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
