package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports the stock-entry table as CSV.
 */
final class ArtikelExportListener implements ActionListener {

    private ArtikelPanel panel;

    ArtikelExportListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        this.panel.exportButtonActionPerformed(pE);
    }
}
