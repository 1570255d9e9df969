/*
 * Forwards a click on the select button, event unchanged, to
 * ArtikelEditDialog.selectButtonActionPerformed, which opens the article search.
 */
package talrodor.artikel3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the article search.
 */
final class SelectListener implements ActionListener {

    private ArtikelEditDialog dialog;

    SelectListener(ArtikelEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.selectButtonActionPerformed(evt);
    }
}
