/*
 * Passes every key press in the quantity field to ArtikelEditDialog.quantityFieldKeyAction, which
 * decides whether the key triggers saving.
 */
package talrodor.artikel3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the quantity field saves.
 */
final class QuantityKeyListener extends KeyAdapter {

    private ArtikelEditDialog dialog;

    QuantityKeyListener(ArtikelEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent evt) {
        dialog.quantityFieldKeyAction(evt);
    }
}
