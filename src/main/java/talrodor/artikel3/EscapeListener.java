/*
 * Forwards the Escape action, event unchanged, to cancelButtonActionPerformed, the same method the
 * cancel button calls, so both close alike.
 */
package talrodor.artikel3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape behaves like cancel.
 */
final class EscapeListener implements ActionListener {

    private ArtikelEditDialog dialog;

    EscapeListener(ArtikelEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.cancelButtonActionPerformed(evt);
    }
}
