package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Deletes the selected stock entries from table 760 after asking, and logs each as deleted.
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
        Controller c = panel.controller;
        int[] rows = tabelle.getSelectedRows();
        if (rows.length == 0 || JOptionPane.showConfirmDialog(panel, c.s("wirklich_loeschen?"), c.s("loeschen"),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // The rows are collected first, because removing shifts the indexes of the rest.
        List<DataboxZeile> zeilen = new ArrayList<>();
        for (int row : rows) {
            zeilen.add(panel.tabellenModell.getObjNachIndex(row));
        }
        for (DataboxZeile z : zeilen) {
            c.getData().remove(760, z);
            LieferscheinHelper.addDeletedArticleRow(c, z.get(4), z.get(6), z.get(5),
                    z.get(9), z.get(10), z.get(11), z.get(12), z.get(13));
        }
        panel.aktualisiere();
        ArticleTabPanel.updateArticleTotals(panel.controller, "" + panel.parentId);
    }
}
