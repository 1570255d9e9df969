/*
 * Save button handler that calls the dialog's save, which validates, fills the row, notifies the
 * listener and hides the dialog.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ArtikelDialogSaveListener implements ActionListener {

    private ArtikelDialog dialog;

    ArtikelDialogSaveListener(ArtikelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.save();
    }
}
