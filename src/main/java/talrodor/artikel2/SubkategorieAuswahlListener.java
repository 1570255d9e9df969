/*
 * Forwards a button's action, event unchanged, to subkategorieButtonActionPerformed of the
 * ArtikelPanel given at construction, which reads the chosen category and does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the subcategory list of the chosen category.
 */
final class SubkategorieAuswahlListener implements ActionListener {

    private ArtikelPanel panel;

    SubkategorieAuswahlListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.subkategorieButtonActionPerformed(event);
    }
}
