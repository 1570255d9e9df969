/*
 * Every key press in the box, not only Enter, goes to ArticleDialog.onTaxComboKey with the dialog;
 * this listener does no key filtering itself.
 */
package talrodor.article.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the tax rate box saves.
 */
final class TaxComboKeyListener extends KeyAdapter {

    private ArticleDialog dialog;

    TaxComboKeyListener(ArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        ArticleDialog.onTaxComboKey(dialog, event);
    }
}
