/*
 * Forwards a button's action, event unchanged, to zusammenfuegenButtonActionPerformed of the
 * ArtikelPanel given at construction, which holds the selection and does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the merge dialog for the selected stock entries.
 */
final class ArtikelZusammenfuegenListener implements ActionListener {

    private ArtikelPanel panel;

    ArtikelZusammenfuegenListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.zusammenfuegenButtonActionPerformed(event);
    }
}
