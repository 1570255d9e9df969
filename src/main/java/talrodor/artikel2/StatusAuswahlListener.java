/*
 * Forwards a button's action, event unchanged, to statusButtonActionPerformed of the ArtikelPanel
 * given at construction, which does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the status list.
 */
final class StatusAuswahlListener implements ActionListener {

    private ArtikelPanel panel;

    StatusAuswahlListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.statusButtonActionPerformed(event);
    }
}
