package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog without saving; nothing is sent to the listener.
 */
final class CancelListener2 implements ActionListener {

    private ArtikelDialog dialog;

    CancelListener2(ArtikelDialog pDialog) {
        this.dialog = pDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        this.dialog.setVisible(false);
    }
}
