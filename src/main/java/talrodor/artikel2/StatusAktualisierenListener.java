/*
 * Receives the chosen row as a plain Object and casts it to DataboxZeile, so any other argument
 * throws ClassCastException. It then selects field 2's text in the panel's statusBox.
 */
package talrodor.artikel2;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects the status picked in the list (column 2).
 */
final class StatusAktualisierenListener implements IListener {

    private ArtikelPanel panel;

    StatusAktualisierenListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void updateListener(Object zeile) {
        TmUtils.setComboItem(((DataboxZeile) zeile).get(2), this.panel.statusBox);
    }
}
