/*
 * Passes each action event, together with its ArticleDialog, to the static ArticleDialog.onSave;
 * the listener keeps no state beyond that reference.
 */
package talrodor.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the position.
 */
final class SaveButtonListener implements ActionListener {

    private ArticleDialog dialog;

    SaveButtonListener(ArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ArticleDialog.onSave(dialog, event);
    }
}
