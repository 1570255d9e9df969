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

    TabelleDeleteListener(ArtikelPanel pPanel, JTable pTabelle, JLabel pAnzahlLabel) {
        this.panel = pPanel;
        this.tabelle = pTabelle;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        Lagerbuchung.loeschen(panel.controller, panel, tabelle, panel.tabellenModell, id -> panel.aktualisiere());
    }
}
