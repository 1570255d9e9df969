/*
 * Every key press in the field, not only Enter, goes to ArticleDialog.onQuantityKey with the
 * dialog; this listener does no key filtering itself.
 */
package talrodor.article.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the quantity field saves.
 */
final class QuantityKeyListener extends KeyAdapter {

    private ArticleDialog dialog;

    QuantityKeyListener(ArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        ArticleDialog.onQuantityKey(dialog, event);
    }
}
