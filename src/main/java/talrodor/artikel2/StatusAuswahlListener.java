package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the status list.
 */
final class StatusAuswahlListener implements ActionListener {

    private ArtikelPanel panel;

    StatusAuswahlListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        this.panel.statusButtonActionPerformed(pE);
    }
}
