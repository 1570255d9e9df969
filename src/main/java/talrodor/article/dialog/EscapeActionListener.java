/*
 * Passes each action event, with the dialog it was built for, to the static
 * ArticleDialog.onCancel, which does all the work.
 */
package talrodor.article.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape behaves like cancel.
 */
final class EscapeActionListener implements ActionListener {

    private ArticleDialog dialog;

    EscapeActionListener(ArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ArticleDialog.onCancel(dialog, event);
    }
}
