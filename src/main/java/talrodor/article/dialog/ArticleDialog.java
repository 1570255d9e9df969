/*
 * Modal Swing dialog for adding or editing one article line: the user picks an article from a
 * search list, enters quantity, price and a tax rate, and the dialog shows the net, tax and gross
 * sums. The constructor builds the components, fills them through resetForm (blank for a new line,
 * from the given row otherwise) and then registers field listeners under id 1, so that
 * feldeGeaendert recomputes the sums through berechneBetraege. openSettingsDict opens the search
 * list, and loadRow copies the chosen article into the form. save validates the form, writes it
 * into a DataboxZeile, records a new tax rate if one was typed, hides the dialog and hands the row
 * to the IListener.
 */
package talrodor.article.dialog;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import talrodor.artikel3.ArtikelSucheModel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Implements TmListenersInterface so that TmListeners can report field changes back through
 * feldeGeaendert and can query isFormInitialisiert.
 */
public final class ArticleDialog 
extends JDialog 
implements TmListenersInterface {
    
    // Variablen:
    
    private Controller controller;
    /**
     * Receives the finished row from save through updateListener; cancelling never calls it.
     */
    private IListener listener;
    /**
     * Row being edited, or null for a new article line. When editing, save writes into this same
     * object rather than a copy and passes it back to the listener.
     */
    private DataboxZeile zeile;    
    /**
     * Set to false in the constructor when a row is given. It decides whether save creates a new
     * DTO and whether the search list opens automatically.
     */
    private boolean isNew = true;     
    /**
     * Stays false while resetForm fills the fields, and becomes true only after the listeners are
     * registered, so isFormInitialisiert reports false during setup.
     */
    private boolean formInitialized = false;     
     
    /**
     * Written to column 0 on save. A new line gets the time resetForm ran, and an edited line
     * keeps its stored column 0 if that is non-empty.
     */
    private String timestamp;         
    /**
     * -1 means no article has been chosen. validateInput reports the article as an empty field in
     * that case. The value is set by loadRow from the chosen row's id, or parsed from column 4 of
     * an edited row.
     */
    private int articleId = -1;
    
    // Dialoge:
    
    private DialogEinstellungenDict dictDialog = null;
    
    // Init:
        
    public ArticleDialog(Controller contr, IListener listener, DataboxZeile dto, boolean newArticleDictOeffnen) {
        
        // The second argument makes the dialog modal over the controller's main window.
        super(contr.getGui(), true);
        
        this.controller = contr;
        this.listener = listener;
        this.zeile = dto;
        
        // Neu oder ändern?
        
        if (this.zeile != null) {
            // Editing mode: the title switches to the change text and resetForm will copy the row
            // into the fields.
            this.isNew = false;
            this.setTitle(controller.s("aendern"));
        } else {
            this.setTitle(controller.s("hinzufuegen"));
        }
                
        // Init Components:
        
        initComponents();                
        
        // Abbrechen mit Escape:

        this.getRootPane().registerKeyboardAction(new EscapeActionListener(this), 
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 
                JComponent.WHEN_IN_FOCUSED_WINDOW
        );
        
        // Dialog mittig plazieren:

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Must run after initComponents, because pack() there sets the size used here. For
        // example, on a 1920x1080 screen a 400x500 dialog is placed at (760, 290).
        this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
        
        // Form ausfuellen:
                
        resetForm();                         
            
        // Listeners:
        
        TmListeners.initListener(this, priceField, 1);
        // Quantity, price and tax combo all use listener id 1, the only id feldeGeaendert handles,
        // so editing any of them recomputes the sums.
        TmListeners.initListener(this, quantityField, 1);
        TmListeners.initListener(this, taxComboBox, 1);
        
        // The gross/net choice changes which branch berechneBetraege takes, so the radios also
        // trigger recomputation.
        TmListeners.initListener(this, grossRadio, 1);
        TmListeners.initListener(this, netRadio, 1);                
                
        // Init form:
        
        formInitialized = true;
        
        // Neuen Artikel in Dict öffnen?
        
        if (isNew && newArticleDictOeffnen) {
            // For a new line the search list opens at once when the caller asks for it, so the
            // user starts by choosing an article.
            openSettingsDict();            
        } 
        
    }
        
    /**
     * Puts every widget into its starting state and replaces the placeholder texts set in
     * initComponents. It runs before the listeners are registered, so the setText calls made here
     * happen while formInitialized is still false.
     */
    private void resetForm() {               
    
        // Variablen init:                        
        
        this.timestamp = TmTimestamp.getCurTimeStamp();        
        
        // UI:
        
        nameField.setText("");
        // Article number and name start empty; only loadRow or an edited row fills them, since
        // both fields are neither editable nor focusable.
        numberField.setText("");
        priceField.setText("");
        quantityField.setText("1");
        
        // Fills the tax combo from table 710, variant 1, taking column 5 as the item text; the
        // loop below reads the same table.
        Databox_Combobox.fillComboAusDatabox(controller, taxComboBox, 710, 1, 5);
        
        // Standard-Steuersatz vorauswählen:
        
        for (DataboxZeile zeile : controller.getData().getTabelle(710, 1).getZeilen()) {
            // The loop variable shadows the field zeile, so the edited row is untouched here. The
            // first row whose column 4 is "J" becomes the preselected rate, and break stops at
            // that match.
            if (zeile.get(4).equals("J")) {
                TmUtils.setComboItem(zeile.get(5), taxComboBox);
                break;
            }            
        }                        
        
        // Placeholder shown until feldeGeaendert can compute real sums; feldeGeaendert also writes
        // it back whenever parsing or arithmetic fails.
        netField.setText("--,--");
        taxField.setText("--,--");
        grossField.setText("--,--");
        
        // Texte aus Resourcen:
        
        ((TitledBorder)articlePanel.getBorder()).setTitle(controller.s("artikel"));
        // Labels are set from the controller's resource strings, replacing the fixed German texts
        // given in initComponents.
        numberLabel.setText(controller.s("nummer")+":");
        nameLabel.setText(controller.s("bezeichnung")+":");
        selectButton.setText(controller.s("auswaehlen..."));
        saveButton.setText(controller.s("speichern"));
        cancelButton.setText(controller.s("abbrechen"));
                
        ((TitledBorder)pricePanel.getBorder()).setTitle(controller.s("preis"));
        quantityLabel.setText(controller.s("anzahl")+":");
        unitLabel.setText("");
        priceLabel.setText(controller.s("preis")+":");
        typeLabel.setText(controller.s("typ")+":");
                
        // The currency sign comes from the controller for all four amount labels, overriding the
        // text set in initComponents.
        priceCurrencyLabel.setText(controller.getWaehrungszeichen());
        
        grossRadio.setText(controller.s("brutto"));
        netRadio.setText(controller.s("netto"));

        ((TitledBorder)sumPanel.getBorder()).setTitle(controller.s("summe"));
        
        netLabel.setText(controller.s("netto")+":");
        taxRateLabel.setText(controller.s("umsatzsteuersatz")+":");
        taxLabel.setText(controller.s("umsatzsteuer")+":");
        grossLabel.setText(controller.s("brutto")+":");

        netCurrencyLabel.setText(controller.getWaehrungszeichen());
        taxCurrencyLabel.setText(controller.getWaehrungszeichen());
        grossCurrencyLabel.setText(controller.getWaehrungszeichen());
        
        // Brutto Netto Voreinstellung:
        
        grossRadio.setSelected(true);
        
        // Gross is the default. A stored preference of exactly "N", which save writes when net was
        // chosen, switches the preset to net; a missing preference keeps gross.
        if (!(controller.getEinstellung("artikeln.add.bruttoNetto") == null) &&
             controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")
           ) {
            netRadio.setSelected(true);
        }        
        
        // Felder ausfuellen:
        
        if (!isNew && zeile != null) {
            // A non-empty stored creation stamp replaces the fresh one, so editing a line keeps
            // its column 0 value.
            if (!zeile.get(0).isEmpty()) 
                this.timestamp = zeile.get(0);
            if (!zeile.get(2).isEmpty()) 
                zeile.get(2);
            // A non-numeric or empty column 4 falls back to -1, which validateInput then reports
            // as a missing article.
            this.articleId = TmUtils.pars(zeile.get(4), -1);
            // Column layout of a saved line, matching save: 5 name, 6 number, 7 net/gross flag, 8
            // price, 9 quantity, 10 unit, 11 net, 12 rate, 13 tax, 14 gross.
            nameField.setText(zeile.get(5));
            numberField.setText(zeile.get(6));
            // "0" means net and "1" means gross. Any other value leaves the radio chosen from the
            // stored preference above.
            if (zeile.get(7).equals("0")) netRadio.setSelected(true);
            if (zeile.get(7).equals("1")) grossRadio.setSelected(true);
            priceField.setText(zeile.get(8));
            quantityField.setText(zeile.get(9));
            netField.setText(zeile.get(11));
            taxField.setText(zeile.get(13));
            grossField.setText(zeile.get(14));            
            // The unit comes from the row and is kept only in this label; save reads it back from
            // here into column 10.
            unitLabel.setText(zeile.get(10));            
            TmUtils.setComboItem(zeile.get(12), taxComboBox);            
        }
        
    }
    
    /**
     * Adds the rate to the table that fills the tax combo when no row there has exactly this text
     * in column 5, so a typed rate is offered the next time the dialog opens.
     */
    private void addTaxRate(String rateStr) {
                  
        boolean gefunden = false;
        DataboxZeile dto;
      
        // Wenn nicht gefunden is neuer Steuersatz:
      
        for (DataboxZeile zeile : controller.getData().getTabelle(710, 1).getZeilen()) {
            // Plain string equality. save normalizes the rate through TmBetrag before calling this
            // method, so "19" and its formatted form are compared in the same format the combo is
            // saved with.
            if (zeile.get(5).equals(rateStr)) {
                gefunden = true;
                break;
            }
        }
        // The new row gets "N" in column 4, so it is never picked as the default by the "J" check
        // in resetForm. Both of its stamp columns get the current time.
        if (!gefunden) {            
            dto = controller.newDto();
            dto.set(2, TmTimestamp.getCurTimeStamp());
            dto.set(0, TmTimestamp.getCurTimeStamp());
            dto.set(4, "N");
            dto.set(5, rateStr);
            controller.getData().add(710, dto);
        }
        
    }
    
    // Speichern:
    
    private boolean validateInput() {
                
        // Collects every problem first and shows them together in one message at the end.
        FehlerMeldungController validator = new FehlerMeldungController();
                
        // Prüfen:
                            
        if (this.articleId == -1) 
            validator.addFehlerLeeresFeld(controller.s("artikel"));                
        
        // Quantity must parse and compare larger than a fresh TmBetrag; a parse failure or a
        // failed comparison records the same error.
        try {
            TmBetrag menge = TmBetrag.parseString(quantityField.getText());            
            if (menge.istGroesse(new TmBetrag())) {                   
            } else {
                validator.addFehlerInkorrektesFeld(controller.s("anzahl"));
            }
        } catch (Exception ex) { 
            validator.addFehlerInkorrektesFeld(controller.s("anzahl"));
        }

        // Price, net, rate, tax and gross need only to parse and not compare smaller than a fresh
        // TmBetrag.
        try {
            TmBetrag preis = TmBetrag.parseString(priceField.getText());            
            if (preis.istKleiner(new TmBetrag())) {                   
                validator.addFehlerInkorrektesFeld(controller.s("preis"));
            } 
        } catch (Exception ex) { 
            validator.addFehlerInkorrektesFeld(controller.s("preis"));
        }
        
        try {
            // The sum fields are read as text, so they hold whatever feldeGeaendert last wrote,
            // including its placeholder after a failed computation.
            TmBetrag netto = TmBetrag.parseString(netField.getText());            
            if (netto.istKleiner(new TmBetrag())) {                   
                validator.addFehlerInkorrektesFeld(controller.s("netto"));                
            } 
        } catch (Exception ex) { 
            validator.addFehlerInkorrektesFeld(controller.s("netto"));
        }
        
        try {
            // The rate is read from the combo value, which can be typed text because the combo is
            // editable.
            TmBetrag tax = TmBetrag.parseString(TmUtils.getComboValue(taxComboBox));            
            if (tax.istKleiner(new TmBetrag())) {                   
                validator.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));                
            } 
        } catch (Exception ex) { 
            validator.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
        }
        
        try {
            TmBetrag taxAmt = TmBetrag.parseString(taxField.getText());            
            if (taxAmt.istKleiner(new TmBetrag())) {                   
                validator.addFehlerInkorrektesFeld(controller.s("umsatzsteuer"));                
            } 
        } catch (Exception ex) { 
            validator.addFehlerInkorrektesFeld(controller.s("umsatzsteuer"));
        }
        
        try {
            TmBetrag gross = TmBetrag.parseString(grossField.getText());            
            if (gross.istKleiner(new TmBetrag())) {                   
                validator.addFehlerInkorrektesFeld(controller.s("brutto"));                
            } 
        } catch (Exception ex) { 
            validator.addFehlerInkorrektesFeld(controller.s("brutto"));
        }
        
        nameField.getText().trim().isEmpty();
        numberField.getText().trim().isEmpty();
        priceField.getText().trim().isEmpty();
        quantityField.getText().trim().isEmpty();
        netField.getText().trim().isEmpty();
        taxField.getText().trim().isEmpty();
        grossField.getText().trim().isEmpty();
                    
        // Ausgeben:
        
        if (validator.istFehlerhaft()) {
            // On any error the message is shown and false makes save return without touching the
            // row or the listener.
            validator.showFehlermeldung(controller);
            return false;
        } else {
            return true;
        }
        
    }
    
    /**
     * Reached by the save button and by Enter in the quantity, price or tax fields. Steps run in
     * order: validate, remember the gross/net choice, fill the row, register the rate, hide the
     * dialog, notify the listener.
     */
    final void save() {
               
        // Input prüfen & ggf. Fehlermeldung ausgeben:
        
        if (!validateInput())
            return;

        // Brutto / Netto in Konfig speichern:
        
        if (this.netRadio.isSelected()) {
            // The preference is only written when it changes: net stores "N" unless "N" is already
            // there.
            if (controller.getEinstellung("artikeln.add.bruttoNetto") == null) {
                controller.setEinstellung("artikeln.add.bruttoNetto", "N");
            } else if (!controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")) {
                controller.setEinstellung("artikeln.add.bruttoNetto", "N");
            }
        } else if (controller.getEinstellung("artikeln.add.bruttoNetto") != null &&
                   controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")) {
            // Gross clears a stored "N" to an empty value, which resetForm treats as the gross
            // default next time.
            controller.setEinstellung("artikeln.add.bruttoNetto", "");
        }

        // Persistable erzeugen:    
    
        DataboxZeile dto;
        
        // New lines get a fresh DTO from the controller, while edits reuse the row passed to the
        // constructor.
        if (isNew) {
            dto = controller.newDto();
        } else {
            dto = zeile;
        }
        
        dto.set(0, timestamp);
        // An empty column 2 marks a row not yet saved and gets the same stamp as column 0. An
        // existing row gets the current time, so column 2 tracks the last save.
        if (dto.get(2).isEmpty()) {
            dto.set(2, timestamp);
        } else {
            dto.set(2, TmTimestamp.getCurTimeStamp());
        }
        // The id is stored as text; validation has already ruled out -1.
        dto.set(4, articleId+"");
        dto.set(5, nameField.getText());
        dto.set(6, numberField.getText());
        if (netRadio.isSelected()) dto.set(7, "0");
        if (grossRadio.isSelected()) dto.set(7, "1");
        // Only the price is stored in normalized form; quantity and the three sums are stored as
        // shown in their fields.
        dto.set(8, TmBetrag.parseStringOhneException(priceField.getText()).toString());
        dto.set(9, quantityField.getText());
        dto.set(11, netField.getText());
        dto.set(13, taxField.getText());
        dto.set(14, grossField.getText());
        dto.set(10, unitLabel.getText());
    
        // The rate text is trimmed and normalized before it is looked up in addTaxRate and stored
        // in column 12, so the lookup and the saved row use the same text.
        TmBetrag tax = TmBetrag.parseStringOhneException(TmUtils.getComboValue(taxComboBox).trim());
        addTaxRate(tax.toString());
        dto.set(12, tax.toString());        
        
        // Zurückgeben:
        
        this.setVisible(false);
        
        // The dialog is hidden before the listener runs. With a modal dialog, hiding it also
        // releases the caller waiting on setVisible(true).
        listener.updateListener(dto);
                
    }
    
    // Artikel aus Liste auswählen:
    
    final void openSettingsDict() {

        // Sets up the article search list: detail panel hidden, table variant 1, 1000 pixels wide
        // and 100 pixels shorter than the screen.
        ArtikelSucheModel mi = new ArtikelSucheModel(controller);
        PanelEinstellungListeConfig config = mi.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);        
        config.setDialogSize(new Dimension(1000, Toolkit.getDefaultToolkit().getScreenSize().height - 100));
        
        // The null third argument is passed through to the PE_TAB constructor as given.
        PE_TAB panelEinstellungListe = new PE_TAB(controller, mi, null);
        
        // The chosen row comes back through DictSelectionListener, which is given this dialog;
        // dictDialog is kept so loadRow can hide it.
        dictDialog = new DialogEinstellungenDict(controller, panelEinstellungListe, new DictSelectionListener(this)
        );        
        dictDialog.setVisible(true);
    }
    
    /**
     * Copies a row from the article search list into the form. That row uses its own column layout
     * (11 number, 4 name, 14 price, 10 unit, 21 rate) and takes the article id from getId(), not
     * from a column.
     */
    public final void loadRow(DataboxZeile zeile) {
        
        this.numberField.setText(zeile.get(11)); //11=Artikel-Nummer
        this.nameField.setText(zeile.get(4)); //4=Artikel-Bezeichnung
        // The price is copied as the article's list price and stays editable in the price field.
        this.priceField.setText(zeile.get(14));
        this.articleId = zeile.getId();
        this.unitLabel.setText(zeile.get(10));
        // Preselects the article's rate. If the combo has no such item, the outcome depends on
        // TmUtils.setComboItem.
        TmUtils.setComboItem(zeile.get(21), taxComboBox);
        
        // Focus and selection go to quantity so the user can type the amount at once and press
        // Enter to save.
        quantityField.requestFocus();
        quantityField.selectAll();
        
        // Dialog schliessen:
        
        if (dictDialog != null && dictDialog.isVisible())
            dictDialog.setVisible(false);
        // Shows the dialog again in case it was hidden while the search list was open.
        this.setVisible(true);
        
        // Field Änderung triggern:
        
        feldeGeaendert(1);
        
    }
    
    // TmListeners:
    
    public final boolean isFormInitialisiert() {
        // Returns the formInitialized flag, which the constructor sets only after resetForm and
        // the listener registration.
        if (formInitialized) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recomputes the three sums from quantity, price, rate and the gross/net choice. Only listener
     * id 1 is supported, because the constructor registers every field under that id.
     */
    public final void feldeGeaendert(int listenerid) {
        if (listenerid == 1) {
            
            try {
                
                // Any parse failure in the three inputs, or an exception inside berechneBetraege
                // such as a zero divisor, falls through to the catch and shows placeholders
                // instead of stale sums.
                TmBetrag menge = TmBetrag.parseString(quantityField.getText());
                TmBetrag preis = TmBetrag.parseString(priceField.getText());
                TmBetrag tax = TmBetrag.parseString(TmUtils.getComboValue(taxComboBox));

                TmBetrag[] betraege = berechneBetraege(menge, preis, tax, grossRadio.isSelected());
                // The result array order is fixed by berechneBetraege: net, tax, gross.
                netField.setText(betraege[0].toString());
                taxField.setText(betraege[1].toString());
                grossField.setText(betraege[2].toString());
                
            } catch (Exception ex) {
                netField.setText("--,--");
                taxField.setText("--,--");
                grossField.setText("--,--");
            }
                        
        } else {
            // Any other listener id is rejected with an exception.
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
    
    /**
     * Net, tax and gross of quantity*price at the tax rate, as the dialog shows them; also prices a
     * scanned article in ShipmentController.addArticle.
     */
    static TmBetrag[] berechneBetraege(TmBetrag menge, TmBetrag preis, TmBetrag tax, boolean bruttoGewaehlt) {
        // All three values come from quantity times price, which is read as gross or as net
        // depending on bruttoGewaehlt.
        TmBetrag netto;
        TmBetrag taxAmt;
        TmBetrag brutto;
        
        // Gross example: quantity 2 at 59.50 with rate 19 gives gross 119.00, net 119.00*100/119 =
        // 100.00, and tax 119.00 - 100.00 = 19.00.
        if (bruttoGewaehlt) {

            // Brutto:
        
            brutto = menge.multiplizieren(preis);
            
            // The divisor is 100 plus the rate, for example 119 for a rate of 19. A rate
            // of -100 would make it zero, and the resulting exception lands in the catch
            // of feldeGeaendert.
            TmBetrag nettoPlusTax = tax.plus(new TmBetrag(100L));
            
            // Multiplying by 100 before the division keeps the rate as a whole percentage; 100
            // plus the rate is the gross share in percent.
            netto = brutto.multiplizieren(100L).dividieren(nettoPlusTax);
            
            // Tax is derived as the difference, so net plus tax equals gross exactly even after
            // the division.
            taxAmt = brutto.minus(netto);

        } else {

            // Netto:
        
            netto = menge.multiplizieren(preis);    
            // Net example: quantity 2 at 50.00 with rate 19 gives net 100.00, tax 100.00*19/100 =
            // 19.00, and gross 119.00.
            taxAmt = netto.multiplizieren(tax).dividieren(100L);
            brutto = netto.plus(taxAmt);
            
        }
        // Same order as read by feldeGeaendert: index 0 net, 1 tax, 2 gross.
        return new TmBetrag[] {netto, taxAmt, brutto};
    }
    
    // Event-Handler:
    
    static void onCancel(ArticleDialog dialog, ActionEvent event) {
        // Only hides the dialog; the listener is not called, so the caller receives no row.
        dialog.setVisible(false);
    }
    
    static void onSave(ArticleDialog dialog, ActionEvent event) {
        // Delegates to save, which may keep the dialog open if validation fails.
        dialog.save();
    }
    
    static void onSelect(ArticleDialog dialog, ActionEvent event) {
        // Opens the article search list again, so an article can be chosen or replaced.
        dialog.openSettingsDict();
    }
    
    // Speichern mit Enter:
    
    static void onQuantityKey(ArticleDialog dialog, KeyEvent event) {
        // Enter in the quantity field saves directly; other keys are ignored here.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.save();
        }
    }
    
    static void onPriceKey(ArticleDialog dialog, KeyEvent event) {
        // Enter in the price field saves the same way.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.save();
        }
    }
    
    static void onTaxComboKey(ArticleDialog dialog, KeyEvent event) {
        // Enter in the tax combo's editor saves; the listener sits on the editor component because
        // typed keys go there when the combo is editable.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.save();
        }
    }
    
    // ------------------------------------------------------------------------
    //  Generated code:
    // ------------------------------------------------------------------------
    
    private void initComponents() {

        // Creates all widgets. The texts set in this method are placeholders that resetForm
        // overwrites.
        buttonGroup = new javax.swing.ButtonGroup();
        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        articlePanel = new javax.swing.JPanel();
        numberLabel = new javax.swing.JLabel();
        numberField = new javax.swing.JTextField();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        selectButton = new javax.swing.JButton();
        pricePanel = new javax.swing.JPanel();
        quantityLabel = new javax.swing.JLabel();
        quantityField = new javax.swing.JTextField();
        unitLabel = new javax.swing.JLabel();
        priceLabel = new javax.swing.JLabel();
        priceField = new javax.swing.JTextField();
        priceCurrencyLabel = new javax.swing.JLabel();
        typeLabel = new javax.swing.JLabel();
        grossRadio = new javax.swing.JRadioButton();
        netRadio = new javax.swing.JRadioButton();
        sumPanel = new javax.swing.JPanel();
        netLabel = new javax.swing.JLabel();
        taxRateLabel = new javax.swing.JLabel();
        taxLabel = new javax.swing.JLabel();
        netField = new javax.swing.JTextField();
        netCurrencyLabel = new javax.swing.JLabel();
        taxField = new javax.swing.JTextField();
        taxCurrencyLabel = new javax.swing.JLabel();
        grossLabel = new javax.swing.JLabel();
        grossField = new javax.swing.JTextField();
        grossCurrencyLabel = new javax.swing.JLabel();
        percentLabel = new javax.swing.JLabel();
        taxComboBox = new javax.swing.JComboBox();

        // Closing through the window frame disposes the dialog, while cancel and save only hide
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Icons are loaded from the classpath root by resource name.
        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelButtonListener(this));

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveButtonListener(this));

        articlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel"));

        numberLabel.setText("Nummer:");

        // Number and name are display-only; they change only through loadRow or an edited row.
        numberField.setEditable(false);
        numberField.setText("jTextField2");
        numberField.setFocusable(false);

        nameLabel.setText("Name:");

        nameField.setEditable(false);
        nameField.setText("jTextField3");
        nameField.setFocusable(false);

        selectButton.setText("auswählen...");
        selectButton.addActionListener(new SelectButtonListener(this));

        // Article panel: labels in a right-aligned column, with number field plus select button on
        // the first row and the name field below.
        javax.swing.GroupLayout artCtrlPanelLayout = new javax.swing.GroupLayout(articlePanel);
        articlePanel.setLayout(artCtrlPanelLayout);
        artCtrlPanelLayout.setHorizontalGroup(
            artCtrlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, artCtrlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(artCtrlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(nameLabel)
                    .addComponent(numberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(artCtrlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(artCtrlPanelLayout.createSequentialGroup()
                        .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectButton)
                        .addGap(0, 46, Short.MAX_VALUE))
                    .addComponent(nameField))
                .addContainerGap())
        );
        artCtrlPanelLayout.setVerticalGroup(
            artCtrlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(artCtrlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(artCtrlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(artCtrlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pricePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Preis"));

        quantityLabel.setText("Anzahl:");

        quantityField.setText("jTextField1");
        quantityField.addKeyListener(new QuantityKeyListener(this));

        // The unit label text doubles as data: save stores it in column 10.
        unitLabel.setText("Stück");

        priceLabel.setText("Preis:");

        priceField.setText("jTextField4");
        priceField.addKeyListener(new PriceKeyListener(this));

        priceCurrencyLabel.setText("RUB");

        typeLabel.setText("Typ:");

        // Both radios share one ButtonGroup, so exactly one of gross or net is selected at a time.
        buttonGroup.add(grossRadio);
        grossRadio.setSelected(true);
        grossRadio.setText("Brutto");

        buttonGroup.add(netRadio);
        netRadio.setText("Netto");

        javax.swing.GroupLayout pricePanelLayout = new javax.swing.GroupLayout(pricePanel);
        pricePanel.setLayout(pricePanelLayout);
        // Price panel: quantity and price fields share one width, with unit and currency to their
        // right and the radios below.
        pricePanelLayout.setHorizontalGroup(
            pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(typeLabel)
                    .addComponent(priceLabel)
                    .addComponent(quantityLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(quantityField, javax.swing.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                            .addComponent(priceField))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(unitLabel)
                            .addComponent(priceCurrencyLabel)))
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addComponent(grossRadio)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(netRadio)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pricePanelLayout.setVerticalGroup(
            pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(quantityLabel)
                    .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(priceLabel)
                    .addComponent(priceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceCurrencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(typeLabel)
                    .addComponent(grossRadio)
                    .addComponent(netRadio))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        sumPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summe"));

        netLabel.setText("Netto:");

        taxRateLabel.setText("Umsatzsteuersatz:");

        taxLabel.setText("Umsatzsteuer:");

        // Sum fields are computed only by feldeGeaendert and cannot be typed into or focused.
        netField.setEditable(false);
        netField.setText("jTextField5");
        netField.setFocusable(false);

        netCurrencyLabel.setText("RUB");

        taxField.setEditable(false);
        taxField.setText("jTextField6");
        taxField.setFocusable(false);

        taxCurrencyLabel.setText("RUB");

        grossLabel.setText("Brutto:");

        grossField.setEditable(false);
        grossField.setText("jTextField7");
        grossField.setFocusable(false);

        grossCurrencyLabel.setText("RUB");

        percentLabel.setText("%");

        // Editable so a rate not in the list can be typed; save then adds it to the table through
        // addTaxRate.
        taxComboBox.setEditable(true);
        taxComboBox.setMaximumRowCount(16);
        taxComboBox.getEditor().getEditorComponent().addKeyListener(new TaxComboKeyListener(this));

        javax.swing.GroupLayout sumPanelLayout = new javax.swing.GroupLayout(sumPanel);
        sumPanel.setLayout(sumPanelLayout);
        // Sum panel: four right-aligned labels, the fields and rate combo in one column, and the
        // currency labels to the right.
        sumPanelLayout.setHorizontalGroup(
            sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(grossLabel)
                    .addComponent(taxLabel)
                    .addComponent(taxRateLabel)
                    .addComponent(netLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(grossField, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(netField, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(taxField, javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, sumPanelLayout.createSequentialGroup()
                        .addComponent(taxComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(percentLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(netCurrencyLabel)
                    .addComponent(taxCurrencyLabel)
                    .addComponent(grossCurrencyLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        sumPanelLayout.setVerticalGroup(
            sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(netLabel)
                    .addComponent(netField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(netCurrencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(taxRateLabel)
                    .addComponent(taxComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(taxLabel)
                    .addComponent(taxField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(taxCurrencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(grossLabel)
                    .addComponent(grossField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(grossCurrencyLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Content pane stacks the article, price and sum panels, with save and cancel aligned to
        // the bottom right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(articlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pricePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(sumPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(articlePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pricePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sumPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );

        // pack() gives the dialog its size, which the constructor then uses to center it.
        pack();
    }

    private javax.swing.JPanel articlePanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JLabel taxRateLabel;
    private javax.swing.JRadioButton netRadio;
    private javax.swing.JLabel grossCurrencyLabel;
    private javax.swing.JTextField quantityField;
    private javax.swing.JTextField numberField;
    /**
     * Raw JComboBox whose items come from the rate table; its value is read as text through
     * TmUtils.getComboValue.
     */
    private javax.swing.JComboBox taxComboBox;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField priceField;
    private javax.swing.JTextField netField;
    private javax.swing.JLabel taxCurrencyLabel;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JLabel netLabel;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JLabel priceCurrencyLabel;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JRadioButton grossRadio;
    private javax.swing.JTextField grossField;
    private javax.swing.JButton saveButton;
    private javax.swing.JLabel taxLabel;
    private javax.swing.JButton selectButton;
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel quantityLabel;
    private javax.swing.JLabel priceLabel;
    private javax.swing.JPanel pricePanel;
    private javax.swing.JLabel grossLabel;
    private javax.swing.JPanel sumPanel;
    private javax.swing.JLabel netCurrencyLabel;
    private javax.swing.JTextField taxField;
    /**
     * Besides showing the unit, this label is the only place the article's unit is held between
     * loadRow and save.
     */
    private javax.swing.JLabel unitLabel;

    
}
