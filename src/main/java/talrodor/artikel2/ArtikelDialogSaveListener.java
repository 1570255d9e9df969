package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save button to the dialog's validating save.
 */
final class SaveListener2 implements ActionListener {

    private ArtikelDialog dialog;

    SaveListener2(ArtikelDialog pDialog) {
        this.dialog = pDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        this.dialog.save();
    }
}
