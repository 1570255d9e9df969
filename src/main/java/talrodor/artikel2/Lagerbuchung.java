package talrodor.artikel2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.IListener;

/**
 * The booking after a stock-entry dialog, for the stock tab (PositionDialog) and the article form
 * (ArtikelDialog): the entry is added to table 760, changed or removed there, logged in the
 * movement journal, and its article's totals are recomputed; then the caller's view is refreshed
 * with the article id.
 */
public final class Lagerbuchung implements IListener {

    private Controller controller;
    /**
     * Quantity, unit, place id, place and path of the entry before the dialog changes it in place;
     * null for a new entry.
     */
    private String[] alt;
    private Consumer<String> danach;

    /** Books the row the dialog hands back for zeile, the entry it changes, or a new one when null. */
    public Lagerbuchung(Controller controller, DataboxZeile zeile, Consumer<String> danach) {
        this.controller = controller;
        // Fields 9 to 13 are copied before the dialog edits the row, in the order alt is read
        // below.
        this.alt = zeile == null ? null
                : new String[]{zeile.get(9), zeile.get(10), zeile.get(11), zeile.get(12), zeile.get(13)};
        this.danach = danach;
    }

    @Override
    public void updateListener(Object o) {
        DataboxZeile z = (DataboxZeile) o;
        // New or changed is decided by whether a row was given at construction, not by the row
        // handed back.
        if (alt == null) {
            controller.getData().add(760, z);
            LieferscheinHelper.addManuallyAddedArticleRow(controller, z.get(4), z.get(6), z.get(5),
                    z.get(9), z.get(10), z.get(11), z.get(12), z.get(13));
        } else {
            controller.getData().updateTabelle(760, z);
            // The journal gets the old and new quantity, unit and place side by side: alt[0..4]
            // against fields 9 to 13.
            LieferscheinHelper.addChangedArticleRow(controller, z.get(4), z.get(6), z.get(5),
                    alt[0], alt[1], z.get(9), z.get(10), alt[2], alt[3], alt[4], z.get(11), z.get(12), z.get(13));
        }
        // Totals are recomputed after table 760 changes, and the caller is refreshed last, so it
        // sees the new totals.
        ArticleTabPanel.updateArticleTotals(controller, z.get(4));
        danach.accept(z.get(4));
    }

    /** Removes the selected entries of the table after asking, and logs each as deleted. */
    public static void loeschen(Controller controller, Component parent, JTable tabelle, TabellenModell modell,
            Consumer<String> danach) {
        int[] rows = tabelle.getSelectedRows();
        // Without a selection, nothing is asked and nothing is removed.
        if (rows.length == 0 || JOptionPane.showConfirmDialog(parent, controller.s("wirklich_loeschen?"),
                controller.s("loeschen"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // The rows are collected first, because removing shifts the indexes of the rest.
        List<DataboxZeile> zeilen = new ArrayList<>();
        for (int row : rows) {
            zeilen.add(modell.getObjNachIndex(row));
        }
        for (DataboxZeile z : zeilen) {
            // Each entry is removed, logged, totalled and passed to danach in turn. An article
            // with several selected entries is refreshed once per entry.
            controller.getData().remove(760, z);
            LieferscheinHelper.addDeletedArticleRow(controller, z.get(4), z.get(6), z.get(5),
                    z.get(9), z.get(10), z.get(11), z.get(12), z.get(13));
            ArticleTabPanel.updateArticleTotals(controller, z.get(4));
            danach.accept(z.get(4));
        }
    }
}
