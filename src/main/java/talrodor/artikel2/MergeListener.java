/*
 * Applies the merge on click: the first item takes the shown quantity, price and sum and is saved
 * to table 760, each other item is removed from it, and every change is logged through
 * LieferscheinHelper.addMergedArticleRow before the listener gets the merged row.
 */
package talrodor.artikel2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;

final class MergeListener
		implements ActionListener {

	private MergeDialog dialog;

	MergeListener(MergeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {


		DataboxZeile zeile = (DataboxZeile) dialog.items.get(0);

		TmBetrag quantity = TmBetrag.parseStringOhneException(dialog.quantityField.getText());
		TmBetrag price = TmBetrag.parseStringOhneException(dialog.priceField.getText());
		TmBetrag sum = TmBetrag.parseStringOhneException(dialog.sumField.getText());

		// Read before column 9 is overwritten, so the log gets old and new quantity, e.g. 2 then
		// 5.
		String quantityStr = zeile.get(9);

		zeile.set(9, quantity.toString());
		zeile.set(8, price.toString());
		zeile.set(7, sum.toString());

		dialog.controller.getData().updateTabelle(760, zeile);

		LieferscheinHelper.addMergedArticleRow(dialog.controller,
				zeile.get(4),
				zeile.get(6), // Artikelnummer
				zeile.get(5), // Artikelname
				quantityStr, // Aktuelle Anzahl
				zeile.get(10),
				zeile.get(9), // Neue Anzahl
				zeile.get(10),
				zeile.get(11),
				zeile.get(12), // Lagerplatz
				zeile.get(13));

		// Index 0 is the kept row; each other row is removed and logged with a new quantity of
		// 0,00 and its own columns 11 to 13.
		for (int i = 1; i < dialog.items.size(); i++) {
			DataboxZeile dbRow = (DataboxZeile) dialog.items.get(i);
			String dbRowQuantityStr = dbRow.get(9);

			dialog.controller.getData().remove(760, dbRow);

			LieferscheinHelper.addMergedArticleRow(dialog.controller,
					zeile.get(4),
					zeile.get(6), // Artikelnummer
					zeile.get(5), // Artikelname
					dbRowQuantityStr, // Aktuelle Anzahl
					zeile.get(10),
					"0,00", // Neue Anzahl
					zeile.get(10),
					dbRow.get(11),
					dbRow.get(12), // Lagerplatz
					dbRow.get(13));
		}
		
		dialog.setVisible(false);
		dialog.listener.updateListener(zeile);
	}
}
