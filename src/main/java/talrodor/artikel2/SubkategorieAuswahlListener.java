package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the subcategory list of the chosen category.
 */
final class SubkategorieAuswahlListener implements ActionListener {

    private ArtikelPanel panel;

    SubkategorieAuswahlListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        this.panel.subkategorieButtonActionPerformed(pE);
    }
}
