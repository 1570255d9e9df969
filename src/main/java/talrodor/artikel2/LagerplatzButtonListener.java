package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import talrodor.tree.LagerplatzAuswahlDialog;

/**
 * Opens the storage-location chooser; a selection is written back through
 * LagerplatzSelectionListener.
 */
final class LagerplatzButtonListener implements ActionListener {

    private ArtikelDialog dialog;

    LagerplatzButtonListener(ArtikelDialog pDialog) {
        this.dialog = pDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        LagerplatzAuswahlDialog dialog;
        dialog = new LagerplatzAuswahlDialog(this.dialog.controller,
                new LagerplatzSelectionListener(this.dialog));
        dialog.setVisible(true);
    }
}
