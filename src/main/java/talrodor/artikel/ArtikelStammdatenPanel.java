/*
 * Shows one article row (DataboxZeile) in a Swing form for display and editing, and writes the
 * edited values back into a row. The constructor builds the components, then initGuiTexts sets
 * translated labels, fills the combos from the controller's data tables and preselects default
 * entries. setObjToGui takes one of two paths: with null it only generates the next free article
 * number, otherwise it copies the row's columns into the fields. sindEingabenKorrekt checks the
 * input, and setGuiToObj writes the fields back, adding a new entry to table 710 when the typed
 * tax rate is not in it. createdStamp is shared by these methods: it is displayed, written to
 * column 0, and used by isNummerVergeben to tell the current article apart from others. The four
 * "auswaehlen" buttons open settings dialogs and pass this panel to a listener object.
 */
package talrodor.artikel;

import java.awt.Dimension;

import javax.swing.JOptionPane;

import talrodor.artikel.einstellungen.panel.EinheitEinstellungPanel;
import talrodor.artikel.einstellungen.panel.KategorieEinstellungPanel;
import talrodor.artikel.einstellungen.panel.StatusEinstellungPanel;
import talrodor.artikel.einstellungen.panel.SubkategorieEinstellungPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

/**
 * Panel zur Anzeige/Änderung der Artikel Stammdaten
 *
 */
public final class ArtikelStammdatenPanel extends javax.swing.JPanel implements InterfacePanel_Edit {
    
    /**
     * Set in the constructor after initComponents but before initGuiTexts, which needs it for
     * texts (s), data tables, settings, currency and time formats.
     */
    Controller controller; // Referenz auf den Controller
    /**
     * Stays false while initComponents and initGuiTexts run, so any call to isFormInitialisiert
     * made during construction, for example from a combo listener firing while a combo is filled,
     * sees false.
     */
    private boolean formInitialised = false;
    /**
     * Creation timestamp of the shown article. It starts as the current time in initGuiTexts and
     * is replaced from column 0 only when setObjToGui gets a row with a non-empty column 0.
     * setGuiToObj writes it to column 0, and isNummerVergeben uses it to skip the article's own
     * row.
     */
    private String createdStamp;
    /**
     * Last-update timestamp, used only for the two update labels. setGuiToObj never reads it and
     * works out column 2 on its own.
     */
    private String updatedStamp;

    /** Creates new form ArtikelStammdatenPanel */
    public ArtikelStammdatenPanel(final Controller controller) {
        
        // GUI initialisieren
        initComponents();

        // Feld-Referenz ist Controller
        this.controller = controller;

        // Texte anzeigen/setzen
        this.initGuiTexts();
        
        // Set as the last step, so the flag turns true only after every label, combo and default
        // selection is in place.
        formInitialised = true;
    }

    /**
     * Getter
     * @return title für den EditPanel
     */
    @Override
    public String getPanelTitelEdit() {
        // Empty string for both edit and new mode, so this panel supplies no title text of its
        // own.
        return "";
    }

    /**
     * Getter
     * @return title für den NewPanel
     */
    @Override
    public String getPanelTitelNew() {
        return "";
    }

    /**
     * Texte der GUI anzeigen/setzen
     */
    private void initGuiTexts() {

        // createdStamp hier noch nicht vorhanden
        this.createdStamp = TmTimestamp.getCurTimeStamp();
        // A new form shows the same created and updated date and time, both taken from one
        // timestamp read.
        this.updatedStamp = this.createdStamp;

        // initComponents gives the text fields contents such as "jTextField1", so each field is
        // emptied explicitly in this method.
        tfArtikelbezeichnung.setText("");
        tfArtikelnummer.setText("");

        // ------------------------- Beschriftung ----------------------------
        ((javax.swing.border.TitledBorder) this.pnlHinweis.getBorder()).setTitle(controller.s("hinweis"));
        // Replaces the hint text set in initComponents with the translated text for this key. The
        // border title just above is translated the same way.
        this.taHinweis.setText(controller.s("hier_werden_nur_stammdaten_eines_artikeln_bearbeitet._weitere_attribute_koennen_unter_dem_ersten_reiter_des_programms_bearbeitet_werden."));

        // Every label takes the translated text for its key with a colon appended. A missing
        // translation therefore depends on what controller.s returns for that key.
        this.lblArtikelbezeichnung.setText(controller.s("artikelbezeichnung") + ":");
        this.lblArtikelnummer.setText(controller.s("artikelnummer") + ":");
        this.lblBarcode.setText(controller.s("barcode") + ":");
        this.lblCreatedt.setText(controller.s("createdt") + ":");
        this.lblUpdatedt.setText(controller.s("updatedt") + ":");
        this.lblKategorie.setText(controller.s("kategorie") + ":");
        this.lblSubkategorie.setText(controller.s("subkategorie") + ":");
        this.lblStatus.setText(controller.s("status") + ":");
        this.lblBeschreibung.setText(controller.s("beschreibung") + ":");
        this.lblEinheit.setText(controller.s("einheit") + ":");
        this.lblUmsatzsteuersatz.setText(controller.s("umsatzsteuersatz") + ":");
        this.lblMindestbestand.setText(controller.s("mindestbestandmenge") + ":");
        this.lblAnzahl.setText(controller.s("anzahl") + ":");
        this.lblVerkaufspreis1.setText(controller.s("verkaufspreis_1") + ":");
        this.lblVerkaufspreis2.setText(controller.s("verkaufspreis_2") + ":");
        this.lblLagerwertEk.setText(controller.s("lagerwert_ek") + ":");
        this.lblLagerwertVk1.setText(controller.s("lagerwert_vk1") + ":");
        this.lblLagerwertVk2.setText(controller.s("lagerwert_vk2") + ":");

        // All four selection buttons share one translation key.
        this.btnKategorie.setText(controller.s("auswaehlen..."));
        this.btnSubkategorie.setText(controller.s("auswaehlen..."));
        this.btnStatus.setText(controller.s("auswaehlen..."));
        this.btnEinheit.setText(controller.s("auswaehlen..."));

        this.updatedStamp = this.createdStamp;
        // Date and time are shown in separate labels. The date comes from the controller, the time
        // from the controller's long time format, both parsed from the same timestamp string.
        lblCreatedDate.setText(TmDatum.getGuiDatumAusTS(this.controller, this.createdStamp));
        lblCreatedTime.setText(TmZeit.getZeitAusTS(this.controller.getFormatTmZeitLang(), this.createdStamp));
        lblUpdatedDate.setText(TmDatum.getGuiDatumAusTS(this.controller, this.updatedStamp));
        lblUpdatedTime.setText(TmZeit.getZeitAusTS(this.controller.getFormatTmZeitLang(), this.updatedStamp));

        // Every currency label (both sales prices and the three stock values) shows the same
        // symbol from the controller.
        lblWaehrungVerkaufspreis1.setText(controller.getWaehrungszeichen());
        lblWaehrungVerkaufspreis2.setText(controller.getWaehrungszeichen());
        lblWaehrungVk1.setText(controller.getWaehrungszeichen());
        lblWaehrungVk2.setText(controller.getWaehrungszeichen());
        lblWaehrungEk.setText(controller.getWaehrungszeichen());

        // After clearing the description, the category combo is filled next and the subcategory
        // combo is rebuilt from the category that ends up selected.
        this.taBeschreibung.setText("");
        // Kategorie
        Databox_Combobox.fillComboAusDatabox(controller, kategorieCombo, 706, 0, 2);


        // Subkategorie
        this.fillSubkategorieCombo();

        // Minimum stock starts empty. sindEingabenKorrekt accepts an empty value, and setGuiToObj
        // passes it through parseStringOhneException.
        this.tfMindestbestand.setText("");

        // Einheit
        Databox_Combobox.fillComboAusDatabox(controller, einheitCombo, 708, 1, 6);
        // Picks the default unit: the first row of table 708 (variant 1) whose column 4 is "J"
        // selects its column 6 value in the unit combo. Column 6 is also the column passed to
        // fillComboAusDatabox above. The break makes only the first flagged row count. If no row
        // is flagged, the selection left by the fill call stays.
        for (DataboxZeile zeile : controller.getData().getTabelle(708, 1).getZeilen()) {
            
            // Only an exact "J" counts. Any other value in column 4, including "N", leaves the row
            // unselected.
            if (zeile.get(4).equals("J")) {
                TmUtils.setComboItem(zeile.get(6), einheitCombo);
                break;
            }
        }
        // Called directly because the selection was just changed by code and the listener from
        // TmListeners.initListener is attached only at the end of this method. Without this call
        // the unit labels would keep "St." from initComponents.
        feldeGeaendert(1);

        // Umsatzsteuersatz
        Databox_Combobox.fillComboAusDatabox(controller, umsatzsteuerCombo, 710, 1, 5);
        // Same default search for the tax rate combo: the first row of table 710 (variant 1) with
        // "J" in column 4 selects its column 5 value. setGuiToObj looks up and stores rates in the
        // same column 5.
        for (DataboxZeile zeile : controller.getData().getTabelle(710, 1).getZeilen()) {
            if (zeile.get(4).equals("J")) {
                TmUtils.setComboItem(zeile.get(5), umsatzsteuerCombo);
                break;
            }
        }

        // Stays empty for an existing row until setObjToGui copies column 11. For a new article,
        // setObjToGui(null) fills in the generated number.
        this.tfArtikelnummer.setText("");

        // Status
        Databox_Combobox.fillComboAusDatabox(controller, statusCombo, 709, 0, 2);

        this.tfBarcode.setText("");

        this.tfVerkaufspreis1.setText("");

        this.tfVerkaufspreis2.setText("");

        // The three stock-value fields and the count are made non-editable in initComponents, so
        // they only ever show what setObjToGui copies from a row.
        this.tfLagerwertEk.setText("");

        this.tfLagerwertVk1.setText("");

        this.tfLagerwertVk2.setText("");

        this.tfAnzahl.setText("");

        // Index 1 is the only value feldeGeaendert acts on. It is registered last, after all
        // programmatic selections are done.
        TmListeners.initListener(this, einheitCombo, 1); // setzt lblEinheitStk1,... Text
    }

    /**
     * setzt Zeilen-Daten in die GUI-Felder.
     * @param zeile Zeileninhalt
     */
    @Override
    public void setObjToGui(final DataboxZeile zeile) {

        // Null means a new article: only the article number is generated and every other field
        // keeps what initGuiTexts set, including the current-time stamps.
        if (zeile == null ) {
            // Nächste freie Nummer aus Zähler + Präfix
            String praefix = controller.getData().getEinstellungen().getEinstellung("num.praefix.700");
            // A missing prefix setting turns into an empty prefix, so numbers are the bare
            // counter, e.g. "1", "2".
            if (praefix == null) {
                praefix = "";
            }

            // The counter is stored as text in the settings under the same "700" suffix as the
            // prefix.
            String strZaehler = controller.getData().getEinstellungen().getEinstellung("num.nummer.700");
            // A missing or non-numeric counter leaves iZaehler at 0, so numbering then restarts at
            // 1. The exception is swallowed on purpose to allow that fallback.
            int iZaehler = 0;
            try {
                if (strZaehler != null) { iZaehler = Integer.parseInt(strZaehler); }
            } catch (Exception exp) {}

            // erhöhen, solange die Nummer vergeben ist
            do {
                // Increments at least once before checking. Example: prefix "A-" and stored
                // counter 41 give "A-42". If another article already has "A-42", the loop moves on
                // to "A-43" and stops at the first free one.
                iZaehler++;
            } while (isNummerVergeben(praefix + iZaehler));

            // The new counter is written back as soon as the number is generated, so the next
            // setObjToGui(null) continues from it even if this article is never saved.
            controller.getData().getEinstellungen().setEinstellung("num.nummer.700", iZaehler + "");
            // Only the generated number is shown. The following return skips the timestamp and
            // field copying below, which need a row.
            this.tfArtikelnummer.setText(praefix + iZaehler);
            return;
        }

        // Timestamps; a row without them is a copy, which has no stock entries (16..20) of its own
        if (!zeile.get(0).isEmpty()) {
            // The row's own creation stamp replaces the current time from initGuiTexts. A row
            // without one keeps the fresh stamp and is therefore treated as a different article by
            // isNummerVergeben.
            this.createdStamp = zeile.get(0);
        } else {
            // Columns 16 through 20 are cleared in the row object passed in, so the caller's row
            // is changed too, not just the display. An empty column 19 later makes setGuiToObj
            // reset count and stock values.
            for (int i = 16; i <= 20; i++) {
                zeile.set(i, "");
            }
        }
        // When column 2 is empty, updatedStamp keeps its earlier value, which for a fresh panel
        // equals createdStamp.
        if (!zeile.get(2).isEmpty()) {
            this.updatedStamp = zeile.get(2);
        }
        // Labels are refreshed here because either stamp may have changed from the values shown by
        // initGuiTexts.
        lblCreatedDate.setText(TmDatum.getGuiDatumAusTS(this.controller, this.createdStamp));
        lblCreatedTime.setText(TmZeit.getZeitAusTS(this.controller.getFormatTmZeitLang(), this.createdStamp));
        lblUpdatedDate.setText(TmDatum.getGuiDatumAusTS(this.controller, this.updatedStamp));
        lblUpdatedTime.setText(TmZeit.getZeitAusTS(this.controller.getFormatTmZeitLang(), this.updatedStamp));

        // Column layout used by this panel: 4 name, 5 description, 7 category, 8 subcategory, 9
        // minimum stock, 10 unit, 11 article number, 12 status, 13 barcode, 14 and 15 sales
        // prices, 16 to 18 stock values, 19 count, 21 tax rate.
        tfArtikelbezeichnung.setText(zeile.get(4));
        taBeschreibung.setText(zeile.get(5));
        // Category is selected before subcategory because the subcategory items are built from the
        // selected category, and kategorieComboActionPerformed rebuilds that list when the
        // category combo fires.
        TmUtils.setComboItem(zeile.get(7), kategorieCombo);
        TmUtils.setComboItem(zeile.get(8), subkategorieCombo);
        this.tfMindestbestand.setText(zeile.get(9));
        // The unit labels are updated by hand after the selection, as in initGuiTexts.
        TmUtils.setComboItem(zeile.get(10), einheitCombo);
        feldeGeaendert(1);

        // The tax rate in column 21 is selected in the combo. Because that combo is editable, a
        // value not in its list can still appear there.
        TmUtils.setComboItem(zeile.get(21), umsatzsteuerCombo);
        this.tfArtikelnummer.setText(zeile.get(11));
        TmUtils.setComboItem(zeile.get(12), statusCombo);
        tfBarcode.setText(zeile.get(13));
        tfVerkaufspreis1.setText(zeile.get(14));
        tfVerkaufspreis2.setText(zeile.get(15));
        // Stock values and count are copied as plain text, without parsing, into the read-only
        // fields.
        tfLagerwertEk.setText(zeile.get(16));
        tfLagerwertVk1.setText(zeile.get(17));
        tfLagerwertVk2.setText(zeile.get(18));
        tfAnzahl.setText(zeile.get(19));
    }

    @Override
    public DataboxZeile getObj() {
        return null;
    }

    /**
     * Rebuilds the subcategory list: an empty first entry, then column 4 of every row in table 707
     * (variant 0) whose column 2 equals the selected category value. When the category is unset,
     * getKategorieValue returns "", so only rows with an empty column 2 are listed.
     */
    final void fillSubkategorieCombo() {
        // The category is read before the list is cleared, so clearing the subcategory combo
        // cannot affect the value used for filtering.
        String selKategorie = getKategorieValue();

        // Removing all items also drops the current subcategory selection. Callers that need a
        // subcategory selected must set it again afterwards, as setObjToGui does.
        subkategorieCombo.removeAllItems();
        // The leading empty entry lets an article have no subcategory.
        subkategorieCombo.addItem("");

        // Matching uses exact string equality on column 2, so a category value that differs only
        // in case or spacing matches no subcategories.
        for (DataboxZeile zeile : controller.getData().getTabelle(707, 0).getZeilen()) {
            if (zeile.get(2).equals(selKategorie)) {
                subkategorieCombo.addItem(zeile.get(4));
            }
        }
    }

    /**
     * Ermittelt den Wert des aktuellen Eintrags in der Kategorie-Combo
     * @return value der Kategorie, leer wenn der erste Eintrag gewählt ist
     */
    final String getKategorieValue() {
        // Value ermitteln
        int index = kategorieCombo.getSelectedIndex() - 1;
        // Selected index 0 (the first entry) gives -1, and no selection (index -1) gives -2. Both
        // return "" without asking TmUtils.
        if (index < 0) { return ""; }
        // For any later entry the value comes from TmUtils.getComboValue, not from the shifted
        // index computed above.
        return TmUtils.getComboValue(kategorieCombo);
    }

    /**
     * Gibt eine Fehlermeldung aus, wenn nicht alle bennötigten Felder vorhanden sind/oder fehlerhaft sind
     */
    @Override
    public boolean sindEingabenKorrekt() {
        
        // Collects missing and invalid fields so they can all be reported in one message at the
        // end. Only the duplicate number check reports on its own.
        FehlerMeldungController fehlerMeld = new FehlerMeldungController();

        // Prüfung 1: wenn Nummer schon vergeben
        if (isNummerVergeben(tfArtikelnummer.getText())) {
            // The duplicate check runs first and returns at once with its own error dialog, so
            // mandatory-field errors are not shown in the same pass. An empty number also counts
            // as taken when another article's column 11 is empty, and then this dialog appears
            // instead of the empty-field error.
            JOptionPane.showMessageDialog(null,
                    controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
                    controller.s("fehler"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Prüfung 2: Pflichtfelder
        if (tfArtikelbezeichnung.getText().trim().isEmpty()) {
            // Name and number are checked after trimming, so text made only of spaces counts as
            // empty.
            fehlerMeld.addFehlerLeeresFeld(controller.s("artikelbezeichnung"));
        }
        if (tfArtikelnummer.getText().trim().isEmpty()) {
            fehlerMeld.addFehlerLeeresFeld(controller.s("artikelnummer"));
        }

        // The tax rate is read from the editable combo, so it may be a typed value not in table
        // 710.
        String sUSt = TmUtils.getComboValue(umsatzsteuerCombo);
        if (sUSt.trim().isEmpty()) {
            fehlerMeld.addFehlerLeeresFeld(controller.s("umsatzsteuersatz"));
        }
        // Parsed only to test the format, and the result is discarded. setGuiToObj parses the same
        // text again with the non-throwing variant.
        try { TmBetrag.parseString(sUSt.trim()); }
        catch (Exception exp) {
            fehlerMeld.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
        }

        // kann leer sein, wenn dann muss es korrekt sein
        String sMindestbestand = tfMindestbestand.getText();
        // Unlike the tax rate, these optional values are not trimmed before parsing, so whether
        // surrounding spaces pass depends on TmBetrag.parseString.
        if (!sMindestbestand.isEmpty()) {

            try { TmBetrag.parseString(sMindestbestand); }
            catch (Exception exp) {
                fehlerMeld.addFehlerInkorrektesFeld(controller.s("mindestbestandmenge"));
            }
        }

        // kann leer sein, wenn dann muss es korrekt sein
        String sVk1 = tfVerkaufspreis1.getText();
        // An empty first sales price is allowed, and setGuiToObj stores it as an empty column.
        if (!sVk1.isEmpty()) {

            try { TmBetrag.parseString(sVk1); }
            catch (Exception exp) {
                fehlerMeld.addFehlerInkorrektesFeld(controller.s("verkaufspreis_1"));
            }
        }

        // kann leer sein, wenn dann muss es korrekt sein
        String sVk2 = tfVerkaufspreis2.getText();
        // Same rule for the second sales price: empty is allowed, anything else must parse.
        if (!sVk2.isEmpty()) {
            
            try { TmBetrag.parseString(sVk2); }
            catch (Exception exp) {
                fehlerMeld.addFehlerInkorrektesFeld(controller.s("verkaufspreis_2"));
            }
        }

        // Fehler anzeigen
        if (fehlerMeld.istFehlerhaft()) {
            // All collected field errors are shown together before false is returned.
            fehlerMeld.showFehlermeldung(controller); // Anzeige
            return false;
        }

        // True only when the number is free and no field error was collected.
        return true;
    }

    /**
     * Schreibt Inhalte aus den GUI-Feldern in ein DataboxZeile-Obj
     * @param zeile Zielzeile
     */
    @Override
    public void setGuiToObj(final DataboxZeile zeile) {

        // For a copied row (empty column 0) this is the current-time stamp from initGuiTexts, so
        // the copy gets its own creation stamp.
        zeile.set(0, this.createdStamp);
        // A row without an update stamp is a new one, so its update stamp equals its creation
        // stamp. An existing row gets the current time as its update stamp.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, this.createdStamp);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }
        // Name and description are stored as typed, without trimming.
        zeile.set(4, tfArtikelbezeichnung.getText());
        zeile.set(5, taBeschreibung.getText());
        zeile.set(7, TmUtils.getComboValue(kategorieCombo));
        zeile.set(8, TmUtils.getComboValue(subkategorieCombo));
        // Minimum stock is always stored in TmBetrag's string form, even when the field is empty.
        zeile.set(9, TmBetrag.parseStringOhneException(tfMindestbestand.getText()).toString());
        // Category, subcategory, unit and status are stored as combo values from
        // TmUtils.getComboValue, not as the displayed text.
        zeile.set(10, TmUtils.getComboValue(einheitCombo));

        // USt-Satz: in Tabelle 710 suchen, sonst neuen Eintrag anlegen
        TmBetrag btrUSt = TmBetrag.parseStringOhneException(TmUtils.getComboValue(umsatzsteuerCombo).trim());
        // This normalised string is both what is compared against column 5 of table 710 and what
        // is stored in column 21, so lookup and stored value always match.
        String ustWert = btrUSt.toString();
        
        // Linear search through table 710 (variant 1). The break stops at the first row with an
        // equal column 5.
        boolean ustVorhanden = false;
        for (DataboxZeile satz : controller.getData().getTabelle(710, 1).getZeilen()) {
            if (satz.get(5).equals(ustWert)) {

                // Eintrag vorhanden
                ustVorhanden = true;
                break;
            }
        }
        
        // Wenn keinen Eintrag
        if (!ustVorhanden) {
            // Eintrag erstellen
            DataboxZeile neuerSatz = controller.newDto();
            // Columns 2 and 0 of the new entry get two separate current-time readings.
            neuerSatz.set(2, TmTimestamp.getCurTimeStamp());
            neuerSatz.set(0, TmTimestamp.getCurTimeStamp());
            // "N" in column 4 keeps the new rate out of the "J" default search in initGuiTexts.
            neuerSatz.set(4, "N");
            neuerSatz.set(5, ustWert);
            // The rate is added to the data at once, so a later form lists it in the tax rate
            // combo.
            controller.getData().add(710, neuerSatz);
        }

        // Column 21 gets the same normalised text that was used for the lookup.
        zeile.set(21, btrUSt.toString());

        // The article number is written exactly as in the field. Uniqueness must already have been
        // checked by sindEingabenKorrekt.
        zeile.set(11, tfArtikelnummer.getText());
        zeile.set(12, TmUtils.getComboValue(statusCombo));
        zeile.set(13, tfBarcode.getText());

        // An empty price stays an empty column instead of going through the parser, so "no price"
        // stays distinct from a parsed amount.
        if (tfVerkaufspreis1.getText().isEmpty()){
            zeile.set(14, "");
        } else {
            zeile.set(14, TmBetrag.parseStringOhneException(tfVerkaufspreis1.getText()).toString());
        }
        if (tfVerkaufspreis2.getText().isEmpty()) {
            zeile.set(15, "");
        } else {
            zeile.set(15, TmBetrag.parseStringOhneException(tfVerkaufspreis2.getText()).toString());
        }

        // The read-only stock fields are copied back unchanged, keeping the values loaded by
        // setObjToGui.
        zeile.set(16, tfLagerwertEk.getText());
        zeile.set(17, tfLagerwertVk1.getText());
        zeile.set(18, tfLagerwertVk2.getText());

        // An empty count (a new article, or a copy whose columns 16 to 20 were cleared) sets count
        // and all three stock values to a new TmBetrag's string form. This overwrites what was
        // just copied into columns 16 to 18.
        if (tfAnzahl.getText().isEmpty()) {
            zeile.set(19, new TmBetrag().toString());
            zeile.set(16, new TmBetrag().toString());
            zeile.set(17, new TmBetrag().toString());
            zeile.set(18, new TmBetrag().toString());
        }
        return;
    }

    /**
     * True when any row of table 700 (variant 0) has this number in column 11 and a different
     * creation stamp in column 0. Example: editing the article with stamp S and number "A-7" skips
     * its own row (S, "A-7"), but a row (T, "A-7") returns true. A copy carries a fresh stamp, so
     * its copied number counts as taken.
     */
    private boolean isNummerVergeben(final String nummer) {
        // Nummer bei einem anderen Artikel vorhanden?
        for (DataboxZeile artikel : controller.getData().getTabelle(700, 0).getZeilen()) {
            // Exact string comparison: "A-7" and "a-7" count as different numbers.
            if (artikel.get(11).equals(nummer)
                    && !artikel.get(0).equals(createdStamp)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Methoden im Panel nach der Änderung eines Feldes durchführen
     * @param index == 1 => Einheit hat sich geändert
     */
    @Override
    public void feldeGeaendert(final int index) {
        // Only index 1, the unit combo, is handled. Every other index is ignored.
        if (index == 1) {
            // einheit-titel
            String einheit = TmUtils.getComboValue(einheitCombo);
            // Both unit labels, beside minimum stock and beside the count, show the selected unit
            // value.
            lblEinheitStk1.setText(einheit);
            lblEinheitStk2.setText(einheit);
        }
    }

    @Override
    public javax.swing.JPanel getPanel() {
        // The panel itself is the component placed into the surrounding dialog.
        return this;
    }

    @Override
    public boolean isFormInitialisiert() {
        // Reports the flag that the constructor sets as its final step.
        if (formInitialised) {
            return true;
        }
        return false;
    }

    @Override
    public boolean tabEscFragen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageTitle() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageMess() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean tabEscClickSave() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabEscClickCancel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabClose(final int index) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setEnterKeyListener(IListener listener) {
        // Only the six editable single-line text fields get the listener. The description area,
        // combos and read-only stock fields are not registered.
        TmListeners.initEnterListener(listener, this.tfArtikelbezeichnung);
        TmListeners.initEnterListener(listener, this.tfArtikelnummer);
        TmListeners.initEnterListener(listener, this.tfBarcode);
        TmListeners.initEnterListener(listener, this.tfMindestbestand);
        TmListeners.initEnterListener(listener, this.tfVerkaufspreis1);
        TmListeners.initEnterListener(listener, this.tfVerkaufspreis2);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates every component. Texts and combo items set here are overwritten by initGuiTexts,
        // except fixed ones such as "%".
        pnlHinweis = new javax.swing.JPanel();
        scrollHinweis = new javax.swing.JScrollPane();
        taHinweis = new javax.swing.JTextArea();
        pnlStammdaten = new javax.swing.JPanel();
        lblArtikelbezeichnung = new javax.swing.JLabel();
        tfArtikelbezeichnung = new javax.swing.JTextField();
        lblArtikelnummer = new javax.swing.JLabel();
        tfArtikelnummer = new javax.swing.JTextField();
        lblCreatedt = new javax.swing.JLabel();
        lblCreatedDate = new javax.swing.JLabel();
        lblCreatedTime = new javax.swing.JLabel();
        lblUpdatedt = new javax.swing.JLabel();
        lblUpdatedDate = new javax.swing.JLabel();
        lblUpdatedTime = new javax.swing.JLabel();
        lblKategorie = new javax.swing.JLabel();
        kategorieCombo = new javax.swing.JComboBox();
        btnKategorie = new javax.swing.JButton();
        lblSubkategorie = new javax.swing.JLabel();
        subkategorieCombo = new javax.swing.JComboBox();
        btnSubkategorie = new javax.swing.JButton();
        lblStatus = new javax.swing.JLabel();
        statusCombo = new javax.swing.JComboBox();
        btnStatus = new javax.swing.JButton();
        lblBeschreibung = new javax.swing.JLabel();
        scrollBeschreibung = new javax.swing.JScrollPane();
        taBeschreibung = new javax.swing.JTextArea();
        einheitCombo = new javax.swing.JComboBox();
        lblMindestbestand = new javax.swing.JLabel();
        lblBarcode = new javax.swing.JLabel();
        tfBarcode = new javax.swing.JTextField();
        lblEinheit = new javax.swing.JLabel();
        btnEinheit = new javax.swing.JButton();
        tfMindestbestand = new javax.swing.JTextField();
        lblWaehrungEk = new javax.swing.JLabel();
        tfLagerwertEk = new javax.swing.JTextField();
        lblLagerwertEk = new javax.swing.JLabel();
        lblAnzahl = new javax.swing.JLabel();
        tfAnzahl = new javax.swing.JTextField();
        lblWaehrungVk1 = new javax.swing.JLabel();
        tfLagerwertVk1 = new javax.swing.JTextField();
        lblLagerwertVk1 = new javax.swing.JLabel();
        lblLagerwertVk2 = new javax.swing.JLabel();
        tfLagerwertVk2 = new javax.swing.JTextField();
        lblWaehrungVk2 = new javax.swing.JLabel();
        tfVerkaufspreis1 = new javax.swing.JTextField();
        lblWaehrungVerkaufspreis1 = new javax.swing.JLabel();
        tfVerkaufspreis2 = new javax.swing.JTextField();
        lblWaehrungVerkaufspreis2 = new javax.swing.JLabel();
        lblVerkaufspreis1 = new javax.swing.JLabel();
        lblVerkaufspreis2 = new javax.swing.JLabel();
        lblEinheitStk1 = new javax.swing.JLabel();
        lblEinheitStk2 = new javax.swing.JLabel();
        umsatzsteuerCombo = new javax.swing.JComboBox();
        lblUmsatzsteuersatz = new javax.swing.JLabel();
        lblProzent = new javax.swing.JLabel();

        // The border title set here is replaced with a translated one in initGuiTexts. That code
        // casts the border to TitledBorder, so it must stay a titled border.
        pnlHinweis.setBorder(javax.swing.BorderFactory.createTitledBorder("Hinweis"));

        scrollHinweis.setBorder(null);

        // Read-only, unfocusable and in the panel's background colour, so the hint reads like a
        // wrapped label that Tab skips.
        taHinweis.setEditable(false);
        taHinweis.setBackground(javax.swing.UIManager.getDefaults().getColor("Panel.background"));
        taHinweis.setColumns(20);
        taHinweis.setFont(new java.awt.Font("Arial Unicode MS", java.awt.Font.PLAIN, 12));
        taHinweis.setLineWrap(true);
        taHinweis.setRows(2);
        taHinweis.setText("Hier werden nur Stammdaten eines Artikeln angezeigt. Weitere Attribute können unter dem ersten Reiter des Programms bearbeitet werden.");
        taHinweis.setWrapStyleWord(true);
        taHinweis.setBorder(null);
        taHinweis.setFocusable(false);
        scrollHinweis.setViewportView(taHinweis);

        javax.swing.GroupLayout pnlHinweisLayout = new javax.swing.GroupLayout(pnlHinweis);
        pnlHinweis.setLayout(pnlHinweisLayout);
        pnlHinweisLayout.setHorizontalGroup(
            pnlHinweisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlHinweisLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollHinweis, javax.swing.GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlHinweisLayout.setVerticalGroup(
            pnlHinweisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlHinweisLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollHinweis, javax.swing.GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
                .addContainerGap())
        );

        lblArtikelbezeichnung.setText("Artikelbezeichnung:");

        tfArtikelbezeichnung.setText("jTextField1");

        lblArtikelnummer.setText("Artikelnummer:");

        tfArtikelnummer.setText("jTextField3");

        lblCreatedt.setText("Createdt:");

        lblCreatedDate.setText("jLabel8");

        lblCreatedTime.setText("jLabel9");

        lblUpdatedt.setText("Last Update:");

        lblUpdatedDate.setText("jLabel10");

        lblUpdatedTime.setText("jLabel11");

        lblKategorie.setText("Kategorie:");

        kategorieCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Every action event of the category combo rebuilds the subcategory list.
        kategorieCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kategorieComboActionPerformed(evt);
            }
        });

        btnKategorie.setText("auswählen...");
        btnKategorie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnKategorieActionPerformed(evt);
            }
        });

        lblSubkategorie.setText("Subkategorie:");

        subkategorieCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        btnSubkategorie.setText("auswählen...");
        btnSubkategorie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubkategorieActionPerformed(evt);
            }
        });

        lblStatus.setText("Status:");

        statusCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        btnStatus.setText("auswählen...");
        btnStatus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnStatusActionPerformed(evt);
            }
        });

        lblBeschreibung.setText("Beschreibung:");

        taBeschreibung.setColumns(20);
        taBeschreibung.setFont(new java.awt.Font("Arial Unicode MS", java.awt.Font.PLAIN, 13));
        taBeschreibung.setLineWrap(true);
        taBeschreibung.setRows(3);
        scrollBeschreibung.setViewportView(taBeschreibung);

        einheitCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        lblMindestbestand.setText("Mindestbestandmenge:");
        lblMindestbestand.setToolTipText("");

        lblBarcode.setText("Barcode:");

        tfBarcode.setText("jTextField4");

        lblEinheit.setText("Einheit:");

        btnEinheit.setText("auswählen...");
        btnEinheit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEinheitActionPerformed(evt);
            }
        });

        tfMindestbestand.setText("jTextField2");

        lblWaehrungEk.setText("jLabel25");

        // The stock fields are neither editable nor focusable, so the user can only view them.
        // Their values come only from loaded rows or the reset in setGuiToObj.
        tfLagerwertEk.setEditable(false);
        tfLagerwertEk.setText("jTextField9");
        tfLagerwertEk.setFocusable(false);

        lblLagerwertEk.setText("Lagewert EK:");

        lblAnzahl.setText("Anzahl auf der Lager:");

        tfAnzahl.setEditable(false);
        tfAnzahl.setText("jTextField10");
        tfAnzahl.setFocusable(false);

        lblWaehrungVk1.setText("jLabel21");

        tfLagerwertVk1.setEditable(false);
        tfLagerwertVk1.setText("jTextField7");
        tfLagerwertVk1.setFocusable(false);

        lblLagerwertVk1.setText("Lagewert VK1:");

        lblLagerwertVk2.setText("Lagewert VK2:");

        tfLagerwertVk2.setEditable(false);
        tfLagerwertVk2.setText("jTextField8");
        tfLagerwertVk2.setFocusable(false);

        lblWaehrungVk2.setText("jLabel22");

        tfVerkaufspreis1.setText("jTextField5");

        lblWaehrungVerkaufspreis1.setText("jLabel19");

        tfVerkaufspreis2.setText("jTextField6");

        lblWaehrungVerkaufspreis2.setText("jLabel20");

        lblVerkaufspreis1.setText("Verkaufspreis 1:");

        lblVerkaufspreis2.setText("Verkaufspreis 2:");

        lblEinheitStk1.setText("St.");

        lblEinheitStk2.setText("St.");

        // Editable, so a rate not in the list can be typed. setGuiToObj then adds it to table 710.
        umsatzsteuerCombo.setEditable(true);
        umsatzsteuerCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "19,99" }));

        lblUmsatzsteuersatz.setText("Umsatzsteuersatz:");

        lblProzent.setText("%");

        // Labels sit right-aligned in one column. Fields, combos and buttons follow in a second
        // column with related items grouped on one row.
        javax.swing.GroupLayout pnlStammdatenLayout = new javax.swing.GroupLayout(pnlStammdaten);
        pnlStammdaten.setLayout(pnlStammdatenLayout);
        pnlStammdatenLayout.setHorizontalGroup(
            pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lblAnzahl)
                    .addComponent(lblBeschreibung)
                    .addComponent(lblStatus)
                    .addComponent(lblSubkategorie)
                    .addComponent(lblKategorie)
                    .addComponent(lblUpdatedt)
                    .addComponent(lblCreatedt)
                    .addComponent(lblArtikelnummer)
                    .addComponent(lblArtikelbezeichnung)
                    .addComponent(lblMindestbestand)
                    .addComponent(lblEinheit)
                    .addComponent(lblVerkaufspreis1)
                    .addComponent(lblVerkaufspreis2)
                    .addComponent(lblUmsatzsteuersatz))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlStammdatenLayout.createSequentialGroup()
                        .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(tfVerkaufspreis1, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblWaehrungVerkaufspreis1))
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(tfVerkaufspreis2, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblWaehrungVerkaufspreis2)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 70, Short.MAX_VALUE)
                        .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblLagerwertVk1)
                            .addComponent(lblLagerwertVk2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(tfLagerwertVk2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblWaehrungVk2))
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(tfLagerwertVk1, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblWaehrungVk1))))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlStammdatenLayout.createSequentialGroup()
                        .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(statusCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(subkategorieCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(kategorieCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(btnKategorie, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(btnSubkategorie, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(btnStatus, javax.swing.GroupLayout.Alignment.TRAILING)))
                    .addComponent(scrollBeschreibung)
                    .addGroup(pnlStammdatenLayout.createSequentialGroup()
                        .addComponent(tfArtikelnummer, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(lblBarcode)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfBarcode))
                    .addComponent(tfArtikelbezeichnung)
                    .addGroup(pnlStammdatenLayout.createSequentialGroup()
                        .addComponent(tfAnzahl, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblEinheitStk2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblLagerwertEk)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfLagerwertEk, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblWaehrungEk))
                    .addGroup(pnlStammdatenLayout.createSequentialGroup()
                        .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(tfMindestbestand, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblEinheitStk1))
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(lblCreatedDate)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblCreatedTime))
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(lblUpdatedDate)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblUpdatedTime))
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(einheitCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnEinheit))
                            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                                .addComponent(umsatzsteuerCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 61, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblProzent)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        pnlStammdatenLayout.setVerticalGroup(
            pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlStammdatenLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblArtikelbezeichnung)
                    .addComponent(tfArtikelbezeichnung, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblArtikelnummer)
                    .addComponent(tfArtikelnummer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblBarcode)
                    .addComponent(tfBarcode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCreatedt)
                    .addComponent(lblCreatedDate)
                    .addComponent(lblCreatedTime))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUpdatedt)
                    .addComponent(lblUpdatedDate)
                    .addComponent(lblUpdatedTime))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblKategorie)
                    .addComponent(kategorieCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnKategorie))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblSubkategorie)
                    .addComponent(subkategorieCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSubkategorie))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblStatus)
                    .addComponent(statusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnStatus))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblBeschreibung)
                    .addComponent(scrollBeschreibung, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnEinheit)
                    .addComponent(einheitCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblEinheit))
                .addGap(12, 12, 12)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(umsatzsteuerCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblUmsatzsteuersatz)
                    .addComponent(lblProzent))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tfMindestbestand, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblMindestbestand)
                    .addComponent(lblEinheitStk1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblAnzahl)
                    .addComponent(tfAnzahl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblWaehrungEk)
                    .addComponent(tfLagerwertEk, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblLagerwertEk)
                    .addComponent(lblEinheitStk2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(tfVerkaufspreis1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblWaehrungVerkaufspreis1)
                        .addComponent(lblVerkaufspreis1))
                    .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblWaehrungVk1)
                        .addComponent(tfLagerwertVk1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblLagerwertVk1)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(tfVerkaufspreis2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblWaehrungVerkaufspreis2)
                        .addComponent(lblVerkaufspreis2))
                    .addGroup(pnlStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblWaehrungVk2)
                        .addComponent(tfLagerwertVk2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblLagerwertVk2)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout stacks the master-data panel above the hint panel, each at its
        // preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlHinweis, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(pnlStammdaten, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlStammdaten, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlHinweis, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * Keeps the subcategory list in step with the chosen category, whether the selection is changed by
 * the user or by code.
 */
private void kategorieComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_kategorieComboActionPerformed
    fillSubkategorieCombo();
}//GEN-LAST:event_kategorieComboActionPerformed

/**
 * Opens the category settings with the detail area hidden and a fixed dialog size. The refresh
 * listener gets this panel.
 */
private void btnKategorieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnKategorieActionPerformed
    // Dialog zur Pflege der Kategorien
    KategorieEinstellungPanel kategoriePanel = new KategorieEinstellungPanel(controller);
    PanelEinstellungListeConfig config = kategoriePanel.getConfig();
    config.setPanelDetailHide(true);
    config.setDialogSize(new Dimension(550, 600));
    DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
            new PE_TAB(controller, kategoriePanel, null), new ComboRefreshListener(this));
    dialog.setVisible(true);
}//GEN-LAST:event_btnKategorieActionPerformed

/**
 * The selected category is passed to the settings panel and also added as a filter condition on
 * column 2, the same column fillSubkategorieCombo compares, so the dialog lists only that
 * category's subcategories.
 */
private void btnSubkategorieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSubkategorieActionPerformed
    // Dialog zur Pflege der Subkategorien, gefiltert nach gewählter Kategorie
    String selKategorie = this.getKategorieValue();
    SubkategorieEinstellungPanel subkategoriePanel = new SubkategorieEinstellungPanel(controller, selKategorie);
    PanelEinstellungListeConfig config = subkategoriePanel.getConfig();
    config.setPanelDetailHide(true);
    config.setDialogSize(new Dimension(550, 600));
    PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
    filter.addBedingung(2, selKategorie);
    DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
            new PE_TAB(controller, subkategoriePanel, filter), new SubkategorieComboListener(this));
    dialog.setVisible(true);
}//GEN-LAST:event_btnSubkategorieActionPerformed

/**
 * Opens the status settings in the same way as the category dialog, with its own listener type.
 */
private void btnStatusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnStatusActionPerformed
    // Dialog zur Pflege der Status
    StatusEinstellungPanel statusPanel = new StatusEinstellungPanel(controller);
    PanelEinstellungListeConfig config = statusPanel.getConfig();
    config.setPanelDetailHide(true);
    config.setDialogSize(new Dimension(550, 600));
    DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
            new PE_TAB(controller, statusPanel, null), new StatusComboListener(this));
    dialog.setVisible(true);
}//GEN-LAST:event_btnStatusActionPerformed

/**
 * Unlike the other three dialogs, this one sets table variant 1 before the dialog is built.
 */
private void btnEinheitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEinheitActionPerformed
    // Anzeige Einheiten
    EinheitEinstellungPanel einheitPanel = new EinheitEinstellungPanel(controller);
    PanelEinstellungListeConfig config = einheitPanel.getConfig();
    config.setTabellenVariante(1);
    config.setPanelDetailHide(true);
    config.setDialogSize(new Dimension(550, 600));
    DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
            new PE_TAB(controller, einheitPanel, null), new EinheitComboListener(this));
    dialog.setVisible(true);
}//GEN-LAST:event_btnEinheitActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JButton btnEinheit;
/**
 * The buttons are only wired to the dialog handlers in initComponents and are otherwise only
 * relabelled.
 */
private javax.swing.JButton btnKategorie;
private javax.swing.JButton btnStatus;
    private javax.swing.JButton btnSubkategorie;
    /**
     * The four selection combos are package-private, unlike most components, so other classes in
     * talrodor.artikel can reach them directly.
     */
    javax.swing.JComboBox einheitCombo;
    javax.swing.JComboBox kategorieCombo;
    private javax.swing.JLabel lblAnzahl;
    private javax.swing.JLabel lblArtikelbezeichnung;
    private javax.swing.JLabel lblArtikelnummer;
    private javax.swing.JLabel lblBarcode;
    private javax.swing.JLabel lblBeschreibung;
    private javax.swing.JLabel lblCreatedDate;
    private javax.swing.JLabel lblCreatedTime;
    private javax.swing.JLabel lblCreatedt;
    private javax.swing.JLabel lblEinheit;
    private javax.swing.JLabel lblEinheitStk1;
    private javax.swing.JLabel lblEinheitStk2;
    private javax.swing.JLabel lblKategorie;
    private javax.swing.JLabel lblLagerwertEk;
    private javax.swing.JLabel lblLagerwertVk1;
    private javax.swing.JLabel lblLagerwertVk2;
    private javax.swing.JLabel lblMindestbestand;
    private javax.swing.JLabel lblProzent;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JLabel lblSubkategorie;
    private javax.swing.JLabel lblUmsatzsteuersatz;
    private javax.swing.JLabel lblUpdatedDate;
    private javax.swing.JLabel lblUpdatedTime;
    private javax.swing.JLabel lblUpdatedt;
    private javax.swing.JLabel lblVerkaufspreis1;
    private javax.swing.JLabel lblVerkaufspreis2;
    private javax.swing.JLabel lblWaehrungEk;
    private javax.swing.JLabel lblWaehrungVerkaufspreis1;
    private javax.swing.JLabel lblWaehrungVerkaufspreis2;
    private javax.swing.JLabel lblWaehrungVk1;
    private javax.swing.JLabel lblWaehrungVk2;
    private javax.swing.JPanel pnlHinweis;
    private javax.swing.JPanel pnlStammdaten;
    private javax.swing.JScrollPane scrollBeschreibung;
    private javax.swing.JScrollPane scrollHinweis;
    javax.swing.JComboBox statusCombo;
    javax.swing.JComboBox subkategorieCombo;
    private javax.swing.JTextArea taBeschreibung;
    private javax.swing.JTextArea taHinweis;
    /**
     * Read-only count field. When it is empty, setGuiToObj resets count and stock values in the
     * row.
     */
    private javax.swing.JTextField tfAnzahl;
    private javax.swing.JTextField tfArtikelbezeichnung;
    /**
     * The only field checked for uniqueness, against column 11 of table 700.
     */
    private javax.swing.JTextField tfArtikelnummer;
    private javax.swing.JTextField tfBarcode;
    private javax.swing.JTextField tfLagerwertEk;
    private javax.swing.JTextField tfLagerwertVk1;
    private javax.swing.JTextField tfLagerwertVk2;
    private javax.swing.JTextField tfMindestbestand;
    private javax.swing.JTextField tfVerkaufspreis1;
    private javax.swing.JTextField tfVerkaufspreis2;
    /**
     * Private and editable, unlike the package-private selection combos. Its text is validated by
     * sindEingabenKorrekt and normalised by setGuiToObj.
     */
    private javax.swing.JComboBox umsatzsteuerCombo;
    // End of variables declaration//GEN-END:variables
}
