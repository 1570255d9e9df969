package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the unit list.
 */
final class EinheitAuswahlListener implements ActionListener {

    private ArtikelPanel panel;

    EinheitAuswahlListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        this.panel.einheitButtonActionPerformed(pE);
    }
}
