/*
 * Forwards a cancel-button click, event unchanged, to
 * ArtikelEditDialog.cancelButtonActionPerformed, which holds the closing logic shared with the
 * Escape key.
 */
package talrodor.artikel3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog without saving.
 */
final class CancelListener implements ActionListener {

    private ArtikelEditDialog dialog;

    CancelListener(ArtikelEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.cancelButtonActionPerformed(evt);
    }
}
