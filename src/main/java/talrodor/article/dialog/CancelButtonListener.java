/*
 * Passes the cancel button's action event, together with the dialog given at construction, to
 * ArticleDialog.onCancel.
 */
package talrodor.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog without saving.
 */
final class CancelButtonListener implements ActionListener {

    private ArticleDialog dialog;

    CancelButtonListener(ArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ArticleDialog.onCancel(dialog, event);
    }
}
