/*
 * Saves the article dialog when Enter is pressed in the price field. save still validates and may
 * show errors instead of saving.
 */
package talrodor.artikel2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PreisKeyListener extends KeyAdapter {

    private ArtikelDialog dialog;

    PreisKeyListener(ArtikelDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            this.dialog.save();
        }
    }
}
