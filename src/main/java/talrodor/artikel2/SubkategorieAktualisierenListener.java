/*
 * Receives the chosen row as a plain Object and casts it to DataboxZeile, so any other argument
 * throws ClassCastException. It then selects field 4's text in the panel's subkategorieBox,
 * without touching the category.
 */
package talrodor.artikel2;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects the subcategory picked in the list (column 4).
 */
final class SubkategorieAktualisierenListener implements IListener {

    private ArtikelPanel panel;

    SubkategorieAktualisierenListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object zeile) {
        TmUtils.setComboItem(((DataboxZeile) zeile).get(4), this.panel.subkategorieBox);
    }
}
