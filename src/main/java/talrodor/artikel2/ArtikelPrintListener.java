/*
 * Forwards a button's action, event unchanged, to printButtonActionPerformed of the ArtikelPanel
 * given at construction, which does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the stock-entry table.
 */
final class ArtikelPrintListener implements ActionListener {

    private ArtikelPanel panel;

    ArtikelPrintListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.printButtonActionPerformed(event);
    }
}
