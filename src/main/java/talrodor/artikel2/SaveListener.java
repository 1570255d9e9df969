/*
 * Forwards each action event it receives to saveButtonPerformed of the JournalEditPanel given at
 * construction; it keeps no other state.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener
		implements ActionListener {

	private JournalEditPanel articleTab;

	SaveListener(JournalEditPanel articleTab) {
		this.articleTab = articleTab;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		articleTab.saveButtonPerformed(event);
	}
}
