/*
 * Hides the merge dialog when Escape is pressed, as bound in the MergeDialog constructor; no data
 * changes.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener
		implements ActionListener {

	private MergeDialog dialog;

	CloseListener(MergeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.setVisible(false);
	}
}
