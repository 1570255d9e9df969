/*
 * Builds the Swing form for editing one article: master data on the left, a table of its stock
 * rows on the right, and a characteristics panel below the master data. The constructor creates
 * the widgets and binds the table to rows of table 760 filtered by parentId. It then fills the
 * combo boxes from the settings tables and either copies a given DataboxZeile into the fields or
 * reserves the next free article number for a new article. Edits are reported to the surrounding
 * edit panel, and edits to the unit, prices and minimum stock also reach feldeGeaendert, which
 * updates the unit labels or recomputes stock totals through berechneSummen. Callers should run
 * pruefeEingaben and, when it returns true, schreibeInZeile, which writes the form back into a
 * row; createdTs, updatedTs and differenz carry state between loading, computing and writing.
 */
package talrodor.artikel2;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import talrodor.artikel.einstellungen.panel.EinheitEinstellungPanel;
import talrodor.artikel.einstellungen.panel.KategorieEinstellungPanel;
import talrodor.artikel.einstellungen.panel.StatusEinstellungPanel;
import talrodor.artikel.einstellungen.panel.SubkategorieEinstellungPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.gui.standard.TmPanelMerkmale;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.tmUtils.TmZeit;

/**
 * Serves as the InterfaceWaitCursor handed to the print and PDF dialogs, and as the
 * TmListenersInterface callback that fuelleTexte registers for the unit box, both price fields and
 * the minimum-stock field. Every widget field is created in initComponents, so nothing may touch a
 * widget before that call has run.
 */
public final class ArtikelPanel extends JPanel implements InterfaceWaitCursor, TmListenersInterface {

    /**
     * Static, so all ArtikelPanel instances share one value; each panel overwrites it with the
     * localized "allgemein" text when its fuelleTexte runs.
     */
    public static String allgemeinText;
    /**
     * Supplies localized strings, settings, the currency sign, the data tables and
     * application-wide cursor handling to the methods of this class.
     */
    Controller controller;
    /**
     * Receives change notifications with id 0 from the editable fields once fuelleTexte has
     * registered them; that registration is its only use in this class.
     */
    private InterfacePanel_Edit editPanel;
    /**
     * Row being edited, or null for a new article; fuelleTexte passes it to fuelleFelder, which
     * either loads the row or assigns a new article number.
     */
    private DataboxZeile zeile;
    /**
     * Set to true only as the very last constructor step, so isFormInitialisiert reports false for
     * anything that runs while the form is still being built.
     */
    private boolean formInitialisiert = false;
    /**
     * Key of this article's stock rows: it is the column-4 filter value for the table, is compared
     * with column 4 of table 760 in berechneSummen, and is passed to TmPanelMerkmale.
     */
    int parentId;
    /**
     * Stock minus minimum stock as last computed by berechneSummen, written to column 20 by
     * schreibeInZeile. If berechneSummen has not run yet, the freshly constructed TmBetrag is what
     * gets written.
     */
    private TmBetrag differenz = new TmBetrag();
    /**
     * Creation timestamp: taken from the constructor, replaced by column 0 of a loaded row when
     * that column is non-empty, written back to column 0, and used by istNummerVergeben to
     * recognise this article's own row.
     */
    private String createdTs;
    /**
     * Last-update timestamp for the labels only. fuelleTexte starts it equal to createdTs and
     * fuelleFelder replaces it with column 2 when present; schreibeInZeile reads column 2 of the
     * row instead of this field.
     */
    private String updatedTs;
    /**
     * Built in the constructor with a single condition, column 4 equal to parentId, and handed to
     * TmTabelle.setTabMod together with the table.
     */
    private PanelEinstellungListe_Filter_BenDef filter;
    /**
     * Model returned by TmTabelle.setTabMod. aktualisiere refreshes the table through it, and
     * zusammenfuegenButtonActionPerformed maps selected rows to their objects with it.
     */
    TabellenModell tabellenModell;

    public ArtikelPanel(Controller controller, InterfacePanel_Edit panelEdit, DataboxZeile zeile, int parentId,
            String createdTs) {
        // Must come first, because every widget field stays null until initComponents creates it,
        // and the tooltips, table setup and fuelleTexte below all use those widgets.
        initComponents();
        this.controller = controller;
        this.editPanel = panelEdit;
        this.zeile = zeile;
        this.createdTs = createdTs;
        this.parentId = parentId;

        // Tooltips are set before setButtonsEnabled runs, because that call is given each button
        // together with the tooltip text read back from it.
        hinzufuegenButton.setToolTipText(controller.s("hinzufuegen"));
        loeschenButton.setToolTipText(controller.s("loeschen"));
        aendernButton.setToolTipText(controller.s("aendern"));
        einstellungenButton.setToolTipText(controller.s("einstellungen"));

        // parentId is turned into a string for the condition, so parentId 17 gives the value "17".
        // berechneSummen compares column 4 of table 760 with that same string.
        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        filter.addBedingung(4, parentId + "");
        // Binds tabelle to table 760, variant 0, through the filter. The returned model is kept in
        // tabellenModell for later refreshes and merges.
        tabellenModell = TmTabelle.setTabMod(controller, 760, 0, tabelle, filter);

        // Each handler receives this panel, the table and the count label, so add, delete and edit
        // each have the table and the row-count label at hand.
        hinzufuegenButton.addActionListener(new TabelleAddListener(this, tabelle, anzahlLabel));
        loeschenButton.addActionListener(new TabelleDeleteListener(this, tabelle, anzahlLabel));
        aendernButton.addActionListener(new TabelleEditListener(this, tabelle, anzahlLabel));

        // The first call attaches the settings popup to einstellungenButton. The second call
        // passes null for the button, and its result becomes the second argument of
        // setButtonsEnabled.
        TmTabelle.initEinstPopup(controller, einstellungenButton, 760, 0, tabellenModell, tabelle);
        TmTabelle.setButtonsEnabled(tabelle,
                TmTabelle.initEinstPopup(controller, null, 760, 0, tabellenModell, tabelle),
                hinzufuegenButton, hinzufuegenButton.getToolTipText(),
                loeschenButton, loeschenButton.getToolTipText(),
                aendernButton, aendernButton.getToolTipText(),
                einstellungenButton, einstellungenButton.getToolTipText());

        // Row count shown in brackets and formatted by TmZahl, for example three visible rows give
        // "[3]". aktualisiere rebuilds the same text after each refresh.
        if (anzahlLabel != null) {
            anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, tabelle.getRowCount()) + "]");
        }

        // Localizes the labels, fills the combo boxes, loads the row or assigns a number, and
        // registers the change listeners, in that order; the table must already exist at this
        // point.
        fuelleTexte();
        // From here on, TabelleSelectionListener is told about selection changes in the table and
        // holds this panel as its target.
        tabelle.getSelectionModel().addListSelectionListener(new TabelleSelectionListener(this));

        formInitialisiert = true;
    }

    /**
     * Prepares every widget and loads the data. Localized labels and border titles come first,
     * then defaults for timestamps, currency signs and combo boxes, then the row through
     * fuelleFelder, and the change listeners last. Because the listeners are attached at the end,
     * none of the setText and selection calls made here reach editPanel or feldeGeaendert.
     */
    private void fuelleTexte() {
        allgemeinText = controller.s("allgemein");

        // Clears the sample texts that initComponents put into the fields; fuelleFelder fills the
        // fields again when a row is given.
        artikelbezeichnungField.setText("");
        artikelnummerField.setText("");

        // TitledBorder Headline
        ((TitledBorder) lagerbestandPanel.getBorder()).setTitle(controller.s("lagerbestand"));
        ((TitledBorder) stammdatenPanel.getBorder()).setTitle(controller.s("stammdaten"));

        // FieldLabels
        artikelbezeichnungLabel.setText(controller.s("artikelbezeichnung") + ":");
        // Every caption is the localized text for its key followed by a colon, for example the
        // text for "barcode" plus ":".
        artikelnummerLabel.setText(controller.s("artikelnummer") + ":");
        barcodeLabel.setText(controller.s("barcode") + ":");
        createdtLabel.setText(controller.s("createdt") + ":");
        updatedtLabel.setText(controller.s("updatedt") + ":");
        kategorieLabel.setText(controller.s("kategorie") + ":");
        subkategorieLabel.setText(controller.s("subkategorie") + ":");
        statusLabel.setText(controller.s("status") + ":");
        beschreibungLabel.setText(controller.s("beschreibung") + ":");
        einheitLabel.setText(controller.s("einheit") + ":");
        umsatzsteuersatzLabel.setText(controller.s("umsatzsteuersatz") + ":");
        mindestbestandLabel.setText(controller.s("mindestbestandmenge") + ":");
        anzahlAufLagerLabel.setText(controller.s("anzahl") + ":");
        verkaufspreis1Label.setText(controller.s("verkaufspreis_1") + ":");
        verkaufspreis2Label.setText(controller.s("verkaufspreis_2") + ":");
        lagerwertEkLabel.setText(controller.s("lagerwert_ek") + ":");
        lagerwertVk1Label.setText(controller.s("lagerwert_vk1") + ":");
        lagerwertVk2Label.setText(controller.s("lagerwert_vk2") + ":");

        // Buttons
        kategorieButton.setText(controller.s("auswaehlen..."));
        // The four list-selection buttons share one localized caption, which replaces the German
        // caption set in initComponents.
        subkategorieButton.setText(controller.s("auswaehlen..."));
        statusButton.setText(controller.s("auswaehlen..."));
        einheitButton.setText(controller.s("auswaehlen..."));
        // These localized tooltips overwrite the hard-coded ones set on the toolbar buttons in
        // initComponents.
        printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        zusammenfuegenButton.setToolTipText(controller.s("zusammenfuegen"));

        // A new article shows its creation time as both created and updated. For an existing row,
        // fuelleFelder overwrites both with the row's columns when they are filled.
        updatedTs = createdTs;
        // Date and time go into two separate labels, with the time shown in the controller's long
        // time format.
        createdDatumLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
        createdZeitLabel.setText(TmZeit.getZeitAusTS(controller.getFormatTmZeitLang(), createdTs));
        updatedDatumLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTs));
        updatedZeitLabel.setText(TmZeit.getZeitAusTS(controller.getFormatTmZeitLang(), updatedTs));

        // All five currency labels show the same currency sign taken from the controller.
        verkaufspreis1WaehrungLabel.setText(controller.getWaehrungszeichen());
        verkaufspreis2WaehrungLabel.setText(controller.getWaehrungszeichen());
        lagerwertVk1WaehrungLabel.setText(controller.getWaehrungszeichen());
        lagerwertVk2WaehrungLabel.setText(controller.getWaehrungszeichen());
        lagerwertEkWaehrungLabel.setText(controller.getWaehrungszeichen());

        artikelbezeichnungField.setText("");
        beschreibungArea.setText("");

        // Fills the category box from table 706, variant 0, column 2, then rebuilds the
        // subcategory list for whatever category that leaves selected.
        Databox_Combobox.fillComboAusDatabox(controller, kategorieBox, 706, 0, 2);
        fuelleUnterkategorien();

        mindestbestandField.setText("");
        // Fills the unit box from table 708, variant 1, column 6. The loop below then preselects
        // the first row whose column 4 is "J"; if no row is marked, the selection left by
        // fillComboAusDatabox stays.
        Databox_Combobox.fillComboAusDatabox(controller, einheitBox, 708, 1, 6);
        // The loop variable hides the field zeile inside the loop; fuelleFelder(zeile) further
        // down runs after the loop scope ends and therefore receives the field.
        for (DataboxZeile zeile : controller.getData().getTabelle(708, 1).getZeilen()) {
            // The break keeps the first marked row, so any later "J" rows are ignored.
            if (zeile.get(4).equals("J")) {
                TmUtils.setComboItem(zeile.get(6), einheitBox);
                break;
            }
        }
        // Copies the preselected unit into the two unit labels beside minimum stock and count.
        feldeGeaendert(1);

        // The VAT rate follows the same first-"J"-row rule, read from column 5 of table 710,
        // variant 1. schreibeInZeile searches and extends that same column.
        Databox_Combobox.fillComboAusDatabox(controller, umsatzsteuerBox, 710, 1, 5);
        for (DataboxZeile zeile : controller.getData().getTabelle(710, 1).getZeilen()) {
            if (zeile.get(4).equals("J")) {
                TmUtils.setComboItem(zeile.get(5), umsatzsteuerBox);
                break;
            }
        }

        artikelnummerField.setText("");

        // Status box from table 709, variant 0, column 2. Unlike unit and VAT, no default is
        // preselected here.
        Databox_Combobox.fillComboAusDatabox(controller, statusBox, 709, 0, 2);

        // The four computed fields are blanked here. For an existing row, fuelleFelder loads the
        // stored values into them, and berechneSummen replaces those only when it runs.
        barcodeField.setText("");
        verkaufspreis1Field.setText("");
        verkaufspreis2Field.setText("");
        lagerwertEkField.setText("");
        lagerwertVk1Field.setText("");
        lagerwertVk2Field.setText("");
        anzahlAufLagerField.setText("");

        // Receives the field zeile; null takes the new-article branch.
        fuelleFelder(zeile);

        // The id 0 registrations tell editPanel that the user changed something. The computed
        // fields are not registered, because they are read-only.
        TmListeners.initListener(editPanel, artikelbezeichnungField, 0);
        TmListeners.initListener(editPanel, beschreibungArea, 0);
        TmListeners.initListener(editPanel, kategorieBox, 0);
        TmListeners.initListener(editPanel, subkategorieBox, 0);
        TmListeners.initListener(editPanel, umsatzsteuerBox, 0);
        TmListeners.initListener(editPanel, mindestbestandField, 0);
        TmListeners.initListener(editPanel, einheitBox, 0);
        TmListeners.initListener(editPanel, artikelnummerField, 0);
        TmListeners.initListener(editPanel, statusBox, 0);
        TmListeners.initListener(editPanel, barcodeField, 0);
        TmListeners.initListener(editPanel, verkaufspreis1Field, 0);
        TmListeners.initListener(editPanel, verkaufspreis2Field, 0);
        // The last four registrations report to this panel: id 1 for the unit box and id 2 for
        // both prices and minimum stock, the two ids feldeGeaendert branches on. The price and
        // minimum-stock fields are therefore registered both with editPanel and with this panel.
        TmListeners.initListener(this, einheitBox, 1);
        TmListeners.initListener(this, verkaufspreis1Field, 2);
        TmListeners.initListener(this, verkaufspreis2Field, 2);
        TmListeners.initListener(this, mindestbestandField, 2);
    }

    /**
     * Builds the characteristics panel. For a new article it assigns a number; otherwise it copies
     * the columns of the given row into the widgets and timestamp labels.
     */
    private void fuelleFelder(DataboxZeile zeile) {
        // A fresh TmPanelMerkmale is built on every call, for new and existing articles alike, and
        // placed into detailPanel, whose BorderLayout is set in initComponents.
        TmPanelMerkmale merkmale =
                new TmPanelMerkmale(controller, parentId, 703, 0, 704, 0, 705, 0);
        merkmale.integrateIn(detailPanel);

        if (zeile == null) {
            // Neuer Artikel: naechste freie Nummer mit Praefix vergeben
            String prae = controller.getEinstellung("num.praefix.700");
            if (prae == null) {
                prae = "";
            }
            // Example: prefix "A" and stored counter 41 give a first try of "A42". If another row
            // already uses "A42", the loop moves on to "A43", stores 43 and shows "A43".
            int nummer = controller.getEinstellungInt("num.nummer.700");
            nummer++;

            while (istNummerVergeben(prae + nummer)) {
                nummer++;
            }
            // The counter is saved as soon as the form opens for a new article, before any input
            // is checked or written, so the next new form starts after this number.
            controller.setEinstellung("num.nummer.700", nummer + "");
            artikelnummerField.setText(prae + nummer);
            // Returns here, so the timestamp labels keep the values fuelleTexte derived from the
            // constructor's createdTs.
            return;
        }
        if (zeile == null) {
            return;
        }
        // An empty timestamp column leaves the constructor value in place instead of blanking the
        // labels.
        if (!zeile.get(0).isEmpty()) {
            createdTs = zeile.get(0);
        }
        if (!zeile.get(2).isEmpty()) {
            updatedTs = zeile.get(2);
        }
        // The labels are refreshed only after both timestamps have been settled.
        createdDatumLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTs));
        createdZeitLabel.setText(TmZeit.getZeitAusTS(controller.getFormatTmZeitLang(), createdTs));
        updatedDatumLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTs));
        updatedZeitLabel.setText(TmZeit.getZeitAusTS(controller.getFormatTmZeitLang(), updatedTs));

        // Column layout of an article row, as read here and written by schreibeInZeile: 4 name, 5
        // description, 7 category, 8 subcategory, 9 minimum stock, 10 unit, 21 VAT rate, 11
        // number, 12 status, 13 barcode, 14 and 15 prices, 16 to 18 stock values, 19 count. Column
        // 20 is only ever written.
        artikelbezeichnungField.setText(zeile.get(4));
        beschreibungArea.setText(zeile.get(5));
        TmUtils.setComboItem(zeile.get(7), kategorieBox);
        TmUtils.setComboItem(zeile.get(8), subkategorieBox);
        mindestbestandField.setText(zeile.get(9));
        TmUtils.setComboItem(zeile.get(10), einheitBox);
        // Called right after the unit is set, so the unit labels show the loaded unit rather than
        // the default chosen in fuelleTexte.
        feldeGeaendert(1);
        TmUtils.setComboItem(zeile.get(21), umsatzsteuerBox);
        artikelnummerField.setText(zeile.get(11));
        TmUtils.setComboItem(zeile.get(12), statusBox);
        barcodeField.setText(zeile.get(13));
        verkaufspreis1Field.setText(zeile.get(14));
        verkaufspreis2Field.setText(zeile.get(15));
        // Columns 16 to 19 are shown exactly as stored. These fields are not editable, so only
        // berechneSummen or this load changes them.
        lagerwertEkField.setText(zeile.get(16));
        lagerwertVk1Field.setText(zeile.get(17));
        lagerwertVk2Field.setText(zeile.get(18));
        anzahlAufLagerField.setText(zeile.get(19));
    }

    /**
     * Wenn die Nummer bereits von einem anderen Artikel vergeben ist, so wird TRUE zurückgegeben.
     * Ist die Nummer noch nicht vergeben, so wird FALSE zurückgegeben.
     */
    private boolean istNummerVergeben(String nummer) {
        for (DataboxZeile zeile : controller.getData().getTabelle(700, 0).getZeilen()) {
            // Article numbers sit in column 11 of table 700. The match is exact, so "A42" and "A42
            // " count as different numbers.
            if (zeile.get(11).equals(nummer)) {
                // A row with the same creation timestamp as this form is this article's own row
                // and is skipped, so an existing article may keep its number. Example: editing
                // "A42" created at T finds the row holding "A42" with T in column 0 and goes on
                // searching.
                if (!zeile.get(0).equals(createdTs)) {
                    return true;
                }
            }
        }
        // No other row uses the number; an empty table ends up here at once.
        return false;
    }

    /**
     * Copies the form into the given row in place and may add a new rate row to table 710.
     * Unparsable text is not rejected here: it is stored as whatever parseStringOhneException
     * returns for it, so pruefeEingaben has to run first.
     */
    public final void schreibeInZeile(DataboxZeile zeile) {
        // Column 0 receives createdTs on every call, so an existing row keeps the creation time
        // loaded into the form.
        zeile.set(0, createdTs);

        // An empty column 2 marks a row that has never been written, and that row gets the
        // creation time. Every later save stamps the current time.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, createdTs);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }

        zeile.set(4, artikelbezeichnungField.getText());
        zeile.set(5, beschreibungArea.getText());
        zeile.set(7, TmUtils.getComboValue(kategorieBox));
        zeile.set(8, TmUtils.getComboValue(subkategorieBox));
        // Minimum stock is normalized through TmBetrag, so an empty field is stored as the parsed
        // result of empty text rather than as an empty string, unlike the two prices.
        zeile.set(9, TmBetrag.parseStringOhneException(mindestbestandField.getText()).toString());
        zeile.set(10, TmUtils.getComboValue(einheitBox));
        // The typed or selected VAT text is trimmed and normalized; that normalized string is both
        // what gets searched and what gets stored.
        TmBetrag umsatz_bg = TmBetrag.parseStringOhneException(TmUtils.getComboValue(umsatzsteuerBox).trim());
        String umsatz = umsatz_bg.toString();
        boolean gefunden = false;
        // Linear search over table 710, variant 1, for an exact match of the normalized text in
        // column 5; the first hit ends the search.
        for (DataboxZeile dz : controller.getData().getTabelle(710, 1).getZeilen()) {
            if (dz.get(5).equals(umsatz)) {
                gefunden = true;
                break;
            }
        }
        if (!gefunden) { // Neuen umsatz_bg zur Liste dazufügen
            // The new rate row gets "N" in column 4, so fuelleTexte, which preselects only "J"
            // rows, will not choose it as the default. Columns 0 and 2 each get the current time
            // from a separate call.
            DataboxZeile umZeile = controller.newDto();
            umZeile.set(2, TmTimestamp.getCurTimeStamp());
            umZeile.set(0, TmTimestamp.getCurTimeStamp());
            umZeile.set(4, "N");
            umZeile.set(5, umsatz);
            // This write to table 710 happens inside schreibeInZeile itself, whatever the caller
            // later does with the article row.
            controller.getData().add(710, umZeile);
        }
        // Column 21 receives the same normalized rate that was searched for.
        zeile.set(21, umsatz_bg.toString());
        zeile.set(11, artikelnummerField.getText());
        zeile.set(12, TmUtils.getComboValue(statusBox));
        zeile.set(13, barcodeField.getText());

        // An empty price stays an empty string in the row; a non-empty price is stored in
        // TmBetrag's toString form.
        if (verkaufspreis1Field.getText().isEmpty()) {
            zeile.set(14, "");
        } else {
            zeile.set(14,
                    TmBetrag.parseStringOhneException(verkaufspreis1Field.getText()).toString());
        }
        if (verkaufspreis2Field.getText().isEmpty()) {
            zeile.set(15, "");
        } else {
            zeile.set(15,
                    TmBetrag.parseStringOhneException(verkaufspreis2Field.getText()).toString());
        }
        // The computed values are copied as displayed text, without normalization.
        zeile.set(16, lagerwertEkField.getText());
        zeile.set(17, lagerwertVk1Field.getText());
        zeile.set(18, lagerwertVk2Field.getText());
        zeile.set(19, anzahlAufLagerField.getText());
        // When no count is shown, the count and all three stock values are stored as the default
        // TmBetrag value, the same start value berechneSummen sums from. This overrides the four
        // assignments just above.
        if (anzahlAufLagerField.getText().isEmpty()) {
            zeile.set(19, new TmBetrag().toString());
            zeile.set(16, new TmBetrag().toString());
            zeile.set(17, new TmBetrag().toString());
            zeile.set(18, new TmBetrag().toString());
        }

        // differenz comes from the last berechneSummen run, not from the fields written above.
        zeile.set(20, differenz.toString());
    }

    /**
     * Checks the form and shows any errors to the user; returns true only when no problem was
     * found.
     */
    public final boolean pruefeEingaben() {
        FehlerMeldungController fehlerMeldungController = new FehlerMeldungController();

        // The duplicate-number check runs first and ends validation at once with its own dialog,
        // so no other errors are reported in that case.
        if (istNummerVergeben(artikelnummerField.getText())) {
            JOptionPane.showMessageDialog(null,
                    controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
                    controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return false;

        }

        // Trimmed first, so a name made only of spaces counts as empty.
        if (artikelbezeichnungField.getText().trim().isEmpty()) {
            fehlerMeldungController.addFehlerLeeresFeld(controller.s("artikelbezeichnung"));
        }

        if (artikelnummerField.getText().trim().isEmpty()) {
            fehlerMeldungController.addFehlerLeeresFeld(controller.s("artikelnummer"));
        }

        // The VAT text comes from the editable box, so it can be a rate that is not yet in table
        // 710.
        String us = TmUtils.getComboValue(umsatzsteuerBox).trim();
        if (us.trim().isEmpty()) {
            fehlerMeldungController.addFehlerLeeresFeld(controller.s("umsatzsteuersatz"));
        }
        // The parse runs whether or not the text was empty.
        try {
            TmBetrag.parseString(us.trim());
        } catch (Exception e) {
            fehlerMeldungController.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
        }

        // Minimum stock and both prices are optional: empty text passes, and any other text must
        // parse with the throwing parseString.
        String mb = mindestbestandField.getText();
        if (!mb.isEmpty()) {
            try {
                TmBetrag.parseString(mb);
            } catch (Exception e) {
                fehlerMeldungController.addFehlerInkorrektesFeld(controller.s("mindestbestandmenge"));
            }
        }

        String vk1 = verkaufspreis1Field.getText();
        if (!vk1.isEmpty()) {
            try {
                TmBetrag.parseString(vk1);
            } catch (Exception e) {
                fehlerMeldungController.addFehlerInkorrektesFeld(controller.s("verkaufspreis_1"));
            }
        }

        String vk2 = verkaufspreis2Field.getText();
        if (!vk2.isEmpty()) {
            try {
                TmBetrag.parseString(vk2);
            } catch (Exception e) {
                fehlerMeldungController.addFehlerInkorrektesFeld(controller.s("verkaufspreis_2"));
            }
        }

        // All collected errors are shown together in a single message.
        if (fehlerMeldungController.istFehlerhaft()) {
            fehlerMeldungController.showFehlermeldung(controller);
            return false;
        }

        return true;
    }

    /**
     * Füllt die Subkategorie-Box mit dem Inhalt der Subkategorie-Liste, die laut der
     * Hauptkategorie in der lokalen variable "kategorie" besteht.
     */
    final void fuelleUnterkategorien() {
        // The category is read before the box is cleared, so the current selection decides which
        // entries appear.
        String kategorie = getKategorie();
        subkategorieBox.removeAllItems();
        // The blank first entry is added even when no row matches, so the box always has at least
        // one item.
        subkategorieBox.addItem("");
        // Rows of table 707, variant 0, whose column 2 equals the category contribute their column
        // 4. Example: category "X" with two rows for X gives "", then those two names. With no
        // category chosen, getKategorie yields "" and only rows with an empty column 2 match.
        for (DataboxZeile zeile : controller.getData().getTabelle(707, 0).getZeilen()) {
            if (zeile.get(2).equals(kategorie)) {
                subkategorieBox.addItem(zeile.get(4));
            }
        }
    }

    /**
     * Returns the selected category value, or "" when nothing is selected or only the first entry
     * is selected.
     */
    final String getKategorie() {
        // Der erste Eintrag der Box steht fuer keine Kategorie
        int index = kategorieBox.getSelectedIndex() - 1;
        // A selected index of 0 becomes -1 and no selection (-1) becomes -2; both return "".
        if (index < 0) {
            return "";
        }
        return TmUtils.getComboValue(kategorieBox);
    }

    /**
     * Returns the field text as typed, without trimming.
     */
    public final String getArtikelnummer() {
        return artikelnummerField.getText();
    }

    public final boolean isFormInitialisiert() {
        if (formInitialisiert) {
            return true;
        }
        return false;
    }

    /**
     * Change callback: id 1 copies the unit into the two unit labels, id 2 recomputes the stock
     * totals, and any other id is ignored.
     */
    public final void feldeGeaendert(int id) {

        if (id == 1) {
            // The unit text goes unchanged into both labels and replaces the "St." set in
            // initComponents.
            String einheit = TmUtils.getComboValue(einheitBox);
            mindestbestandEinheitLabel.setText(einheit);
            anzahlEinheitLabel.setText(einheit);
            return;
        }

        if (id == 2) {
            berechneSummen();
        }
    }

    /**
     * Reloads the stock table, rewrites the row count and recomputes the totals; the count is read
     * only after the refresh.
     */
    public final void aktualisiere() {
        TmTabelle.refreshTabelle(tabellenModell, null, tabelle);
        anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, tabelle.getRowCount()) + "]");
        berechneSummen();
    }

    /**
     * Recomputes the count and stock values from the rows of table 760 whose column 4 matches
     * parentId. The count is multiplied by each price, and the results are written into the four
     * read-only fields. It reads the price and minimum-stock fields as they stand, so unsaved
     * edits are included.
     */
    final void berechneSummen() {
        TmBetrag bestand;
        TmBetrag lagerwertEk;
        bestand = new TmBetrag();
        // Both prices are parsed before the loop; an empty or invalid price becomes whatever
        // parseStringOhneException returns, and that value is then the multiplier.
        TmBetrag vk1 = TmBetrag.parseStringOhneException(verkaufspreis1Field.getText());
        TmBetrag vk2 = TmBetrag.parseStringOhneException(verkaufspreis2Field.getText());
        lagerwertEk = new TmBetrag();
        // Every row of the table is scanned, not only the rows shown in tabelle. With no matching
        // rows, both sums keep their start value.
        for (DataboxZeile buchung : controller.getData().getTabelle(760, 0).getZeilen()) {
            if (buchung.get(4).equals(parentId + "")) {
                // Column 9 is summed into bestand and column 7 into lagerwertEk. Both go through
                // parseStringOhneException, so an unparsable cell does not abort the loop.
                TmBetrag tmpAnzahl = TmBetrag.parseStringOhneException(buchung.get(9));
                TmBetrag tmpEW = TmBetrag.parseStringOhneException(buchung.get(7));
                try {
                    bestand = bestand.plus(tmpAnzahl);
                    lagerwertEk = lagerwertEk.plus(tmpEW);
                } catch (Exception e) {
                    // A failed addition shows an error and stops the method before any field is
                    // touched, so the shown values and differenz keep their previous state.
                    controller.showUnerwartetenFehler();
                    return;
                }
            }
        }
        TmBetrag lagerwertVk1;
        TmBetrag lagerwertVk2;
        try {
            // Example: rows with 3 and 2 in column 9 give bestand 5, and a price of 10 in
            // verkaufspreis1 gives lagerwertVk1 50.
            lagerwertVk1 = vk1.multiplizieren(bestand);
            lagerwertVk2 = vk2.multiplizieren(bestand);
        } catch (Exception e) {
            // Same early exit: none of the four fields is updated.
            controller.showUnerwartetenFehler();
            return;
        }

        // The fields are written only after all sums and products have succeeded.
        anzahlAufLagerField.setText(bestand.toString());
        lagerwertEkField.setText(lagerwertEk.toString());
        lagerwertVk1Field.setText(lagerwertVk1.toString());
        lagerwertVk2Field.setText(lagerwertVk2.toString());

        // Minimum stock is read from the field as typed, after the display has been updated.
        TmBetrag mindestbestand = TmBetrag.parseStringOhneException(mindestbestandField.getText());
        try {
            // differenz is bestand minus the minimum stock. Example: 5 minus 8 gives -3. If
            // the subtraction throws, the previous differenz is kept silently.
            differenz = bestand.minus(mindestbestand);
        } catch (Exception e) {
        }
    }

    @Override
    public final void setCursorWait() {
        // Sets the wait cursor through the controller and also directly on tabelle;
        // setCursorDefault undoes both.
        controller.setCursorWait();
        tabelle.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    @Override
    public final void setCursorDefault() {
        // Restores both cursors that setCursorWait changed.
        controller.setCursorDefault();
        tabelle.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    void printButtonActionPerformed(ActionEvent evt) {
        // Prints the table under the localized "lagerbestand" title; this panel is passed to the
        // dialog as well.
        String titel = controller.s("lagerbestand");
        DialogPrintPdf dialog = new DialogPrintPdf(controller, tabelle, titel, this);
        dialog.drucken();
    }

    void exportButtonActionPerformed(ActionEvent evt) {
        String titel = controller.s("lagerbestand");
        // The file name is the localized title, a space, then the current date as formatted by
        // TmDatum.
        String dateiname = titel + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, tabelle, dateiname);
    }

    void pdfButtonActionPerformed(ActionEvent evt) {
        // Same dialog setup as printing, but the table is saved as a PDF file instead.
        String titel = controller.s("lagerbestand");
        DialogPrintPdf dialog = new DialogPrintPdf(controller, tabelle, titel, this);
        dialog.speichernAlsPdf();
    }

    void zusammenfuegenButtonActionPerformed(ActionEvent evt) {
        // The selected indices are view indices of tabelle and are mapped to model objects one by
        // one through tabellenModell.
        int[] selectedRows = tabelle.getSelectedRows();
        // Zusammenfuegen erst ab zwei markierten Zeilen
        if (selectedRows.length >= 2) {
            // Objects are collected in the order of the selected indices.
            List list = new ArrayList<>();
            for (int i = 0; i < selectedRows.length; i++) {
                list.add(tabellenModell.getObjNachIndex(selectedRows[i]));
            }
            // The dialog is given a ZusammenfuegenListener that holds this panel.
            MergeDialog dialog = new MergeDialog(controller, list, new ZusammenfuegenListener(this));
            dialog.setVisible(true);
        }
    }

    void kategorieBoxActionPerformed(ActionEvent evt) {
        // Rebuilds the subcategory list whenever the category box fires an action.
        fuelleUnterkategorien();
    }

    void kategorieButtonActionPerformed(ActionEvent evt) {
        // Opens the category list editor with its detail area hidden, in a 550 by 600 dialog, with
        // a KategorieAktualisierenListener created for this panel.
        KategorieEinstellungPanel panel = new KategorieEinstellungPanel(controller);
        PanelEinstellungListeConfig config = panel.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, panel, null), new KategorieAktualisierenListener(this));
        dialog.setVisible(true);
    }

    void subkategorieButtonActionPerformed(ActionEvent evt) {
        // The subcategory editor is tied to the current category twice: through the panel
        // constructor and through a filter on column 2, the same column fuelleUnterkategorien
        // compares with the category. With no category chosen, the value passed is "".
        String kategorie = getKategorie();
        SubkategorieEinstellungPanel panel = new SubkategorieEinstellungPanel(controller, kategorie);
        PanelEinstellungListeConfig config = panel.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(0);
        config.setDialogSize(new Dimension(550, 600));
        PanelEinstellungListe_Filter_BenDef kategorieFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        kategorieFilter.addBedingung(2, kategorie);
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, panel, kategorieFilter), new SubkategorieAktualisierenListener(this));
        dialog.setVisible(true);
    }

    void statusButtonActionPerformed(ActionEvent evt) {
        // Status editor, set up like the category editor with a hidden detail area and the same
        // dialog size.
        StatusEinstellungPanel panel = new StatusEinstellungPanel(controller);
        PanelEinstellungListeConfig config = panel.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, panel, null), new StatusAktualisierenListener(this));
        dialog.setVisible(true);
    }

    void einheitButtonActionPerformed(ActionEvent evt) {
        EinheitEinstellungPanel panel = new EinheitEinstellungPanel(controller);
        PanelEinstellungListeConfig config = panel.getConfig();
        // Uses variant 1, the same variant number fuelleTexte passes when reading table 708 for
        // the unit box.
        config.setTabellenVariante(1);
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, panel, null), new EinheitAktualisierenListener(this));
        dialog.setVisible(true);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lagerbestandPanel = new JPanel();
        tabelleScrollPane = new JScrollPane();
        tabelle = new JTable();
        hinzufuegenButton = new JButton();
        aendernButton = new JButton();
        loeschenButton = new JButton();
        anzahlLabel = new JLabel();
        einstellungenButton = new JButton();
        printButton = new JButton();
        exportButton = new JButton();
        pdfButton = new JButton();
        zusammenfuegenButton = new JButton();
        artikelPanel = new JPanel();
        stammdatenPanel = new JPanel();
        artikelbezeichnungLabel = new JLabel();
        artikelbezeichnungField = new JTextField();
        artikelnummerLabel = new JLabel();
        artikelnummerField = new JTextField();
        createdtLabel = new JLabel();
        createdDatumLabel = new JLabel();
        createdZeitLabel = new JLabel();
        updatedtLabel = new JLabel();
        updatedDatumLabel = new JLabel();
        updatedZeitLabel = new JLabel();
        kategorieLabel = new JLabel();
        kategorieBox = new JComboBox();
        kategorieButton = new JButton();
        subkategorieLabel = new JLabel();
        subkategorieBox = new JComboBox();
        subkategorieButton = new JButton();
        statusLabel = new JLabel();
        statusBox = new JComboBox();
        statusButton = new JButton();
        beschreibungLabel = new JLabel();
        beschreibungScrollPane = new JScrollPane();
        beschreibungArea = new JTextArea();
        einheitBox = new JComboBox();
        mindestbestandLabel = new JLabel();
        barcodeLabel = new JLabel();
        barcodeField = new JTextField();
        einheitLabel = new JLabel();
        einheitButton = new JButton();
        mindestbestandField = new JTextField();
        lagerwertEkWaehrungLabel = new JLabel();
        lagerwertEkField = new JTextField();
        lagerwertEkLabel = new JLabel();
        anzahlAufLagerLabel = new JLabel();
        anzahlAufLagerField = new JTextField();
        lagerwertVk1WaehrungLabel = new JLabel();
        lagerwertVk1Field = new JTextField();
        lagerwertVk1Label = new JLabel();
        lagerwertVk2Label = new JLabel();
        lagerwertVk2Field = new JTextField();
        lagerwertVk2WaehrungLabel = new JLabel();
        verkaufspreis1Field = new JTextField();
        verkaufspreis1WaehrungLabel = new JLabel();
        verkaufspreis2Field = new JTextField();
        verkaufspreis2WaehrungLabel = new JLabel();
        verkaufspreis1Label = new JLabel();
        verkaufspreis2Label = new JLabel();
        mindestbestandEinheitLabel = new JLabel();
        anzahlEinheitLabel = new JLabel();
        umsatzsteuerBox = new JComboBox();
        umsatzsteuersatzLabel = new JLabel();
        prozentLabel = new JLabel();
        detailPanel = new JPanel();

        // The titled borders are created here so that fuelleTexte can cast the borders of
        // lagerbestandPanel and stammdatenPanel to TitledBorder and change their titles.
        lagerbestandPanel.setBorder(BorderFactory.createTitledBorder("Lagerbestand"));

        // A four-column sample model; the constructor later binds tabelle through
        // TmTabelle.setTabMod.
        tabelle.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tabelle.setRowHeight(20);
        tabelleScrollPane.setViewportView(tabelle);

        // Icons are loaded from the classpath root by their exact file names, spaces included.
        hinzufuegenButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
        hinzufuegenButton.setToolTipText("");
        hinzufuegenButton.setName("");

        aendernButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png")));
        aendernButton.setToolTipText("");

        loeschenButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
        loeschenButton.setToolTipText("");

        // Starting count text, replaced in the constructor once the table is bound.
        anzahlLabel.setText("[0]");

        einstellungenButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        einstellungenButton.setToolTipText("");

        printButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        printButton.setToolTipText("Drucken");
        printButton.setFocusPainted(false);
        printButton.setMaximumSize(new java.awt.Dimension(57, 33));
        printButton.setMinimumSize(new java.awt.Dimension(57, 33));
        printButton.setPreferredSize(new java.awt.Dimension(57, 33));
        // Each toolbar button's action goes to a small listener object that holds this panel.
        printButton.addActionListener(new ArtikelPrintListener(this));

        exportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png")));
        exportButton.setToolTipText("Exportieren");
        exportButton.setFocusPainted(false);
        exportButton.addActionListener(new ArtikelExportListener(this));

        pdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
        pdfButton.setToolTipText("Als pdf-Datei speichern");
        pdfButton.setFocusPainted(false);
        pdfButton.addActionListener(new ArtikelPdfListener(this));

        zusammenfuegenButton.setIcon(new ImageIcon(getClass().getResource("/down_24.png")));
        // Starts disabled; TabelleSelectionListener enables it while two or more rows are selected.
        zusammenfuegenButton.setEnabled(false);
        zusammenfuegenButton.setMaximumSize(new java.awt.Dimension(33, 33));
        zusammenfuegenButton.setMinimumSize(new java.awt.Dimension(33, 33));
        zusammenfuegenButton.setPreferredSize(new java.awt.Dimension(33, 33));
        zusammenfuegenButton.addActionListener(new ArtikelZusammenfuegenListener(this));

        // Toolbar row above the table: add, delete, edit, print, export, PDF and merge on the
        // left, then a stretching gap that pushes the count label and the settings button to the
        // right edge.
        GroupLayout lagerbestandLayout = new GroupLayout(lagerbestandPanel);
        lagerbestandPanel.setLayout(lagerbestandLayout);
        lagerbestandLayout.setHorizontalGroup(
                lagerbestandLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(lagerbestandLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(lagerbestandLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(tabelleScrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                                        .addGroup(lagerbestandLayout.createSequentialGroup()
                                                .addComponent(hinzufuegenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(loeschenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(aendernButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addGap(7, 7, 7)
                                                .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addGap(7, 7, 7)
                                                .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(zusammenfuegenButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(anzahlLabel)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(einstellungenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        // Vertically, the toolbar row sits on top and the table scroll pane takes all remaining
        // height, from a preferred 517.
        lagerbestandLayout.setVerticalGroup(
                lagerbestandLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, lagerbestandLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(lagerbestandLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(lagerbestandLayout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(hinzufuegenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(loeschenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(einstellungenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(anzahlLabel, Alignment.TRAILING)
                                                .addGroup(lagerbestandLayout.createParallelGroup(Alignment.TRAILING)
                                                        .addGroup(lagerbestandLayout.createParallelGroup(Alignment.LEADING)
                                                                .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(aendernButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(zusammenfuegenButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(tabelleScrollPane, GroupLayout.DEFAULT_SIZE, 517, Short.MAX_VALUE)
                                .addContainerGap())
        );

        stammdatenPanel.setBorder(BorderFactory.createTitledBorder("Allgemeine Information"));

        artikelbezeichnungLabel.setText("Artikelbezeichnung:");

        // Sample texts like this one are cleared or replaced by fuelleTexte during construction.
        artikelbezeichnungField.setText("jTextField1");

        artikelnummerLabel.setText("Artikelnummer:");

        artikelnummerField.setText("jTextField3");

        createdtLabel.setText("Createdt:");

        createdDatumLabel.setText("jLabel8");

        createdZeitLabel.setText("jLabel9");

        updatedtLabel.setText("Last Update:");

        updatedDatumLabel.setText("jLabel10");

        updatedZeitLabel.setText("jLabel11");

        kategorieLabel.setText("Kategorie:");

        kategorieBox.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Registered here, so later refills of kategorieBox can fire it as well as choices the
        // user makes.
        kategorieBox.addActionListener(new KategorieListener(this));

        kategorieButton.setText("auswählen...");
        kategorieButton.addActionListener(new KategorieAuswahlListener(this));

        subkategorieLabel.setText("Subkategorie:");

        subkategorieBox.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        subkategorieButton.setText("auswählen...");
        subkategorieButton.addActionListener(new SubkategorieAuswahlListener(this));

        statusLabel.setText("Status:");

        statusBox.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        statusButton.setText("auswählen...");
        statusButton.addActionListener(new StatusAuswahlListener(this));

        beschreibungLabel.setText("Beschreibung:");

        // Three-row text area with line wrap inside a scroll pane; the layout fixes that pane at a
        // height of 64.
        beschreibungArea.setColumns(20);
        beschreibungArea.setFont(new Font("Arial Unicode MS", Font.PLAIN, 13));
        beschreibungArea.setLineWrap(true);
        beschreibungArea.setRows(3);
        beschreibungScrollPane.setViewportView(beschreibungArea);

        einheitBox.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        mindestbestandLabel.setText("Mindestbestandmenge:");
        mindestbestandLabel.setToolTipText("");

        barcodeLabel.setText("Barcode:");

        barcodeField.setText("jTextField4");

        einheitLabel.setText("Einheit:");

        einheitButton.setText("auswählen...");
        einheitButton.addActionListener(new EinheitAuswahlListener(this));

        mindestbestandField.setText("jTextField2");

        lagerwertEkWaehrungLabel.setText("jLabel25");

        // Filled by berechneSummen: not editable and not focusable, so the user cannot change it
        // and keyboard focus passes over it.
        lagerwertEkField.setEditable(false);
        lagerwertEkField.setHorizontalAlignment(JTextField.RIGHT);
        lagerwertEkField.setText("jTextField9");
        lagerwertEkField.setFocusable(false);

        lagerwertEkLabel.setText("Lagewert EK:");

        anzahlAufLagerLabel.setText("Anzahl auf der Lager:");

        // The count field is read-only like the stock values but keeps the default left alignment.
        anzahlAufLagerField.setEditable(false);
        anzahlAufLagerField.setText("jTextField10");
        anzahlAufLagerField.setFocusable(false);

        lagerwertVk1WaehrungLabel.setText("jLabel21");

        lagerwertVk1Field.setEditable(false);
        lagerwertVk1Field.setHorizontalAlignment(JTextField.RIGHT);
        lagerwertVk1Field.setText("jTextField7");
        lagerwertVk1Field.setFocusable(false);

        lagerwertVk1Label.setText("Lagewert VK1:");

        lagerwertVk2Label.setText("Lagewert VK2:");

        lagerwertVk2Field.setEditable(false);
        lagerwertVk2Field.setHorizontalAlignment(JTextField.RIGHT);
        lagerwertVk2Field.setText("jTextField8");
        lagerwertVk2Field.setFocusable(false);

        lagerwertVk2WaehrungLabel.setText("jLabel22");

        verkaufspreis1Field.setText("jTextField5");

        verkaufspreis1WaehrungLabel.setText("jLabel19");

        verkaufspreis2Field.setText("jTextField6");

        verkaufspreis2WaehrungLabel.setText("jLabel20");

        verkaufspreis1Label.setText("Verkaufspreis 1:");

        verkaufspreis2Label.setText("Verkaufspreis 2:");

        // Starting unit text, replaced by feldeGeaendert(1).
        mindestbestandEinheitLabel.setText("St.");

        anzahlEinheitLabel.setText("St.");

        // Editable so that a rate missing from the list can be typed; schreibeInZeile adds such a
        // rate to table 710.
        umsatzsteuerBox.setEditable(true);
        // Sample entry, replaced when fuelleTexte refills the box from table 710.
        umsatzsteuerBox.setModel(new DefaultComboBoxModel(new String[]{"19,99"}));

        umsatzsteuersatzLabel.setText("Umsatzsteuersatz:");

        prozentLabel.setText("%");

        // Two columns: labels aligned right, then the fields. The combo boxes stretch with their
        // selection buttons beside them, and the computed stock values sit to the right of the
        // count and the prices.
        GroupLayout stammdatenLayout = new GroupLayout(stammdatenPanel);
        stammdatenPanel.setLayout(stammdatenLayout);
        stammdatenLayout.setHorizontalGroup(
                stammdatenLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(stammdatenLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(anzahlAufLagerLabel)
                                        .addComponent(beschreibungLabel)
                                        .addComponent(statusLabel)
                                        .addComponent(subkategorieLabel)
                                        .addComponent(kategorieLabel)
                                        .addComponent(updatedtLabel)
                                        .addComponent(createdtLabel)
                                        .addComponent(artikelnummerLabel)
                                        .addComponent(artikelbezeichnungLabel)
                                        .addComponent(mindestbestandLabel)
                                        .addComponent(einheitLabel)
                                        .addComponent(verkaufspreis1Label)
                                        .addComponent(verkaufspreis2Label)
                                        .addComponent(umsatzsteuersatzLabel))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(Alignment.TRAILING, stammdatenLayout.createSequentialGroup()
                                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.TRAILING)
                                                        .addComponent(statusBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(subkategorieBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(kategorieBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(kategorieButton, Alignment.TRAILING)
                                                        .addComponent(subkategorieButton, Alignment.TRAILING)
                                                        .addComponent(statusButton, Alignment.TRAILING)))
                                        .addComponent(beschreibungScrollPane)
                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                .addComponent(artikelnummerField, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(barcodeLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(barcodeField))
                                        .addComponent(artikelbezeichnungField)
                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                .addComponent(anzahlAufLagerField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(anzahlEinheitLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(lagerwertEkLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(lagerwertEkField, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(lagerwertEkWaehrungLabel))
                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(verkaufspreis1Field, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(verkaufspreis1WaehrungLabel))
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(verkaufspreis2Field, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(verkaufspreis2WaehrungLabel)))
                                                .addPreferredGap(ComponentPlacement.RELATED, 130, Short.MAX_VALUE)
                                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(lagerwertVk1Label)
                                                        .addComponent(lagerwertVk2Label))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING, false)
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(lagerwertVk2Field)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(lagerwertVk2WaehrungLabel))
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(lagerwertVk1Field, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(lagerwertVk1WaehrungLabel))))
                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(mindestbestandField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(mindestbestandEinheitLabel))
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(createdDatumLabel)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(createdZeitLabel))
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(updatedDatumLabel)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(updatedZeitLabel))
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(einheitBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(einheitButton))
                                                        .addGroup(stammdatenLayout.createSequentialGroup()
                                                                .addComponent(umsatzsteuerBox, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(prozentLabel)))
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        // One row per field from top to bottom, in the label order; baseline alignment keeps the
        // text of each label and its field on one line.
        stammdatenLayout.setVerticalGroup(
                stammdatenLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(stammdatenLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(artikelbezeichnungLabel)
                                        .addComponent(artikelbezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(artikelnummerLabel)
                                        .addComponent(artikelnummerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(barcodeLabel)
                                        .addComponent(barcodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(createdtLabel)
                                        .addComponent(createdDatumLabel)
                                        .addComponent(createdZeitLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(updatedtLabel)
                                        .addComponent(updatedDatumLabel)
                                        .addComponent(updatedZeitLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(kategorieLabel)
                                        .addComponent(kategorieBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(kategorieButton))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(subkategorieLabel)
                                        .addComponent(subkategorieBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(subkategorieButton))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(statusLabel)
                                        .addComponent(statusBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(statusButton))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(beschreibungLabel)
                                        .addComponent(beschreibungScrollPane, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(einheitButton)
                                        .addComponent(einheitBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(einheitLabel))
                                .addGap(12, 12, 12)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(umsatzsteuerBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(umsatzsteuersatzLabel)
                                        .addComponent(prozentLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(mindestbestandField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(mindestbestandLabel)
                                        .addComponent(mindestbestandEinheitLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(anzahlAufLagerLabel)
                                        .addComponent(anzahlAufLagerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(lagerwertEkWaehrungLabel)
                                        .addComponent(lagerwertEkField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(lagerwertEkLabel)
                                        .addComponent(anzahlEinheitLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(verkaufspreis1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(verkaufspreis1WaehrungLabel)
                                                .addComponent(verkaufspreis1Label))
                                        .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(lagerwertVk1WaehrungLabel)
                                                .addComponent(lagerwertVk1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(lagerwertVk1Label)))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(stammdatenLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(verkaufspreis2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(verkaufspreis2WaehrungLabel)
                                                .addComponent(verkaufspreis2Label))
                                        .addGroup(stammdatenLayout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(lagerwertVk2WaehrungLabel)
                                                .addComponent(lagerwertVk2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(lagerwertVk2Label)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // detailPanel uses BorderLayout with a preferred size of 668 by 141; fuelleFelder places
        // the characteristics panel into it.
        detailPanel.setPreferredSize(new java.awt.Dimension(668, 141));
        detailPanel.setLayout(new BorderLayout());

        // Master data on top and the characteristics panel below; the latter takes any extra
        // height.
        GroupLayout artikelLayout = new GroupLayout(artikelPanel);
        artikelPanel.setLayout(artikelLayout);
        artikelLayout.setHorizontalGroup(
                artikelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
                        .addGroup(artikelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(stammdatenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );
        artikelLayout.setVerticalGroup(
                artikelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(artikelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(stammdatenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE))
        );

        // Root layout: the article side at its preferred width on the left, and the stock panel
        // filling the remaining width.
        GroupLayout articleView = new GroupLayout(this);
        this.setLayout(articleView);
        articleView.setHorizontalGroup(
                articleView.createParallelGroup(Alignment.LEADING)
                        .addGroup(articleView.createSequentialGroup()
                                .addComponent(artikelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(lagerbestandPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );
        articleView.setVerticalGroup(
                articleView.createParallelGroup(Alignment.LEADING)
                        .addComponent(artikelPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(articleView.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(lagerbestandPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );
    }

    private JButton kategorieButton;
    private JButton pdfButton;
    private JButton subkategorieButton;
    private JButton einheitButton;
    private JButton statusButton;
    private JButton printButton;
    private JButton exportButton;
    /**
     * The first entry of the category box stands for no category, and each action on it rebuilds
     * subkategorieBox.
     */
    JComboBox kategorieBox;
    JComboBox statusBox;
    JComboBox subkategorieBox;
    JComboBox einheitBox;
    private JComboBox umsatzsteuerBox;
    JButton zusammenfuegenButton;
    private JButton loeschenButton;
    private JButton aendernButton;
    private JButton einstellungenButton;
    private JButton hinzufuegenButton;
    /**
     * Shows the row count in the "[n]" form.
     */
    JLabel anzahlLabel;
    JTable tabelle;
    private JLabel artikelbezeichnungLabel;
    private JLabel updatedDatumLabel;
    private JLabel updatedZeitLabel;
    private JLabel einheitLabel;
    private JLabel verkaufspreis1Label;
    private JLabel verkaufspreis2Label;
    private JLabel lagerwertEkLabel;
    private JLabel createdtLabel;
    private JLabel updatedtLabel;
    private JLabel statusLabel;
    private JLabel verkaufspreis1WaehrungLabel;
    private JLabel kategorieLabel;
    private JLabel verkaufspreis2WaehrungLabel;
    private JLabel lagerwertVk1WaehrungLabel;
    private JLabel lagerwertVk2WaehrungLabel;
    private JLabel lagerwertVk1Label;
    private JLabel lagerwertVk2Label;
    private JLabel lagerwertEkWaehrungLabel;
    private JLabel anzahlAufLagerLabel;
    private JLabel mindestbestandEinheitLabel;
    private JLabel anzahlEinheitLabel;
    private JLabel umsatzsteuersatzLabel;
    private JLabel subkategorieLabel;
    private JLabel prozentLabel;
    private JLabel beschreibungLabel;
    private JLabel mindestbestandLabel;
    private JLabel artikelnummerLabel;
    private JLabel barcodeLabel;
    private JLabel createdDatumLabel;
    private JLabel createdZeitLabel;
    private JPanel lagerbestandPanel;
    private JPanel stammdatenPanel;
    private JPanel artikelPanel;
    private JScrollPane beschreibungScrollPane;
    private JScrollPane tabelleScrollPane;
    private JTextArea beschreibungArea;
    /**
     * pruefeEingaben rejects this field when it is blank after trimming.
     */
    JTextField artikelbezeichnungField;
    /**
     * Read-only; when its text is empty, schreibeInZeile stores default values in columns 16 to
     * 19.
     */
    private JTextField anzahlAufLagerField;
    /**
     * Optional, but must parse when filled; berechneSummen subtracts it from the stock to get
     * differenz.
     */
    private JTextField mindestbestandField;
    /**
     * Holds the number checked for duplicates by istNummerVergeben and returned by
     * getArtikelnummer.
     */
    JTextField artikelnummerField;
    private JTextField barcodeField;
    /**
     * The price fields notify feldeGeaendert with id 2, so every edit recomputes the stock values.
     */
    private JTextField verkaufspreis1Field;
    private JTextField verkaufspreis2Field;
    private JTextField lagerwertVk1Field;
    private JTextField lagerwertVk2Field;
    private JTextField lagerwertEkField;
    /**
     * Holds the characteristics panel built in fuelleFelder.
     */
    private JPanel detailPanel;
}
