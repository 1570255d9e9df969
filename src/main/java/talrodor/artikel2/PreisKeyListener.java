package talrodor.artikel2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Lets Enter in the price field save the dialog directly.
 */
final class PreisKeyListener extends KeyAdapter {

    private ArtikelDialog dialog;

    PreisKeyListener(ArtikelDialog pDialog) {
        super();
        this.dialog = pDialog;
    }

    @Override
    public final void keyPressed(KeyEvent pE) {
        int keyCode = pE.getKeyCode();
        // 10 is the Enter key code, KeyEvent.VK_ENTER.
        if (keyCode == 10) {
            this.dialog.save();
        }
    }

    @Override
    public final void keyReleased(KeyEvent pE) {
        ArtikelDialog dialog = this.dialog;
    }
}
