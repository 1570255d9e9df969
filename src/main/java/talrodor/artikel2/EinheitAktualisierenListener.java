/*
 * Receives the chosen row as a plain Object and casts it to DataboxZeile, so any other argument
 * throws ClassCastException. It then selects field 6's text in the panel's einheitBox.
 */
package talrodor.artikel2;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects the unit picked in the list (column 6).
 */
final class EinheitAktualisierenListener implements IListener {

    private ArtikelPanel panel;

    EinheitAktualisierenListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object zeile) {
        TmUtils.setComboItem(((DataboxZeile) zeile).get(6), this.panel.einheitBox);
    }
}
