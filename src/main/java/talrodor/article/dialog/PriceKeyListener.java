/*
 * Every key press in the field, not only Enter, goes to ArticleDialog.onPriceKey with the dialog;
 * this listener does no key filtering itself.
 */
package talrodor.article.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the price field saves.
 */
final class PriceKeyListener extends KeyAdapter {

    private ArticleDialog dialog;

    PriceKeyListener(ArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        ArticleDialog.onPriceKey(dialog, event);
    }
}
