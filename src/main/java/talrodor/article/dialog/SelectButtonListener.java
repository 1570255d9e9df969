/*
 * Passes each action event, together with its ArticleDialog, to the static ArticleDialog.onSelect;
 * the listener keeps no state beyond that dialog reference.
 */
package talrodor.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the article search.
 */
final class SelectButtonListener implements ActionListener {

    private ArticleDialog dialog;

    SelectButtonListener(ArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ArticleDialog.onSelect(dialog, event);
    }
}
