/*
 * Forwards a button's action, event unchanged, to exportButtonActionPerformed of the ArtikelPanel
 * given at construction, which does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports the stock-entry table as CSV.
 */
final class ArtikelExportListener implements ActionListener {

    private ArtikelPanel panel;

    ArtikelExportListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.exportButtonActionPerformed(event);
    }
}
