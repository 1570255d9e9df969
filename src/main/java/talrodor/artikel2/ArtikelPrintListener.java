package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the stock-entry table.
 */
final class ArtikelPrintListener implements ActionListener {

    private ArtikelPanel panel;

    ArtikelPrintListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        this.panel.printButtonActionPerformed(pE);
    }
}
