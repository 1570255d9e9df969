package talrodor.artikel2;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects the subcategory picked in the list (column 4).
 */
final class SubkategorieAktualisierenListener implements IListener {

    private ArtikelPanel panel;

    SubkategorieAktualisierenListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void updateListener(Object pZeile) {
        TmUtils.setComboItem(((DataboxZeile) pZeile).get(4), this.panel.subkategorieBox);
    }
}
