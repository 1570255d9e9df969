package talrodor.artikel2;

import tmtemplate.einstellungen.IListener;

/**
 * Reloads the stock entries and the article totals after the merge dialog has written them.
 */
final class ZusammenfuegenListener implements IListener {

    private ArtikelPanel panel;

    ZusammenfuegenListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object zeile) {
        // The entry list reloads first. The totals of the article are then updated by its id,
        // passed as text.
        this.panel.aktualisiere();
        ArticleTabPanel.updateArticleTotals(panel.controller, "" + panel.parentId);
    }
}
