/*
 * Hides the merge dialog when Cancel is clicked; it only hides it and writes no data.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener
		implements ActionListener {

	private MergeDialog dialog;

	CancelListener(MergeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.setVisible(false);
	}
}
