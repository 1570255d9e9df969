/*
 * Hands a delete request to Lagerbuchung.loeschen with the panel's controller, the panel, the
 * table and its model, plus a callback that reloads the panel through aktualisiere and ignores the
 * id it receives.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Deletes the selected stock entries through Lagerbuchung, after asking.
 */
final class TabelleDeleteListener implements ActionListener {

    private ArtikelPanel panel;
    private JTable tabelle;

    TabelleDeleteListener(ArtikelPanel panel, JTable tabelle, JLabel anzahlLabel) {
        this.panel = panel;
        this.tabelle = tabelle;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        Lagerbuchung.loeschen(panel.controller, panel, tabelle, panel.tabellenModell, id -> panel.aktualisiere());
    }
}
