/*
 * Forwards a button's action, event unchanged, to kategorieButtonActionPerformed of the
 * ArtikelPanel given at construction, which does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the category list.
 */
final class KategorieAuswahlListener implements ActionListener {

    private ArtikelPanel panel;

    KategorieAuswahlListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.kategorieButtonActionPerformed(event);
    }
}
