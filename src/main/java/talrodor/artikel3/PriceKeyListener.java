/*
 * Passes every key press in the price field to ArtikelEditDialog.priceFieldKeyAction, which
 * decides whether the key triggers saving.
 */
package talrodor.artikel3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the price field saves.
 */
final class PriceKeyListener extends KeyAdapter {

    private ArtikelEditDialog dialog;

    PriceKeyListener(ArtikelEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent evt) {
        dialog.priceFieldKeyAction(evt);
    }
}
