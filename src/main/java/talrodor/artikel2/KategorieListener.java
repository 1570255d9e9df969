/*
 * Forwards the category box's action, event unchanged, to kategorieBoxActionPerformed of the
 * ArtikelPanel given at construction, which does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refills the subcategories when another category is chosen.
 */
final class KategorieListener implements ActionListener {

    private ArtikelPanel panel;

    KategorieListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.kategorieBoxActionPerformed(event);
    }
}
