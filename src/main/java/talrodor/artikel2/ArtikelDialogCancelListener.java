/*
 * Cancel button handler. It hides the dialog without calling save, so the listener gets no row and
 * originalRow stays unchanged.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ArtikelDialogCancelListener implements ActionListener {

    private ArtikelDialog dialog;

    ArtikelDialogCancelListener(ArtikelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.setVisible(false);
    }
}
