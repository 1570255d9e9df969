package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Adds a stock entry of the panel's article through ArtikelDialog; the saved row is stored in
 * table 760 and logged as added by hand.
 */
final class TabelleAddListener implements ActionListener, IListener {

    private ArtikelPanel panel;

    TabelleAddListener(ArtikelPanel pPanel, JTable pTabelle, JLabel pAnzahlLabel) {
        this.panel = pPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent pE) {
        // Stock belongs to the article's id, which a new article gets on its first save.
        if (panel.parentId == -1) {
            JOptionPane.showMessageDialog(panel, panel.controller.s("bitte_zuerst_den_artikel_speichern"),
                    panel.controller.s("hinweis"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        new ArtikelDialog(panel.controller, this, null, panel.parentId, panel.getArtikelnummer(),
                panel.artikelbezeichnungField.getText()).setVisible(true);
    }

    @Override
    public final void updateListener(Object pZeile) {
        DataboxZeile z = (DataboxZeile) pZeile;
        panel.controller.getData().add(760, z);
        LieferscheinHelper.addManuallyAddedArticleRow(panel.controller, z.get(4), z.get(6), z.get(5),
                z.get(9), z.get(10), z.get(11), z.get(12), z.get(13));
        panel.aktualisiere();
        ArticleTabPanel.updateArticleTotals(panel.controller, "" + panel.parentId);
    }
}
