/*
 * Escape key action registered on the dialog's root pane. It hides the dialog like cancel, without
 * saving anything.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EscapeListener implements ActionListener {

    private ArtikelDialog dialog;

    EscapeListener(ArtikelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.setVisible(false);
    }
}
