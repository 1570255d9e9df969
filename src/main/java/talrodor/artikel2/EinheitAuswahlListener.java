/*
 * Forwards a button's action, event unchanged, to einheitButtonActionPerformed of the ArtikelPanel
 * given at construction, which does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the unit list.
 */
final class EinheitAuswahlListener implements ActionListener {

    private ArtikelPanel panel;

    EinheitAuswahlListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.einheitButtonActionPerformed(event);
    }
}
