/*
 * Forwards a save-button click, event unchanged, to ArtikelEditDialog.saveButtonActionPerformed,
 * where the position is actually validated and written.
 */
package talrodor.artikel3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the position.
 */
final class SaveListener implements ActionListener {

    private ArtikelEditDialog dialog;

    SaveListener(ArtikelEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.saveButtonActionPerformed(evt);
    }
}
