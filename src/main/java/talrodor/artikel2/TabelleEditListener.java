package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Edits the one selected stock entry through ArtikelDialog; the saved row is updated in table 760
 * and logged with its quantity, unit and place before and after.
 */
final class TabelleEditListener implements ActionListener, IListener {

    private ArtikelPanel panel;
    private JTable tabelle;
    /**
     * Quantity, unit, place id, place and path of the entry before the dialog changes it in place.
     */
    private String[] alt;

    TabelleEditListener(ArtikelPanel pPanel, JTable pTabelle, JLabel pAnzahlLabel) {
        this.panel = pPanel;
        this.tabelle = pTabelle;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        int[] rows = tabelle.getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        DataboxZeile z = panel.tabellenModell.getObjNachIndex(rows[0]);
        alt = new String[]{z.get(9), z.get(10), z.get(11), z.get(12), z.get(13)};
        new ArtikelDialog(panel.controller, this, z, panel.parentId, panel.getArtikelnummer(),
                panel.artikelbezeichnungField.getText()).setVisible(true);
    }

    @Override
    public final void updateListener(Object pZeile) {
        DataboxZeile z = (DataboxZeile) pZeile;
        panel.controller.getData().updateTabelle(760, z);
        LieferscheinHelper.addChangedArticleRow(panel.controller, z.get(4), z.get(6), z.get(5),
                alt[0], alt[1], z.get(9), z.get(10), alt[2], alt[3], alt[4], z.get(11), z.get(12), z.get(13));
        panel.aktualisiere();
        ArticleTabPanel.updateArticleTotals(panel.controller, "" + panel.parentId);
    }
}
