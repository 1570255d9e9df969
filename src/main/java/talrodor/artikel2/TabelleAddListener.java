package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Adds a stock entry of the panel's article through ArtikelDialog; Lagerbuchung books it.
 */
final class TabelleAddListener implements ActionListener {

    /**
     * ArtikelDialog opens with a null row, so it starts a new stock entry instead of editing one.
     */
    private ArtikelPanel panel;

    TabelleAddListener(ArtikelPanel panel, JTable tabelle, JLabel anzahlLabel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Stock belongs to the article's id, which a new article gets on its first save.
        if (panel.parentId == -1) {
            JOptionPane.showMessageDialog(panel, panel.controller.s("bitte_zuerst_den_artikel_speichern"),
                    panel.controller.s("hinweis"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Lagerbuchung gets no row, which makes this a new entry. After booking, the callback
        // reloads the panel's list of entries.
        new ArtikelDialog(panel.controller, new Lagerbuchung(panel.controller, null, id -> panel.aktualisiere()),
                null, panel.parentId, panel.getArtikelnummer(), panel.artikelbezeichnungField.getText()).setVisible(true);
    }
}
