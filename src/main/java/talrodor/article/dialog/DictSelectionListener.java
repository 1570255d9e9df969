package talrodor.article.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Takes the article picked in the search into the dialog.
 */
final class DictSelectionListener implements IListener {

    private ArticleDialog dialog;

    DictSelectionListener(ArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void updateListener(Object o) {
        // Any object that is not a DataboxZeile throws ClassCastException here.
        dialog.loadRow((DataboxZeile) o);
    }
}
