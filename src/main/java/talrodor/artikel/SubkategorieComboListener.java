package talrodor.artikel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class SubkategorieComboListener implements IListener
{
	private ArtikelStammdatenPanel owner;
	
	SubkategorieComboListener(ArtikelStammdatenPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void updateListener(Object o)
    {
        // The argument must be a DataboxZeile, otherwise the cast throws ClassCastException.
        // Column 4 of the row holds the subcategory value shown in the combo.
        TmUtils.setComboItem(((DataboxZeile) o).get(4), owner.subkategorieCombo);
    }
}
