package talrodor.artikel2;

import tmtemplate.einstellungen.IListener;

/**
 * Reloads the stock entries and the article totals after the merge dialog has written them.
 */
final class ZusammenfuegenListener implements IListener {

    private ArtikelPanel panel;

    ZusammenfuegenListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void updateListener(Object pZeile) {
        this.panel.aktualisiere();
        ArticleTabPanel.updateArticleTotals(panel.controller, "" + panel.parentId);
    }
}
