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
		frame.setCursor(new Cursor(3));
		frame.jTabbedPane1.setSelectedComponent(frame.stockTab);
		frame.setCursor(new Cursor(0));
	}
}
