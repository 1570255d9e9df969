/*
 * Menu action (F4) that switches to the orders tab, where customers are handled, shows its
 * customer list and then starts creating a customer, with a wait cursor meanwhile.
 */
package talrodor.artikel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenCustomerListener implements ActionListener
{
	private MainFrame frame;
	
	OpenCustomerListener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        frame.tabbedPane.setSelectedComponent(frame.ordersTab);
        frame.ordersTab.showCustomerList();
        frame.ordersTab.createCustomer();
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
