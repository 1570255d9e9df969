/*
 * Handles an update carrying a DataboxZeile by selecting its column 2 value in the owner's
 * category combo.
 */
package talrodor.artikel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class ComboRefreshListener implements IListener
{
	private ArtikelStammdatenPanel owner;
	
	ComboRefreshListener(ArtikelStammdatenPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void updateListener(Object o) {
		TmUtils.setComboItem(((DataboxZeile) o).get(2), this.owner.kategorieCombo);
		// The subkategorie combo is refilled only after the category has been set.
		this.owner.fillSubkategorieCombo();
	}
}
