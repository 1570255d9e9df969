package talrodor.artikel2;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects the category picked in the list (column 2) and refills the subcategories for it.
 */
final class KategorieAktualisierenListener implements IListener {

    private ArtikelPanel panel;

    KategorieAktualisierenListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object zeile) {
        // The category is set first, so the subcategories are refilled for the new one.
        TmUtils.setComboItem(((DataboxZeile) zeile).get(2), this.panel.kategorieBox);
        this.panel.fuelleUnterkategorien();
    }
}
