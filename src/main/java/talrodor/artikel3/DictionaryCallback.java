package talrodor.artikel3;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Takes the article picked in the search into the dialog.
 */
final class DictionaryCallback implements IListener {

    private ArtikelEditDialog dialog;

    DictionaryCallback(ArtikelEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void updateListener(Object o) {
        // The search hands over a DataboxZeile. Any other object fails here with a
        // ClassCastException.
        dialog.loadRow((DataboxZeile) o);
    }
}
