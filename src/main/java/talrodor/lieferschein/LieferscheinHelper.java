/*
 * Keeps table layouts, stored settings and stock change records in one place. Static methods
 * rebuild column layouts and sort orders whose version string is outdated, open a filter dialog
 * for a selected row, append change rows to table 799, and repair rows in tables 760 and 761. The
 * instance methods read and write settings through con.getEinstellung and con.setEinstellung under
 * keys starting with "lieferschein.". Each getter falls back to a translated text or a fixed
 * number when its key has no value. The visibility getters feed both countVisibleHeaders and
 * getRemainingWidth, so hiding a header also returns its width to the remaining space. Every
 * add...ArticleRow method fills the same field layout and then goes through insertRow, which
 * derives the quantity change before storing.
 */
package talrodor.lieferschein;

import java.awt.Dimension;

import talrodor.artikel.StorageLocationSettings;
import talrodor.LageController;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.dto.DtoUtilsH2;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

public class LieferscheinHelper{
	/**
	 * Controller whose settings all instance getters and setters read and write; the static
	 * methods do not use it and take their own controller argument instead.
	 */
	private Controller con;
	
	/**
	 * Setzt Spalten und Sortierung der Tabelle neu, wenn die gespeicherte Version abweicht
	 * @param con controller
	 * @param schemaNr 10000 (orders) or 10050 (deliveries), which share this layout
	 */
	public static void upgradeTables(final LageController con, int schemaNr, int tabNr){
		// template Layout
		TabellenColumns tc = con.getData().getTabellenSpalten().getTabellenColumnNachTabNr(schemaNr, tabNr);
		// Stored layouts are compared against this exact string, so raising it makes the next call
		// rebuild the columns for any schema and tab passed in and store the new layout through
		// set.
		String version = "1.16";
		boolean update = false;
		// A missing layout also triggers the rebuild, so the first call for a schema and tab
		// creates its layout. The null test has to come first, or getVersion would be called on
		// null.
		if(tc == null || tc.getVersion().equals(version) == false)
			update = true;
		
		if(update){
			// muss neu gesetzt werden
			tc = new TabellenColumns(schemaNr, tabNr, version);
			// Passed as the third argument, which the createdt line treats as display position,
			// for every column that gets no numbered place in the visible order.
			final int offs = -1;
			
            // Tab 0 has the widest visible set, positions 0 to 12: createdt, lieferdatum, nummer,
            // bezeichnung, supplier number and name, netto, brutto, zahlungsmethode, geldkonto,
            // bezahlt, bezahlt_am and zu_zahlen_bis.
            if(tabNr == 0) {
                // Fields 0 and 2 are each registered twice under two names, createtime/createdt
                // and updatetime/updatedt. The pairs differ in the last argument, and for field 0
                // also in width. The same holds in all three tabs.
                tc.addColumn(0, "createtime", offs, 200, 2, 2);
                // Unlike in the other tabs, createdt is shown here, at position 0, ahead of
                // lieferdatum at 1.
                tc.addColumn(0, "createdt", 0, 113, 2, 1);
                tc.addColumn(2, "updatetime", offs, 200, 2, 2);
                tc.addColumn(2, "updatedt", offs, 200, 2, 1);
                tc.addColumn(4, "bezeichnung", 3, 240, 2, 0);
                tc.addColumn(5, "adresse_kurz", offs, 100, 2, 0);
                tc.addColumn(6, "lieferdatum", 1, 100, 2, 3);
                tc.addColumn(7, "externe_nummer", offs, 100, 2, 6);
                tc.addColumn(8, "nummer", 2, 68, 2, 6);
                tc.addColumn(9, "bezahlt", 10, 90, 2, 5);
                tc.addColumn(10, "zu_zahlen_bis", 12, 100, 2, 3);
                tc.addColumn(11, "bezahlt_am", 11, 100, 2, 3);
                tc.addColumn(13, "logo", offs, 100, 2, 0);
                tc.addColumn(15, "adressbezeichnung", offs, 100, 2, 0);
                // Adresszeile
                tc.addColumn(16, "zeile_1", offs, 100, 2, 0);
                tc.addColumn(17, "zeile_2", offs, 100, 2, 0);
                tc.addColumn(18, "zeile_3", offs, 100, 2, 0);
                tc.addColumn(19, "zeile_4", offs, 100, 2, 0);
                tc.addColumn(20, "zeile_5", offs, 100, 2, 0);
                tc.addColumn(21, "zeile_6", offs, 100, 2, 0);
                tc.addColumn(22, "zeile_7", offs, 100, 2, 0);
                tc.addColumn(23, "zeile_8", offs, 100, 2, 0);
                tc.addColumn(24, "zeile_9", offs, 100, 2, 0);
                tc.addColumn(25, "zeile_10", offs, 100, 2, 0);
                tc.addColumn(26, "interne_notiz", offs, 100, 2, 0);
                tc.addColumn(28, "lieferantennummer", 4, 131, 2, 6);
                tc.addColumn(29, "lieferantenname", 5, 293, 2, 0);
                tc.addColumn(30, "lieferantenname_2", offs, 100, 2, 0);
                tc.addColumn(31, "strasse,_hausnummer", offs, 100, 2, 0);
                tc.addColumn(32, "postleitzahl", offs, 100, 2, 6);
                tc.addColumn(33, "ort", offs, 100, 2, 0);
                tc.addColumn(34, "land", offs, 100, 2, 0);
                tc.addColumn(35, "anrede", offs, 100, 2, 0);
                tc.addColumn(36, "ansprechpartner", offs, 100, 2, 0);
                tc.addColumn(37, "e-mail", offs, 100, 2, 0);
                tc.addColumn(38, "telefon", offs, 100, 2, 0);

                // Footer
                tc.addColumn(41, "textvorlage", offs, 100, 2, 0);
                tc.addColumn(42, "textblock_1", offs, 100, 2, 0);
                tc.addColumn(43, "textblock_2", offs, 100, 2, 0);
                // netto and brutto pass 4 as the fifth argument here and in tab 1, but 2 in tab 2.
                // Every other column in all three tabs passes 2.
                tc.addColumn(44, "netto", 6, 100, 4, 7);
                tc.addColumn(45, "brutto", 7, 100, 4, 7);
                tc.addColumn(47, "zahlungsmethode", 8, 170, 2, 0);
                tc.addColumn(49, "kontobezeichnung", offs, 100, 2, 0);
                tc.addColumn(50, "kontoinhaber", offs, 100, 2, 0);
                tc.addColumn(51, "iban", offs, 100, 2, 0);
                tc.addColumn(52, "bic", offs, 100, 2, 0);
                tc.addColumn(53, "bankname", offs, 100, 2, 0);
                tc.addColumn(55, "fusszeilenbezeichnung", offs, 100, 2, 0);
                tc.addColumn(56, "spaltenanzahl", offs, 100, 2, 6);
                tc.addColumn(57, "spalte_1", offs, 100, 2, 0);
                tc.addColumn(58, "spalte_2", offs, 100, 2, 0);
                tc.addColumn(59, "spalte_3", offs, 100, 2, 0);
                tc.addColumn(60, "spalte_4", offs, 100, 2, 0);
                tc.addColumn(62, "geldkonto", 9, 217, 2, 0);
                tc.addColumn(65, "verwendungszweck", offs, 100, 2, 0);

                // status (field 27) is added after the footer columns rather than in field order,
                // and it keeps that place in every tab.
                tc.addColumn(27, "status", offs, 100, 2, 0);
            } else if(tabNr == 1) {
                tc.addColumn(0, "createtime", offs, 200, 2, 2);
                tc.addColumn(0, "createdt", offs, 113, 2, 1);
                
                tc.addColumn(2, "updatetime", offs, 200, 2, 2);
                tc.addColumn(2, "updatedt", offs, 200, 2, 1);
                
                tc.addColumn(4, "bezeichnung", 2, 200, 2, 0);
                tc.addColumn(5, "adresse_kurz", offs, 100, 2, 0);
                tc.addColumn(6, "lieferdatum", 0, 100, 2, 3);
                tc.addColumn(7, "externe_nummer", offs, 100, 2, 6);
                tc.addColumn(8, "nummer", 1, 68, 2, 6);
                tc.addColumn(9, "bezahlt", offs, 90, 2, 5);
                
               
                tc.addColumn(10, "zu_zahlen_bis", offs, 100, 2, 3);
                tc.addColumn(11, "bezahlt_am", offs, 100, 2, 3);
                tc.addColumn(13, "logo", offs, 100, 2, 0);
                tc.addColumn(15, "adressbezeichnung", offs, 100, 2, 0);
                // Adresszeile
                tc.addColumn(16, "zeile_1", offs, 100, 2, 0);
                tc.addColumn(17, "zeile_2", offs, 100, 2, 0);
                tc.addColumn(18, "zeile_3", offs, 100, 2, 0);
                tc.addColumn(19, "zeile_4", offs, 100, 2, 0);
                tc.addColumn(20, "zeile_5", offs, 100, 2, 0);
                tc.addColumn(21, "zeile_6", offs, 100, 2, 0);
                tc.addColumn(22, "zeile_7", offs, 100, 2, 0);
                tc.addColumn(23, "zeile_8", offs, 100, 2, 0);
                tc.addColumn(24, "zeile_9", offs, 100, 2, 0);
                tc.addColumn(25, "zeile_10", offs, 100, 2, 0);
                tc.addColumn(26, "interne_notiz", offs, 100, 2, 0);
                tc.addColumn(28, "lieferantennummer", offs, 131, 2, 6);
                tc.addColumn(29, "lieferantenname", offs, 293, 2, 0);
                tc.addColumn(30, "lieferantenname_2", offs, 100, 2, 0);
                tc.addColumn(31, "strasse,_hausnummer", offs, 100, 2, 0);
                tc.addColumn(32, "postleitzahl", offs, 100, 2, 6);
                tc.addColumn(33, "ort", offs, 100, 2, 0);
                tc.addColumn(34, "land", offs, 100, 2, 0);
                tc.addColumn(35, "anrede", offs, 100, 2, 0);
                tc.addColumn(36, "ansprechpartner", offs, 100, 2, 0);
                tc.addColumn(37, "e-mail", offs, 100, 2, 0);
                tc.addColumn(38, "telefon", offs, 100, 2, 0);

                // Footer
                tc.addColumn(41, "textvorlage", offs, 100, 2, 0);
                tc.addColumn(42, "textblock_1", offs, 100, 2, 0);
                tc.addColumn(43, "textblock_2", offs, 100, 2, 0);
                tc.addColumn(44, "netto", offs, 100, 4, 7);
                tc.addColumn(45, "brutto", offs, 100, 4, 7);
                tc.addColumn(47, "zahlungsmethode", offs, 170, 2, 0);
                tc.addColumn(49, "kontobezeichnung", offs, 100, 2, 0);
                tc.addColumn(50, "kontoinhaber", offs, 100, 2, 0);
                tc.addColumn(51, "iban", offs, 100, 2, 0);
                tc.addColumn(52, "bic", offs, 100, 2, 0);
                tc.addColumn(53, "bankname", offs, 100, 2, 0);
                tc.addColumn(55, "fusszeilenbezeichnung", offs, 100, 2, 0);
                tc.addColumn(56, "spaltenanzahl", offs, 100, 2, 6);
                tc.addColumn(57, "spalte_1", offs, 100, 2, 0);
                tc.addColumn(58, "spalte_2", offs, 100, 2, 0);
                tc.addColumn(59, "spalte_3", offs, 100, 2, 0);
                tc.addColumn(60, "spalte_4", offs, 100, 2, 0);
                tc.addColumn(62, "geldkonto", offs, 217, 2, 0);
                tc.addColumn(65, "verwendungszweck", offs, 100, 2, 0);
                tc.addColumn(27, "status", offs, 100, 2, 0);
            } else if(tabNr == 2) {
                tc.addColumn(0, "createtime", offs, 200, 2, 2);
                tc.addColumn(0, "createdt", offs, 113, 2, 1);
                
                tc.addColumn(2, "updatetime", offs, 200, 2, 2);
                tc.addColumn(2, "updatedt", offs, 200, 2, 1);
                
                tc.addColumn(4, "bezeichnung", 2, 200, 2, 0);
                tc.addColumn(5, "adresse_kurz", offs, 100, 2, 0);
                tc.addColumn(6, "lieferdatum", 0, 100, 2, 3);
                tc.addColumn(7, "externe_nummer", 9, 100, 2, 6);
                tc.addColumn(8, "nummer", 1, 68, 2, 6);
                tc.addColumn(9, "bezahlt", 12, 90, 2, 5);
                tc.addColumn(10, "zu_zahlen_bis", offs, 100, 2, 3);
                tc.addColumn(11, "bezahlt_am", offs, 100, 2, 3);
                tc.addColumn(13, "logo", offs, 100, 2, 0);
                tc.addColumn(15, "adressbezeichnung", offs, 100, 2, 0);
                // Adresszeile
                tc.addColumn(16, "zeile_1", offs, 100, 2, 0);
                tc.addColumn(17, "zeile_2", offs, 100, 2, 0);
                tc.addColumn(18, "zeile_3", offs, 100, 2, 0);
                tc.addColumn(19, "zeile_4", offs, 100, 2, 0);
                tc.addColumn(20, "zeile_5", offs, 100, 2, 0);
                tc.addColumn(21, "zeile_6", offs, 100, 2, 0);
                tc.addColumn(22, "zeile_7", offs, 100, 2, 0);
                tc.addColumn(23, "zeile_8", offs, 100, 2, 0);
                tc.addColumn(24, "zeile_9", offs, 100, 2, 0);
                tc.addColumn(25, "zeile_10", offs, 100, 2, 0);
                tc.addColumn(26, "interne_notiz", offs, 100, 2, 0);
                tc.addColumn(28, "lieferantennummer", 3, 131, 2, 6);
                tc.addColumn(29, "lieferantenname", 4, 293, 2, 0);
                tc.addColumn(30, "lieferantenname_2", offs, 100, 2, 0);
                tc.addColumn(31, "strasse,_hausnummer", 5, 100, 2, 0);
                tc.addColumn(32, "postleitzahl", 6, 100, 2, 6);
                tc.addColumn(33, "ort", 7, 100, 2, 0);
                tc.addColumn(34, "land", 8, 100, 2, 0);
                tc.addColumn(35, "anrede", offs, 100, 2, 0);
                tc.addColumn(36, "ansprechpartner", offs, 100, 2, 0);
                tc.addColumn(37, "e-mail", offs, 100, 2, 0);
                tc.addColumn(38, "telefon", offs, 100, 2, 0);

                // Footer
                tc.addColumn(41, "textvorlage", offs, 100, 2, 0);
                tc.addColumn(42, "textblock_1", offs, 100, 2, 0);
                tc.addColumn(43, "textblock_2", offs, 100, 2, 0);
                tc.addColumn(44, "netto", 10, 100, 2, 7);
                tc.addColumn(45, "brutto", 11, 100, 2, 7);
                tc.addColumn(47, "zahlungsmethode", offs, 170, 2, 0);
                tc.addColumn(49, "kontobezeichnung", offs, 100, 2, 0);
                tc.addColumn(50, "kontoinhaber", offs, 100, 2, 0);
                tc.addColumn(51, "iban", offs, 100, 2, 0);
                tc.addColumn(52, "bic", offs, 100, 2, 0);
                tc.addColumn(53, "bankname", offs, 186, 2, 0);
                tc.addColumn(55, "fusszeilenbezeichnung", offs, 198, 2, 0);
                tc.addColumn(56, "spaltenanzahl", offs, 150, 2, 6);
                tc.addColumn(57, "spalte_1", offs, 100, 2, 0);
                tc.addColumn(58, "spalte_2", offs, 100, 2, 0);
                tc.addColumn(59, "spalte_3", offs, 100, 2, 0);
                tc.addColumn(60, "spalte_4", offs, 100, 2, 0);
                tc.addColumn(62, "geldkonto", offs, 217, 2, 0);
                tc.addColumn(65, "verwendungszweck", offs, 100, 2, 0);
                tc.addColumn(27, "status", offs, 100, 2, 0);
            }
			// Stored only on the rebuild path; a layout whose version already matches is left as
			// it was.
			con.getData().getTabellenSpalten().set(tc);
		}
		// template sortierung
		TabellenSortierung ts = con.getData().getTabellenSortierungen()
				.getTabellenSortierungNachTabNr(schemaNr, tabNr);
		// Sort orders carry their own version, checked apart from the column version, so either
		// one can be rebuilt without the other. The same version and update variables are reused
		// for this second check.
		version = "1.04";
		update = false;
		if(ts == null
				|| ts.getVersion().equals(version) == false)
			update = true;
		
		if(update){
			// neu setzen
			if(tabNr == 0) {
			    // All three tabs get the same single sort field, built from the arguments 0 and 1,
			    // and the second constructor argument false is also the same for each.
			    TabellenSortierungsFeld[] tsf = { new TabellenSortierungsFeld(
                        0, 1) };
                ts = new TabellenSortierung(schemaNr, tabNr, version, false, tsf);
			} else if(tabNr == 1) {
			    TabellenSortierungsFeld[] tsf = { new TabellenSortierungsFeld(
			            0, 1) };
			            ts = new TabellenSortierung(schemaNr, tabNr, version, false, tsf);
			} else if(tabNr == 2) {
			    TabellenSortierungsFeld[] tsf = { new TabellenSortierungsFeld(
			            0, 1) };
			            ts = new TabellenSortierung(schemaNr, tabNr, version, false, tsf);
			}
			
			// Reached only when the sort order read above was missing or had a different version.
			con.getData().getTabellenSortierungen().set(ts);
		}
	}
	
	/**
	 * Filter-Dialog anzeigen
	 * @param con controller
	 * @param zeile ausgewählte Zeile
	 * @param dl Listener
	 */
	public static void showFilterDialog(Controller con,
			DataboxZeile zeile, IListener dl) {
		// Filterfenster anzeigen, konfig. Lager
		int artikelId = TmUtils.pars(zeile.get(2), -1);
        // artikelId, read just above, comes from field 2 of the selected row with -1 as the
        // fallback for TmUtils.pars. A row without a numeric id therefore filters on the text
        // "-1". The StorageLocationSettings built here supply the table configuration the dialog
        // opens with.
        final StorageLocationSettings einstellungen = new StorageLocationSettings(
            con);
        // The size is set on the config before the panel and dialog are built from it; in AWT,
        // Dimension is given in pixels.
        einstellungen.getConfig().setDialogSize(new Dimension(850, 600));
        final PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(
            con);
        // Only the stock entries of the row's article (field 4) in the row's unit (field 10) are
        // listed.
        filter.addBedingung(4,
            artikelId + "");
        // Field 6 of the selected row is passed as text unchanged and matched against field 10 of
        // the listed entries.
        filter.addBedingung(10,
            zeile.get(6));

        // Panel showing the table described by einstellungen, restricted by both filter
        // conditions.
        PE_TAB tabellenfenster = new PE_TAB(con, einstellungen, filter);

        // The listener gets the parsed artikelId and the selected row, so it has what it needs
        // when the dialog reports back, along with the caller's listener dl.
        new DialogEinstellungenDict(con, tabellenfenster,
            new LieferscheinDictListener(con, artikelId, zeile, dl)).setVisible(true);
	}
	
	/**
	 * Keeps the controller for every instance method; no settings are read at construction.
	 */
	public LieferscheinHelper(final Controller con) {
		this.con = con;
	}
	// Einstellungen
	public void deleteAllSettings() {
		// Every key below is this prefix plus a suffix, the same keys the setters of this class
		// write with the prefix spelled out.
		final String T = "lieferschein";
		
		// Once a key is gone and getEinstellung yields null for it, its getter returns the default
		// again. The defaults are 65, 25 and 65 for the envelope margins, 15 for widths,
		// translated texts for labels, title and salutations, and the unit header shown while the
		// other headers are hidden.
		con.getData().getEinstellungen().deleteEinstellungDto(T +".abstand.umschlag.oben");
		con.getData().getEinstellungen().deleteEinstellungDto(T +".abstand.umschlag.links");
		con.getData().getEinstellungen().deleteEinstellungDto(T +".abstand.umschlag.unten");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.breite.beschreibung");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.breite.faktor");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.breite.einheit");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.breite.preis");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.breite.ustsatz");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.breite.ust");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.breite.betrag");
        
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.sum.netto");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.sum.ust");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.sum.brutto");
        
        con.getData().getEinstellungen().deleteEinstellungDto(T +".salutation.herr");
        con.getData().getEinstellungen().deleteEinstellungDto(T + ".salutation.frau");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".salutation.rest");
        
        
        con.getData().getEinstellungen().deleteEinstellungDto(T + ".scheinbez");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.header.einheit.show");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.header.preis.show");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.header.ustsatz.show");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.header.ust.show");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.header.betrag.show");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.header.sumNetto.show");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.header.sumUst.show");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.header.sumBrutto.show");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.beschreibung");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.faktor");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.einheit");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.preis");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.ustsatz");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.ust");
        con.getData().getEinstellungen().deleteEinstellungDto(T +".rp.bez.betrag");
	}

    
    
    /**
     * Zählt die Anzahl der angezeigten Header
     */
    public int countVisibleHeaders(){
        // Counts only the five optional column headers; the three sum flags are not included, so
        // the result lies between 0 and 5. With nothing stored it returns 1, because only the unit
        // header counts as visible by default.
        int show = 0;
        if(isHeaderUnitVisible()){
            show++;
        }
        if(isHeaderPriceVisible()){
            show++;
        }
        if(isHeaderVatRateVisible()){
            show++;
        }
        if(isHeaderVatVisible()){
            show++;
        }
        if(isHeaderAmountVisible()){
            show++;
        }
        
        
        return show;
    }

    /* ------------- Überschrift -------------*/
    
	public void setDescriptionLabel(final String n){
	    // Whatever is stored here is returned by getDescriptionLabel as it is, even an empty
	    // string, since only a missing value triggers the translated default.
	    con.setEinstellung("lieferschein.rp.bez.beschreibung", n);
	}
	public void setQuantityLabel(final String n){
	    con.setEinstellung("lieferschein.rp.bez.faktor", n);
	}
	public void setUnitLabel(final String n){
        con.setEinstellung("lieferschein.rp.bez.einheit", n);
    }
    public void setPriceLabel(final String n){
        con.setEinstellung("lieferschein.rp.bez.preis", n);
    }
    public void setVatRateLabel(final String n){
        con.setEinstellung("lieferschein.rp.bez.ustsatz", n);
    }
    public void setVatLabel(final String n){
        con.setEinstellung("lieferschein.rp.bez.ust", n);
    }
    public void setAmountLabel(final String n){
        con.setEinstellung("lieferschein.rp.bez.betrag", n);
    }
    
    
    public void setHeaderUnitVisible(final boolean b){
        // Visibility is stored as "1" or "0". The getters treat only "1" as shown, except for the
        // unit header, which also counts as shown when nothing is stored.
        if(b){
            con.setEinstellung("lieferschein.rp.header.einheit.show", "1");
        }
        else {
            con.setEinstellung("lieferschein.rp.header.einheit.show", "0");
        }
    }
    public void setHeaderPriceVisible(final boolean b){
        if(b){
            con.setEinstellung("lieferschein.rp.header.preis.show", "1");
        }
        else {
            con.setEinstellung("lieferschein.rp.header.preis.show", "0");
        }
    }
    public void setHeaderVatRateVisible(final boolean b){
        if(b){
            con.setEinstellung("lieferschein.rp.header.ustsatz.show", "1");
        }
        else {
            con.setEinstellung("lieferschein.rp.header.ustsatz.show", "0");
        }
    }
    public void setHeaderVatVisible(final boolean b){
        if(b){
            con.setEinstellung("lieferschein.rp.header.ust.show", "1");
        }
        else {
            con.setEinstellung("lieferschein.rp.header.ust.show", "0");
        }
    }
    public void setHeaderAmountVisible(final boolean b){
        if(b){
            con.setEinstellung("lieferschein.rp.header.betrag.show", "1");
        }
        else {
            con.setEinstellung("lieferschein.rp.header.betrag.show", "0");
        }
    }
    public void setHeaderSumNetVisible(final boolean b){
        if(b){
            con.setEinstellung("lieferschein.rp.header.sumNetto.show", "1");
        }
        else {
            con.setEinstellung("lieferschein.rp.header.sumNetto.show", "0");
        }
    }
    public void setHeaderSumVatVisible(final boolean b){
        if(b){
            con.setEinstellung("lieferschein.rp.header.sumUst.show", "1");
        }
        else {
            con.setEinstellung("lieferschein.rp.header.sumUst.show", "0");
        }
    }
    public void setHeaderSumGrossVisible(final boolean b){
        if(b){
            con.setEinstellung("lieferschein.rp.header.sumBrutto.show", "1");
        }
        else {
            con.setEinstellung("lieferschein.rp.header.sumBrutto.show", "0");
        }
    }

    
    
    
    /* --------- Getter ------------*/
    
    public boolean isHeaderUnitVisible(){
        final String show = con.getEinstellung("lieferschein.rp.header.einheit.show");
        // Reads as "shown unless a value is stored and it differs from "1"". So null gives true,
        // "1" gives true and "0" gives false, whereas each other is...Visible getter returns false
        // for null.
        return !(show != null && show.equals("1") == false);
    }
    public boolean isHeaderPriceVisible(){
        final String show = con.getEinstellung("lieferschein.rp.header.preis.show");
        // Only the exact string "1" counts as visible; a missing key or any other text, such as
        // "0" or "true", hides the price header.
        return show != null && show.equals("1");
    }
    public boolean isHeaderVatRateVisible(){
        final String show = con.getEinstellung("lieferschein.rp.header.ustsatz.show");
        return show != null && show.equals("1");
    }
    public boolean isHeaderVatVisible(){
        final String show = con.getEinstellung("lieferschein.rp.header.ust.show");
        return show != null && show.equals("1");
    }
    public boolean isHeaderAmountVisible(){
        final String show = con.getEinstellung("lieferschein.rp.header.betrag.show");
        return show != null && show.equals("1");
    }
    
    /**
     * Neither countVisibleHeaders nor getRemainingWidth reads the three sum flags, so they affect
     * neither the header count nor the remaining width.
     */
    public boolean isHeaderSumNetVisible(){
        final String show = con.getEinstellung("lieferschein.rp.header.sumNetto.show");
        return show != null && show.equals("1");
    }
    public boolean isHeaderSumVatVisible(){
        final String show = con.getEinstellung("lieferschein.rp.header.sumUst.show");
        return show != null && show.equals("1");
    }
    public boolean isHeaderSumGrossVisible(){
        final String show = con.getEinstellung("lieferschein.rp.header.sumBrutto.show");
        return show != null && show.equals("1");
    }
    
    
    public String getDescriptionLabel(){
        // A stored value wins even when empty; only a missing key falls back to con.s with the
        // translation key "beschreibung".
        final String e = con.getEinstellung("lieferschein.rp.bez.beschreibung");
        
        if(e != null){
            return e;
        }
        else {
            return con.s("beschreibung");
        }
    }
    public String getQuantityLabel(){
        // The remaining label getters follow the same rule: stored text if the key has a value,
        // otherwise the translation of a fixed key.
        final String e = con.getEinstellung("lieferschein.rp.bez.faktor");
        if(e != null)
            return e;
        else
            return con.s("menge");
    }
    public String getUnitLabel(){
        final String e = con.getEinstellung("lieferschein.rp.bez.einheit");
        if(e != null)
            return e;
        else
            return con.s("einheit");
    }
    public String getPriceLabel(){
        final String e = con.getEinstellung("lieferschein.rp.bez.preis");
        if(e != null)
            return e;
        else
            return con.s("preis");
    }
    public String getVatRateLabel(){
        final String e = con.getEinstellung("lieferschein.rp.bez.ustsatz");
        if(e != null)
            return e;
        else
            return con.s("umsatzsteuersatz");
    }
    public String getVatLabel(){
        final String e = con.getEinstellung("lieferschein.rp.bez.ust");
        if(e != null)
            return e;
        else
            return con.s("umsatzsteuer");
    }
    public String getAmountLabel(){
        final String e = con.getEinstellung("lieferschein.rp.bez.betrag");
        if(e != null)
            return e;
        else
            return con.s("betrag");
    }
	public void setDeliveryNoteTitle(final String n) {
		con.setEinstellung("lieferschein.scheinbez", n);
	}
	public String getDeliveryNoteTitle(){
		// A stored title is returned unchanged; only without one is a title derived from the
		// translation of "lieferschein".
		String e = con.getEinstellung("lieferschein.scheinbez");
		if(e != null)
			return e;
		else {
			// es wird automatisch die Übersetzung mit
			// großbuchstaben und Zwischenraum angezeigt
			final String ls = con.s("lieferschein").toUpperCase();
			// Worked case: a translation "Lieferschein" becomes "LIEFERSCHEIN", and since it has
			// no space the loop turns it into "L I E F E R S C H E I N ", with a space after every
			// letter including the last. An empty translation gives "".
			e = "";
			
			// A translation that already contains a space is taken as already spaced and returned
			// only uppercased.
			if(ls.contains(" "))
				// hat wohl eine Übersetzung mit großbuchstaben und zwischenraum
				e = ls;
			else
				for(int i = 0; i < ls.length(); i++)
					e += ls.substring(i, i+1) +" ";
			
			return e;
		}
	}
	public void setSalutationMale(final String n) {
		con.setEinstellung("lieferschein.salutation.herr", n);
	}
	public String getSalutationMale() {
		final String e = con.getEinstellung("lieferschein.salutation.herr");
		if(e != null)
			return e;
		else {	
			// The default ends with a space and the token "!customer8!"; this class puts the token
			// into the text but never replaces it.
			return con.s("sehr_geehrter_herr") + " !customer8!";
		}
	}
	public void setSalutationFemale(final String n) {
		con.setEinstellung("lieferschein.salutation.frau", n);
	}
	public String getSalutationFemale() {
		final String e = con.getEinstellung("lieferschein.salutation.frau");
		if(e != null)
			return e;
		else {	
			// The female default ends with the same token as the male one.
			return con.s("sehr_geehrte_frau") + " !customer8!";
		}
	}
	public void setSalutationNeutral(final String n) {
		con.setEinstellung("lieferschein.salutation.rest", n);
	}
	public String getSalutationNeutral() {
		final String e = con.getEinstellung("lieferschein.salutation.rest");
		if(e != null)
			return e;
		else {	
			// Unlike the other two salutations, the neutral default has no token appended.
			return con.s("sehr_geehrte_damen_und_herren");
		}
	}
    public void setSumNetLabel(final String n){
        con.setEinstellung("lieferschein.rp.bez.sum.netto", n);
    }
    public String getSumNetLabel(){
        final String e = con.getEinstellung("lieferschein.rp.bez.sum.netto");
        if(e != null)
            return e;
        else
            return con.s("netto");
    }
    public void setSumVatLabel(final String n){
        con.setEinstellung("lieferschein.rp.bez.sum.ust", n);
    }
    public String getSumVatLabel(){
        // getVatLabel and this getter fall back to the same translation key "umsatzsteuer" but are
        // stored under separate keys, so they can differ once either is set.
        final String e = con.getEinstellung("lieferschein.rp.bez.sum.ust");
        if(e != null)
            return e;
        else
            return con.s("umsatzsteuer");
    }
    public void setSumGrossLabel(final String n){
        con.setEinstellung("lieferschein.rp.bez.sum.brutto", n);
    }
    public String getSumGrossLabel(){
        // The gross sum label falls back to the translation of "summe", not of "brutto".
        final String e = con.getEinstellung("lieferschein.rp.bez.sum.brutto");
        if(e != null)
            return e;
        else
            return con.s("summe");
    }
    public int getRemainingWidth(){
        // The quantity width is always deducted; the other widths only when their header is
        // visible. With nothing stored: 100 - 15 (quantity) - 15 (unit, visible by default) = 70.
        // With all five optional headers shown: 100 - 6 × 15 = 10. There is no lower bound, so
        // stored widths adding up to more than 100 give a negative result.
        int rest = 100 - getQuantityWidth();
        
        if(isHeaderUnitVisible())
            rest -= getUnitWidth();
        if(isHeaderPriceVisible())
            rest -= getPriceWidth();
        if(isHeaderVatRateVisible())
            rest -= getVatRateWidth();
        if(isHeaderVatVisible())
            rest -= getVatWidth();
        if(isHeaderAmountVisible())
            rest -= getAmountWidth();
        
        
        return rest;
    }
    public void setQuantityWidth(final int n){
        // Widths are written as ints through an int overload of setEinstellung and read back as
        // text by the getters, which parse them.
        con.setEinstellung("lieferschein.rp.breite.faktor", n);
    }
    public int getQuantityWidth(){
        // 15 is both the value for a missing key and the fallback handed to TmUtils.pars.
        final String e = con.getEinstellung("lieferschein.rp.breite.faktor");
        if(e != null)
            return TmUtils.pars(e, 15);
        else
            return 15;
    }
    
    public void setUnitWidth(final int n){
        con.setEinstellung("lieferschein.rp.breite.einheit", n);
    }
    public int getUnitWidth(){
        final String e = con.getEinstellung("lieferschein.rp.breite.einheit");
        if(e != null)
            return TmUtils.pars(e, 15);
        else
            return 15;
    }
    public void setPriceWidth(final int n){
        con.setEinstellung("lieferschein.rp.breite.preis", n);
    }
    public int getPriceWidth(){
        final String e = con.getEinstellung("lieferschein.rp.breite.preis");
        if(e != null)
            return TmUtils.pars(e, 15);
        else
            return 15;
    }
    public void setVatRateWidth(final int n){
        con.setEinstellung("lieferschein.rp.breite.ustsatz", n);
    }
    public int getVatRateWidth(){
        final String e = con.getEinstellung("lieferschein.rp.breite.ustsatz");
        if(e != null)
            return TmUtils.pars(e, 15);
        else
            return 15;
    }
    public void setVatWidth(final int n){
        con.setEinstellung("lieferschein.rp.breite.ust", n);
    }
    public int getVatWidth(){
        final String e = con.getEinstellung("lieferschein.rp.breite.ust");
        if(e != null)
            return TmUtils.pars(e, 15);
        else
            return 15;
    }
    
    public void setAmountWidth(final int n){
        con.setEinstellung("lieferschein.rp.breite.betrag", n);
    }
    public int getAmountWidth(){
        final String e = con.getEinstellung("lieferschein.rp.breite.betrag");
        if(e != null)
            return TmUtils.pars(e, 15);
        else
            return 15;
    }
    
	public void setEnvelopeTopMargin(final int n) {
		con.setEinstellung("lieferschein.abstand.umschlag.oben", n);
	}
	public int getEnvelopeTopMargin() {
		// Envelope margins default to 65 top, 25 left and 65 bottom, the same numbers also serving
		// as the TmUtils.pars fallbacks.
		final String e = con.getEinstellung("lieferschein.abstand.umschlag.oben");
		if(e != null)
			return TmUtils.pars(e, 65);
		else
			return 65;
	}
	public void setEnvelopeLeftMargin(final int n) {
		con.setEinstellung("lieferschein.abstand.umschlag.links", n);
	}
	public int getEnvelopeLeftMargin() {
		final String e = con.getEinstellung("lieferschein.abstand.umschlag.links");
		if(e != null)
			return TmUtils.pars(e, 25);
		else
			return 25;
	}
	public void setEnvelopeBottomMargin(final int n) {
		con.setEinstellung("lieferschein.abstand.umschlag.unten", n);
	}
	public int getEnvelopeBottomMargin() {
		final String e = con.getEinstellung("lieferschein.abstand.umschlag.unten");
		if(e != null)
			return TmUtils.pars(e, 65);
		else
			return 65;
	}
    
    
	/**
	 * Hilfe. Neue Folgeposition erstellen und Speichern, eine eingekaufte Position
	 */
    public static void addReceivedArticleRow(final Controller con, final String artikelId, final String artikelnummer,
            final String artikel, final String sourceRecord, final String menge, final String ze,
            final String lagerplatzId, final String lagerplatz, final String lagerplatzDetails) {
        
        String lieferungsnummer = "";
        // Looks up the source row by id in table 10050 and takes its field 8. If nothing matches,
        // lieferungsnummer stays "".
        for(final DataboxZeile zz: con.getData().getTabelle(10050, 0).getZeilen()) {
            // sourceRecord must not be null, since equals is called on it. Ids are compared as
            // text, so "0012" would not match a row with id 12.
            if(sourceRecord.equals("" + zz.getId())){// erkannt
                lieferungsnummer = zz.get(8);
                break;
            }
        }
        
        // Every add...ArticleRow method fills this layout. Field 0 holds the timestamp and 2 to 4
        // the article id, number and name. Field 5 holds a kind code and 6 its translated text.
        // Fields 7/8 and 9/10 take two source references. Fields 11/12 hold the old quantity and
        // unit, 13/14 the new ones. Fields 15/16 hold the old location and details, 17/18 the new
        // ones, and 19/20 the old and new location id. Field 1 is never set.
        DataboxZeile zeile = con.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, artikelId);
        zeile.set(3, artikelnummer);
        zeile.set(4, artikel);
        // Kind code "1"; the other methods use "2" for sold, "3" for added, "4" for changed or
        // merged and "5" for deleted.
        zeile.set(5, "1");
        zeile.set(6, con.s("artikel_aus_lieferung_erhalten"));
        // referenz zur Lieferung
        zeile.set(7, sourceRecord);
        zeile.set(8, lieferungsnummer);
        
        // No old quantity or unit is recorded here, so field 12 is "" and insertRow computes a
        // difference only if ze is also empty.
        zeile.set(9, "");
        zeile.set(10, "");
        zeile.set(11, "");
        zeile.set(12, "");
        
        zeile.set(13, menge);
        zeile.set(14, ze);
        // The old location fields stay empty; only the new location (17, 18 and 20) is filled.
        zeile.set(15, "");
        zeile.set(16, "");
        
        zeile.set(17, lagerplatz);
        zeile.set(18, lagerplatzDetails);
        zeile.set(19, "");
        
        zeile.set(20, lagerplatzId);
        insertRow(zeile);
    }
    /**
     * Hilfe. Neue Folgeposition erstellen und Speichern, eine verkaufte Position
     */
    public static void addSoldArticleRow(final Controller con, final String artikelId, final String artikelnummer,
            final String artikel, final String sourceRecord, final String mengeAlt, final String zeAlt,
            final String menge, final String ze, final String lagerplatzId, final String lagerplatz, final String lagerplatzDetails) {
        
        String bestellnummer = "";
        // Same lookup as for a receipt, but in table 10000 and under the same rules: sourceRecord
        // must not be null, ids are compared as text, and without a match bestellnummer stays "".
        for(final DataboxZeile zz: con.getData().getTabelle(10000, 0).getZeilen()) {
            if(sourceRecord.equals("" + zz.getId())){// erkannt
                bestellnummer = zz.get(8);
                break;
            }
        }
        
        DataboxZeile zeile = con.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, artikelId);
        zeile.set(3, artikelnummer);
        zeile.set(4, artikel);
        zeile.set(5, "2");
        zeile.set(6, con.s("artikel_verkauft"));
        // The receipt reference fields 7 and 8 stay empty, because a sale records its reference in
        // 9 and 10 instead.
        zeile.set(7, "");
        zeile.set(8, "");
        
        // referenz zum verkauf
        zeile.set(9, sourceRecord +"");
        zeile.set(10, bestellnummer);
        zeile.set(11, mengeAlt);
        zeile.set(12, zeAlt);
        zeile.set(13, menge);
        zeile.set(14, ze);
        
        // Old and new location get the same values, so the row records a quantity change at a
        // single location.
        zeile.set(15, lagerplatz);
        zeile.set(16, lagerplatzDetails);
        zeile.set(17, lagerplatz);
        zeile.set(18, lagerplatzDetails);
        zeile.set(19, lagerplatzId);
        zeile.set(20, lagerplatzId);
        
        insertRow(zeile);
    }
    /**
     * Hilfe. Neue Folgeposition erstellen und Speichern, eine neu hinzugefuegte Pos
     */
    public static void addManuallyAddedArticleRow(final Controller con, final String artikelId,
            final String artikelnummer, final String artikel, final String menge,
            final String ze, final String lagerplatzId, final String lagerplatz, final String lagerplatzDetails) {
        
        // Kind code "3": like a receipt but without a source reference. The old quantity and unit
        // stay empty, so field 21 is set only if ze is empty as well.
        DataboxZeile zeile = con.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, artikelId);
        zeile.set(3, artikelnummer);
        zeile.set(4, artikel);
        zeile.set(5, "3");
        zeile.set(6, con.s("artikel_manuell_hinzugefuegt"));
        zeile.set(7, "");
        zeile.set(8, "");
        
        zeile.set(9, "");
        zeile.set(10, "");
        zeile.set(11, "");
        zeile.set(12, "");
        
        zeile.set(13, menge);
        zeile.set(14, ze);
        zeile.set(15, "");
        zeile.set(16, "");
        zeile.set(17, lagerplatz);
        zeile.set(18, lagerplatzDetails);
        zeile.set(19, "");
        zeile.set(20, lagerplatzId);
        
        insertRow(zeile);
    }
    /**
     * Hilfe. Neue Folgeposition erstellen und Speichern, eine geaenderte Position
     */
    public static void addChangedArticleRow(final Controller con, final String artikelId,
            final String artikelnummer, final String artikel,
            final String mengeAlt, final String zeAlt, final String menge, final String ze,
            final String lagerplatzIdAlt, final String lagerplatzAlt, final String lagerplatzDetailsAlt,
            final String lagerplatzIdNeu, final String lagerplatzNeu, final String lagerplatzDetailsNeu) {
        
        // Kind code "4"; the only method here that can record different old and new locations,
        // through its separate Alt and Neu parameters.
        DataboxZeile zeile = con.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, artikelId);
        zeile.set(3, artikelnummer);
        zeile.set(4, artikel);
        zeile.set(5, "4");
        zeile.set(6, con.s("artikel_manuell_geaendert"));
        zeile.set(7, "");
        zeile.set(8, "");
        zeile.set(9, "");
        zeile.set(10, "");
        
        zeile.set(11, mengeAlt);
        zeile.set(12, zeAlt);
        zeile.set(13, menge);
        zeile.set(14, ze);
        
        
        zeile.set(15, lagerplatzAlt);
        zeile.set(16, lagerplatzDetailsAlt);
        zeile.set(17, lagerplatzNeu);
        zeile.set(18, lagerplatzDetailsNeu);
        
        zeile.set(19, lagerplatzIdAlt);
        zeile.set(20, lagerplatzIdNeu);
        
        insertRow(zeile);
    }
    /**
     * Hilfe. Neue Folgeposition erstellen und Speichern, eine geloeschte Position
     */
    public static void addDeletedArticleRow(final Controller con, final String artikelId,
            final String artikelnummer, final String artikel,
            final String mengeAlt, final String zeAlt, final String lagerplatzId, final String lagerplatz,
            final String lagerplatzDetails) {
        
        // Kind code "5". The new quantity is fixed at "0,00" and the new unit repeats zeAlt, so
        // fields 12 and 14 always match and insertRow tries the difference. For example, an old
        // quantity of 3 gives 0 minus 3, a change of minus three.
        DataboxZeile zeile = con.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, artikelId);
        zeile.set(3, artikelnummer);
        zeile.set(4, artikel);
        zeile.set(5, "5");
        zeile.set(6, con.s("artikel_manuell_geloescht"));
        zeile.set(7, "");
        zeile.set(8, "");
        zeile.set(9, "");
        zeile.set(10, "");
        
        zeile.set(11, mengeAlt);
        zeile.set(12, zeAlt);
        zeile.set(13, "0,00");
        zeile.set(14, zeAlt);
        
        
        zeile.set(15, lagerplatz);
        zeile.set(16, lagerplatzDetails);
        zeile.set(17, lagerplatz);
        zeile.set(18, lagerplatzDetails);
        
        zeile.set(19, lagerplatzId);
        zeile.set(20, lagerplatzId);
        
        insertRow(zeile);
    }
    /**
     * Hilfe. Neue Folgeposition erstellen und Speichern, eine zusammengefuegte gesamte Position
     */
    public static void addMergedArticleRow(final Controller con, final String artikelId,
            final String artikelnummer, final String artikel,
            final String mengeAlt, final String zeAlt, final String menge, final String ze,
            final String lagerplatzId, final String lagerplatz, final String lagerplatzDetails) {
        
        // Shares kind code "4" with addChangedArticleRow. Field 6 differs: it holds the changed
        // text followed by the merge translation in parentheses. Old and new location are the
        // same.
        DataboxZeile zeile = con.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, artikelId);
        zeile.set(3, artikelnummer);
        zeile.set(4, artikel);
        zeile.set(5, "4");
        zeile.set(6, con.s("artikel_manuell_geaendert") +" ("+ con.s("zusammenfuegen") +")");
        zeile.set(7, "");
        zeile.set(8, "");
        zeile.set(9, "");
        zeile.set(10, "");
        
        zeile.set(11, mengeAlt);
        zeile.set(12, zeAlt);
        zeile.set(13, menge);
        zeile.set(14, ze);
        
        
        zeile.set(15, lagerplatz);
        zeile.set(16, lagerplatzDetails);
        zeile.set(17, lagerplatz);
        zeile.set(18, lagerplatzDetails);
        
        zeile.set(19, lagerplatzId);
        zeile.set(20, lagerplatzId);
        
        insertRow(zeile);
    }
    
    /**
     * Zeile erstellen. Berechnet die Veränderung
     * @param zeile die zu speichernde Folgeposition
     */
    private static void insertRow(final DataboxZeile zeile) {
        // The change is derived only when old and new unit (fields 12 and 14) are equal, since
        // quantities in different units are not subtracted; otherwise field 21 stays unset.
        // Example: old 5 and new 8 in the same unit gives 8 minus 5 = 3 in field 21. Field 12 must
        // not be null, because equals is called on it.
        if(zeile.get(12).equals(zeile.get(14))){
            // gleicher Vergleichswert, dann die Differenz berechnen
            final TmBetrag alt = TmBetrag.parseStringOhneException(zeile.get(11));
            final TmBetrag neu = TmBetrag.parseStringOhneException(zeile.get(13));
            try {
                zeile.set(21, neu.minus(alt).toString());
            } catch (Exception e) {
            }
        }
        // Each row built by the add methods is stored in table 799 here, whether or not a
        // difference was computed.
        DtoUtilsH2.insertDataboxZeile(799L, zeile);
    }

    
    public static void assignWarehouseId(final Controller con) {
        // Stays -1 unless a row is found. The id taken is that of the first row in table 761 whose
        // field 0 holds "-1"; later matches are ignored.
        int wid = -1;
        for(final DataboxZeile z: con.getData().getTabelle(761, 0).getZeilen()){
            if(z.get(0).equals("-1")){
                // gefunden
                wid = z.getId();
                break;
            }
        }
        // Without such a row nothing in table 760 is touched; the missing id is only logged.
        if(wid == -1) {
            TmLog.log("Error. lagerId is missing.");
            return;
        }
        // Each row of table 760 whose field 11 still holds "-1" gets that id and is saved on its
        // own. Rows already assigned no longer match, so a second call only reaches rows added
        // since.
        for(final DataboxZeile l: con.getData().getTabelle(760, 0).getZeilen()){
            if(l.get(11).equals("-1")){
                // ein zu beziehendes Lager
                l.set(11, ""+ wid);
                con.getData().updateTabelle(760, l);
            }
        }
            
    }

    
    public static void recalculateRowSums(final Controller con) {
        for(final DataboxZeile l: con.getData().getTabelle(760, 0).getZeilen()){
            try {
                // Field 7 is checked against quantity (field 9) times unit price (field 8). If it
                // differs, field 7 is overwritten and the row is saved.
                final TmBetrag anzahl = TmBetrag.parseString(l.get(9));
                // Quantity and price are parsed before the empty check. A row with an unreadable
                // quantity or price therefore reaches the catch and is logged even when its field
                // 7 is empty.
                final TmBetrag preis = TmBetrag.parseString(l.get(8));
                // Rows with an empty field 7 are skipped. Example: quantity 2 and price 3,50 give
                // 7,00. A stored 6,00 is replaced and the change logged, while a stored 7,00
                // leaves the row unsaved.
                if(l.get(7).isEmpty() == false){
                    final TmBetrag gespeichert = TmBetrag.parseString(l.get(7));
                    final TmBetrag sum = anzahl.multiplizieren(preis);
                    if(gespeichert.istGleich(sum) == false){
                        // berichtigen
                        TmLog.log("Zaplatka2 sum: "+ gespeichert.toString() +" to "+ sum.toString());
                        // The new amount is written in TmBetrag's own text form and the row is
                        // then saved through updateTabelle.
                        l.set(7, "" + sum.toString());
                        con.getData().updateTabelle(760, l);
                    }
                }
            } catch (Exception e) {
                // A row whose fields do not parse stays as it is and is logged; the rows after it
                // are still checked.
                TmLog.log("Zaplatka2 row " + l.getId() + ": " + e);
            }
        }
    }
}
