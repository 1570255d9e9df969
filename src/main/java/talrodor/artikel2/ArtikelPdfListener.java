/*
 * Forwards a button's action, event unchanged, to pdfButtonActionPerformed of the ArtikelPanel
 * given at construction, which does all the work.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the stock-entry table as a PDF file.
 */
final class ArtikelPdfListener implements ActionListener {

    private ArtikelPanel panel;

    ArtikelPdfListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.pdfButtonActionPerformed(event);
    }
}
