/*
 * Opens ArtikelDialog for the one selected stock entry. It passes a Lagerbuchung built on that
 * same row whose callback reloads the panel, along with the panel's parent id, article number and
 * current description text.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

/**
 * Edits the one selected stock entry through ArtikelDialog; Lagerbuchung books it.
 */
final class TabelleEditListener implements ActionListener {

    private ArtikelPanel panel;
    private JTable tabelle;

    TabelleEditListener(ArtikelPanel panel, JTable tabelle, JLabel anzahlLabel) {
        this.panel = panel;
        this.tabelle = tabelle;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        int[] rows = tabelle.getSelectedRows();
        // With no row or with several rows selected the click does nothing, so only a single entry
        // is ever edited.
        if (rows.length != 1) {
            return;
        }
        DataboxZeile z = panel.tabellenModell.getObjNachIndex(rows[0]);
        new ArtikelDialog(panel.controller, new Lagerbuchung(panel.controller, z, id -> panel.aktualisiere()), z,
                panel.parentId, panel.getArtikelnummer(), panel.artikelbezeichnungField.getText()).setVisible(true);
    }
}
