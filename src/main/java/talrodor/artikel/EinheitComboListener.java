/*
 * Handles an update carrying a DataboxZeile by selecting its column 6 value in the owner's
 * einheitCombo; any other argument type fails the cast.
 */
package talrodor.artikel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class EinheitComboListener implements IListener
{
	private ArtikelStammdatenPanel owner;
	
	EinheitComboListener(ArtikelStammdatenPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void updateListener(Object o) {
		TmUtils.setComboItem(((DataboxZeile) o).get(6), owner.einheitCombo);
	}
}
