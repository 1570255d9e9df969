package talrodor.artikel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.DialogImportInterface;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Zur Nachbearbeitung der importierten Daten
 */
final class ImportFinalizer implements DialogImportInterface {
	/**
	 * Konstruktor
	 * @param mainFrame das Hauptfenster (wird nicht verwendet)
	 */
	ImportFinalizer(final MainFrame mainFrame) {
	}
	
	/**
	 * Puts the current timestamp into columns 0 and 2 of each imported row; column 1 is skipped
	 * and left as imported.
	 */
	public final void nachbearbeiten(DataboxZeile zeile) {
		int n = 0;
		zeile.set(n++, TmTimestamp.getCurTimeStamp());
		++n;
		zeile.set(n++, TmTimestamp.getCurTimeStamp());
	}
}
