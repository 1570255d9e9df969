/*
 * Opens the storage-location chooser with the dialog's controller and a
 * LagerplatzSelectionListener bound to the same dialog, so a pick is written back into that
 * dialog's location fields.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import talrodor.tree.LagerplatzAuswahlDialog;

final class LagerplatzButtonListener implements ActionListener {

    private ArtikelDialog dialog;

    LagerplatzButtonListener(ArtikelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        LagerplatzAuswahlDialog auswahlDialog = new LagerplatzAuswahlDialog(dialog.controller,
                new LagerplatzSelectionListener(dialog));
        auswahlDialog.setVisible(true);
    }
}
