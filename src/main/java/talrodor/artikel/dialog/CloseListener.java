/*
 * Action bound to ESC by PositionDialog: hides that dialog without saving and without notifying
 * its listener.
 */
package talrodor.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {

    private PositionDialog dialog;

    CloseListener(PositionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.setVisible(false);
    }
}
