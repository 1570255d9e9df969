package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the category list.
 */
final class KategorieAuswahlListener implements ActionListener {

    private ArtikelPanel panel;

    KategorieAuswahlListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        this.panel.kategorieButtonActionPerformed(pE);
    }
}
