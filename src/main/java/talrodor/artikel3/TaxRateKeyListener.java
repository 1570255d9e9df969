/*
 * Passes every key press in the tax rate box to ArtikelEditDialog.taxRateBoxKeyAction, which
 * decides whether the key triggers saving.
 */
package talrodor.artikel3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the tax rate box saves.
 */
final class TaxRateKeyListener extends KeyAdapter {

    private ArtikelEditDialog dialog;

    TaxRateKeyListener(ArtikelEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent evt) {
        dialog.taxRateBoxKeyAction(evt);
    }
}
