/*
 * Handles an update carrying a DataboxZeile by selecting its column 2 value in the owner's
 * statusCombo; any other argument type fails the cast.
 */
package talrodor.artikel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class StatusComboListener implements IListener
{
	private ArtikelStammdatenPanel owner;
	
	StatusComboListener(ArtikelStammdatenPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void updateListener(Object o) {
		TmUtils.setComboItem(((DataboxZeile) o).get(2), owner.statusCombo);
	}
}
