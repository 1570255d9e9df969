/*
 * Edits one article line in a modal dialog. The user picks an article from a dictionary dialog,
 * enters quantity, unit price and a tax rate, and sees the net, tax and gross amounts
 * recalculated. The constructor builds the form and fills it from a given row or with defaults. It
 * then registers the price, quantity, rate and type controls with TmListeners under listener type
 * 1, the only type feldeGeaendert handles, and marks the form initialised. Picked articles come
 * back through loadRow. save validates the input, writes the row's columns, records an unknown tax
 * rate in table 710 and hands the row to the listener.
 */
package talrodor.artikel3;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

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
 * Modal dialog bound to the controller's main window. It implements TmListenersInterface through
 * isFormInitialisiert and feldeGeaendert, so the shared listener helper can recalculate the sums.
 */
public final class ArtikelEditDialog extends JDialog implements TmListenersInterface {
    // Variablen---------------------------------------------------------------

    private Controller controller;
    /**
     * Receives the finished row through updateListener once save has passed validation.
     */
    private IListener listener;
    /**
     * Row being edited. It is null when a new line is created, and in that case save builds a
     * fresh row with controller.newDto.
     */
    private DataboxZeile databoxRow;
    /**
     * isNew turns false in the constructor when a row is passed in. formInitialisiert stays false
     * until every listener is registered, and isFormInitialisiert reports it.
     */
    private boolean isNew = true, formInitialisiert = false;
    /**
     * Identifying stamp written to column 0 on save. fillForm sets it to the current time and
     * replaces it with the row's own column 0 when that is non-empty.
     */
    private String timestamp;
    /**
     * Article id of the chosen item. -1 means no article has been picked yet, and validateInput
     * reports that as an empty article field.
     */
    private int itemId = -1;
    /**
     * Kept so loadRow can hide the dictionary dialog after an article has been taken over.
     */
    private DialogEinstellungenDict dictDialog = null;
    private javax.swing.ButtonGroup typeGroup;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JButton selectButton;
    private javax.swing.JComboBox taxRateBox;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JLabel vatLabel;
    private javax.swing.JLabel netCurrencyLabel;
    private javax.swing.JLabel vatCurrencyLabel;
    private javax.swing.JLabel grossLabel;
    private javax.swing.JLabel grossCurrencyLabel;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JLabel quantityLabel;
    private javax.swing.JLabel unitLabel;
    private javax.swing.JLabel priceLabel;
    private javax.swing.JLabel priceCurrencyLabel;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JLabel netLabel;
    private javax.swing.JLabel vatRateLabel;
    private javax.swing.JPanel pricePanel;
    private javax.swing.JPanel sumPanel;
    private javax.swing.JPanel articlePanel;
    private javax.swing.JRadioButton grossRadio;
    private javax.swing.JRadioButton netRadio;
    private javax.swing.JTextField quantityField;
    private javax.swing.JTextField numberField;
    private javax.swing.JTextField nameField;
    private javax.swing.JTextField priceField;
    private javax.swing.JTextField netField;
    private javax.swing.JTextField vatField;
    private javax.swing.JTextField grossField;

    // Konstruktor ---------------------------------------------------------
    public ArtikelEditDialog(Controller controller, IListener listener, DataboxZeile databoxRow, boolean addArticle) {
        // Passing true makes the dialog modal over the controller's GUI window.
        super(controller.getGui(), true);
        this.controller = controller;
        this.listener = listener;
        this.databoxRow = databoxRow;
        if (this.databoxRow != null) {
            isNew = false;
            // Title texts come from controller.s, which maps a key to a display string, here
            // "change" versus "add".
            setTitle(this.controller.s("aendern"));
        } else {
            setTitle(this.controller.s("hinzufuegen"));
        }
        // Must run before the centring below, because initComponents ends with pack and only then
        // are getWidth and getHeight meaningful.
        initComponents();
        // Centres the dialog on the screen. For example, a 1920x1080 screen and a 400x500 dialog
        // give the position (760, 290).
        setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - this.getWidth()) / 2, (Toolkit.getDefaultToolkit().getScreenSize().height - this.getHeight()) / 2);
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // Standerdaktion
        EscapeListener action = new EscapeListener(this);
        // WHEN_IN_FOCUSED_WINDOW lets Escape reach the action whichever field currently has focus.
        getRootPane().registerKeyboardAction(action, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // The form is filled before the listeners below are registered, and formInitialisiert is
        // still false, so setting the field texts here does not yet count as a user edit.
        fillForm();
        // Listener type 1 is the only value feldeGeaendert accepts; any other value makes it
        // throw.
        TmListeners.initListener(this, priceField, 1);
        TmListeners.initListener(this, quantityField, 1);
        TmListeners.initListener(this, taxRateBox, 1);
        TmListeners.initListener(this, grossRadio, 1);
        TmListeners.initListener(this, netRadio, 1);
        // From here on isFormInitialisiert returns true.
        formInitialisiert = true;

        // neuer Artikel, Wörterbuch anzeigen
        if (isNew && addArticle) {
            // Only for a new line whose caller asked to add an article. Editing an existing row
            // never opens the dictionary automatically.
            openDictionary();
        }
    }
    // ---------------------------------------------------------------------
    // Private  Methoden
    // ---------------------------------------------------------------------

    private void initComponents() {
        // Creates every widget first, because the GroupLayout definitions below reference all of
        // them.
        typeGroup = new javax.swing.ButtonGroup();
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
        vatRateLabel = new javax.swing.JLabel();
        vatLabel = new javax.swing.JLabel();
        netField = new javax.swing.JTextField();
        netCurrencyLabel = new javax.swing.JLabel();
        vatField = new javax.swing.JTextField();
        vatCurrencyLabel = new javax.swing.JLabel();
        grossLabel = new javax.swing.JLabel();
        grossField = new javax.swing.JTextField();
        grossCurrencyLabel = new javax.swing.JLabel();
        percentLabel = new javax.swing.JLabel();
        taxRateBox = new javax.swing.JComboBox();

        // Closing the window disposes the dialog, while the cancel button only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Icons are loaded from the classpath root. getResource returns null if the file is
        // absent, so both image names must exist on the classpath.
        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelListener(this));

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveListener(this));

        articlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel"));

        numberLabel.setText("Nummer:");

        // Number and name are read-only and unfocusable. They change only through loadRow, that
        // is, by picking from the dictionary.
        numberField.setEditable(false);
        // The placeholder text is replaced by fillForm before the dialog is shown.
        numberField.setText("jTextField2");
        numberField.setFocusable(false);

        nameLabel.setText("Name:");

        nameField.setEditable(false);
        nameField.setText("jTextField3");
        nameField.setFocusable(false);

        selectButton.setText("auswählen...");
        selectButton.addActionListener(new SelectListener(this));

        // Artikelpanel Anordnung
        javax.swing.GroupLayout articlePanelLayout = new javax.swing.GroupLayout(articlePanel);
        // Left column holds the right-aligned labels. The right column holds the number field, a
        // fixed 86 pixels wide, followed by the select button, with the name field spanning the
        // full width below.
        articlePanel.setLayout(articlePanelLayout);
        articlePanelLayout.setHorizontalGroup(
                articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(nameLabel)
                .addComponent(numberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(articlePanelLayout.createSequentialGroup()
                .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectButton)
                .addGap(0, 46, Short.MAX_VALUE))
                .addComponent(nameField))
                .addContainerGap()));
        articlePanelLayout.setVerticalGroup(
                articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(articlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(numberLabel)
                .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(selectButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(articlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Preispanel
        pricePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Preis"));

        // German texts set here are defaults only; fillForm replaces them with localised strings
        // from controller.s.
        quantityLabel.setText("Anzahl:");

        quantityField.setText("jTextField1");
        // Enter in the quantity field saves directly through quantityFieldKeyAction.
        quantityField.addKeyListener(new QuantityKeyListener(this));

        unitLabel.setText("Stück");

        priceLabel.setText("Preis:");

        priceField.setText("jTextField4");
        priceField.addKeyListener(new PriceKeyListener(this));

        // Placeholder currency; fillForm sets the controller's currency symbol.
        priceCurrencyLabel.setText("RUB");

        typeLabel.setText("Typ:");

        // Both radio buttons share one group, so exactly one of gross or net is selected. save
        // relies on this when writing column 7.
        typeGroup.add(grossRadio);
        grossRadio.setSelected(true);
        grossRadio.setText("Brutto");

        typeGroup.add(netRadio);
        netRadio.setText("Netto");

        javax.swing.GroupLayout pricePanelLayout = new javax.swing.GroupLayout(pricePanel);
        // Quantity and price fields share one column, at least 79 pixels wide, with the unit and
        // currency labels beside them. The two radio buttons sit in a row beneath.
        pricePanel.setLayout(pricePanelLayout);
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
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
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
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Summmenpanel ---------------------------------------
        sumPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summe"));

        netLabel.setText("Netto:");

        vatRateLabel.setText("Umsatzsteuersatz:");

        vatLabel.setText("Umsatzsteuer:");

        // Net, tax and gross are computed by feldeGeaendert, so the user cannot type into them.
        netField.setEditable(false);
        netField.setText("jTextField5");
        netField.setFocusable(false);

        netCurrencyLabel.setText("RUB");

        vatField.setEditable(false);
        vatField.setText("jTextField6");
        vatField.setFocusable(false);

        vatCurrencyLabel.setText("RUB");

        grossLabel.setText("Brutto:");

        grossField.setEditable(false);
        grossField.setText("jTextField7");
        grossField.setFocusable(false);

        grossCurrencyLabel.setText("RUB");

        percentLabel.setText("%");

        // The rate box is editable so a rate not yet in table 710 can be typed in. save then adds
        // it through addTaxRateIfAbsent.
        taxRateBox.setEditable(true);
        taxRateBox.setMaximumRowCount(16);
        // An editable combo box delivers key events to its editor component, so the Enter listener
        // must be attached there rather than to the box.
        taxRateBox.getEditor().getEditorComponent().addKeyListener(new TaxRateKeyListener(this));

        // Preisanzeigepanel Anordnung
        javax.swing.GroupLayout sumPanelLayout = new javax.swing.GroupLayout(sumPanel);
        // Labels sit right-aligned on the left. The three sum fields and the 63-pixel rate box
        // with its percent sign share the middle column, and the currency labels form a third
        // column.
        sumPanel.setLayout(sumPanelLayout);
        sumPanelLayout.setHorizontalGroup(
                sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(grossLabel)
                .addComponent(vatLabel)
                .addComponent(vatRateLabel)
                .addComponent(netLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addComponent(grossField, javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(netField, javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(vatField, javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, sumPanelLayout.createSequentialGroup()
                .addComponent(taxRateBox, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(percentLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(netCurrencyLabel)
                .addComponent(vatCurrencyLabel)
                .addComponent(grossCurrencyLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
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
                .addComponent(vatRateLabel)
                .addComponent(taxRateBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(percentLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(vatLabel)
                .addComponent(vatField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(vatCurrencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(grossLabel)
                .addComponent(grossField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(grossCurrencyLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Zentralpanel ------------------------------
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        // Stacks the article, price and sum panels, with save and cancel pushed to the right edge
        // beneath them.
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
                .addContainerGap()));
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
                .addContainerGap()));

        // Sizes the dialog to its preferred layout; the constructor's centring reads the resulting
        // width and height.
        pack();
    }

    private void fillForm() {
        // Default identifying stamp for a new row. An existing row's own stamp overrides it
        // further down.
        this.timestamp = TmTimestamp.getCurTimeStamp();
        //namefield Noneditable
        nameField.setText("");
        numberField.setText("");
        priceField.setText("");
        // A new line starts with quantity 1 and an empty price.
        quantityField.setText("1");
        // The tax rate choices come from table 710, the same table scanned below and extended by
        // addTaxRateIfAbsent.
        Databox_Combobox.fillComboAusDatabox(controller, taxRateBox, 710, 1, 5);
        // Standard-Steuersatz anwählen
        for (DataboxZeile z : controller.getData().getTabelle(710, 1).getZeilen()) {
            // The first rate row whose column 4 is "J" is preselected, using its column 5 value.
            // If no row is marked, the box keeps whatever fillComboAusDatabox selected.
            if (z.get(4).equals("J")) {
                TmUtils.setComboItem(z.get(5), taxRateBox);
                break;
            }
        }
        // Preis Summen füllen
        netField.setText("--,--");
        vatField.setText("--,--");
        grossField.setText("--,--");
        ((javax.swing.border.TitledBorder) articlePanel.getBorder()).setTitle(controller.s("artikel"));
        numberLabel.setText(controller.s("nummer") + ":");
        nameLabel.setText(controller.s("bezeichnung") + ":");
        selectButton.setText(controller.s("auswaehlen..."));
        saveButton.setText(controller.s("speichern"));
        cancelButton.setText(controller.s("abbrechen"));
        ((javax.swing.border.TitledBorder) pricePanel.getBorder()).setTitle(controller.s("preis"));
        quantityLabel.setText(controller.s("anzahl") + ":");
        unitLabel.setText("");
        priceLabel.setText(controller.s("preis") + ":");
        typeLabel.setText(controller.s("typ") + ":");
        // All currency labels use the controller's currency symbol instead of the fixed text from
        // initComponents.
        priceCurrencyLabel.setText(controller.getWaehrungszeichen());
        grossRadio.setText(controller.s("brutto"));
        netRadio.setText(controller.s("netto"));
        ((javax.swing.border.TitledBorder) sumPanel.getBorder()).setTitle(controller.s("summe"));
        netLabel.setText(controller.s("netto") + ":");
        vatRateLabel.setText(controller.s("umsatzsteuersatz") + ":");
        vatLabel.setText(controller.s("umsatzsteuer") + ":");
        netCurrencyLabel.setText(controller.getWaehrungszeichen());
        vatCurrencyLabel.setText(controller.getWaehrungszeichen());
        grossLabel.setText(controller.s("brutto") + ":");
        grossCurrencyLabel.setText(controller.getWaehrungszeichen());
        // Brutto als Startwert anwählen
        grossRadio.setSelected(true);
        // falls zuletzt Netto gewählt, bleibt Netto gewählt
        if (controller.getEinstellung("artikeln.add.bruttoNetto") != null && controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")) {
            netRadio.setSelected(true);
        }
        // Existing row: column layout is 0 stamp, 4 article id, 5 name, 6 number, 7 type, 8 price,
        // 9 quantity, 10 unit, 11 net, 12 tax rate, 13 tax, 14 gross. save writes the same columns
        // back.
        if (!isNew && databoxRow != null) {
            DataboxZeile z = this.databoxRow;
            // Spalte 0 enthält den Timestamp des Datensatzes
            if (!z.get(0).isEmpty()) {
                this.timestamp = z.get(0);
            }
            if (!z.get(2).isEmpty()) {
                z.get(2);
            }
            // die Artikel_id ist die 4
            this.itemId = TmUtils.pars(z.get(4), -1);
            this.nameField.setText(z.get(5));
            this.numberField.setText(z.get(6));
            // "0" selects net and "1" selects gross. Any other value keeps the selection made from
            // the stored setting above.
            if (z.get(7).equals("0")) {
                this.netRadio.setSelected(true);
            }
            if (z.get(7).equals("1")) {
                this.grossRadio.setSelected(true);
            }
            this.priceField.setText(z.get(8));
            this.quantityField.setText(z.get(9));
            // Stored sums are shown as saved, without recalculation, until a registered field
            // changes.
            this.netField.setText(z.get(11));
            this.vatField.setText(z.get(13));
            this.grossField.setText(z.get(14));
            this.unitLabel.setText(z.get(10));
            // The stored rate is selected in the box, so it must match a combo entry's text to be
            // picked.
            TmUtils.setComboItem(z.get(12), taxRateBox);
        }
    }

    /**
     * Makes sure the given rate text exists as column 5 of some row in table 710. The comparison
     * is an exact string match, so "19" and "19.00" would count as different rates.
     */
    private void addTaxRateIfAbsent(String mwstId) {
        // prüft, ob der Steuersatz schon vorhanden ist
        for (DataboxZeile z : controller.getData().getTabelle(710, 1).getZeilen()) {
            if (z.get(5).equals(mwstId)) {
                return;			// wenn gefunden rückgabe
            }
        }
        // neue Zeile anlegen
        DataboxZeile z = controller.newDto();
        // neue MWST anlegen
        // den timeStamp des updates eingetragen
        z.set(2, TmTimestamp.getCurTimeStamp());
        // timestamp als Identifikationsmerkmahl des datensatzes
        z.set(0, TmTimestamp.getCurTimeStamp());
        // standardmässig nicht aktiv
        z.set(4, "N");
        z.set(5, mwstId);
        // The new rate row is added to the controller's data under table 710, the same table
        // fillForm reads.
        controller.getData().add(710, z);
    }

    private boolean validateInput(){
        // Collects every problem found below and shows them together in one message, instead of
        // stopping at the first error.
        FehlerMeldungController fehler = new FehlerMeldungController();
        // Artikel muss gewählt sein
        if(this.itemId == -1){
            fehler.addFehlerLeeresFeld(controller.s("artikel"));
        }
        // Felder auf gültige Beträge prüfen
        try {
            TmBetrag test;
            // Any parse exception counts as an invalid entry. The quantity must also pass
            // istGroesse against a fresh TmBetrag, while price, net, rate, tax and gross fail only
            // when istKleiner holds.
            test = TmBetrag.parseString(quantityField.getText());
            if(!test.istGroesse(new TmBetrag()))
                fehler.addFehlerInkorrektesFeld(controller.s("anzahl"));
        } catch (Exception e) {
            fehler.addFehlerInkorrektesFeld(controller.s("anzahl"));
        }
        try {
            TmBetrag test;
            test = TmBetrag.parseString(priceField.getText());
            if(test.istKleiner(new TmBetrag()))
                fehler.addFehlerInkorrektesFeld(controller.s("preis"));
        } catch (Exception e) {
            fehler.addFehlerInkorrektesFeld(controller.s("preis"));
        }
        try {
            TmBetrag test;
            test = TmBetrag.parseString(netField.getText());
            if(test.istKleiner(new TmBetrag()))
                fehler.addFehlerInkorrektesFeld(controller.s("netto"));
        } catch (Exception e) {
            fehler.addFehlerInkorrektesFeld(controller.s("netto"));
        }
        try {
            TmBetrag test;
            // The rate is taken from the combo's current value, which may be typed text that is
            // not yet in table 710.
            test = TmBetrag.parseString(TmUtils.getComboValue(taxRateBox));
            if(test.istKleiner(new TmBetrag()))
                fehler.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
        } catch (Exception e) {
            fehler.addFehlerInkorrektesFeld(controller.s("umsatzsteuersatz"));
        }
        try {
            TmBetrag test;
            test = TmBetrag.parseString(vatField.getText());
            if(test.istKleiner(new TmBetrag()))
                fehler.addFehlerInkorrektesFeld(controller.s("umsatzsteuer"));
        } catch (Exception e) {
            fehler.addFehlerInkorrektesFeld(controller.s("umsatzsteuer"));
        }
        try {
            TmBetrag test;
            test = TmBetrag.parseString(grossField.getText());
            if(test.istKleiner(new TmBetrag()))
                fehler.addFehlerInkorrektesFeld(controller.s("brutto"));
        } catch (Exception e) {
            fehler.addFehlerInkorrektesFeld(controller.s("brutto"));
        }
        nameField.getText().trim().isEmpty();
        numberField.getText().trim().isEmpty();
        priceField.getText().trim().isEmpty();
        quantityField.getText().trim().isEmpty();
        netField.getText().trim().isEmpty();
        vatField.getText().trim().isEmpty();
        grossField.getText().trim().isEmpty();

        // When any error was recorded the message is shown and save aborts, leaving the dialog
        // open with the input intact.
        if(fehler.istFehlerhaft()){
            fehler.showFehlermeldung(controller);
            return false;
        }

        return true;
    }
    // ---------------------------------------------------------------------
    // Actions
    // ---------------------------------------------------------------------

    void cancelButtonActionPerformed(ActionEvent evt) {
        // Only hides the dialog. Nothing is written and the listener is not called.
        setVisible(false);
    }

    void saveButtonActionPerformed(ActionEvent evt) {
        save();
    }

    void selectButtonActionPerformed(ActionEvent evt) {
        openDictionary();
    }

    // Enter speichert
    void quantityFieldKeyAction(KeyEvent evt) {
        // Enter in the quantity field runs the same validated save as the save button.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    // Enter speichert
    void priceFieldKeyAction(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    // Enter speichert
    void taxRateBoxKeyAction(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            save();
        }
    }

    final void save() {
        // check input values
        if(!validateInput())
            return;

        // Netto-Auswahl für die nächste Eingabe merken
        if (netRadio.isSelected()) {
            if (controller.getEinstellung("artikeln.add.bruttoNetto") == null) {
                controller.setEinstellung("artikeln.add.bruttoNetto", "N");
            } else if (!controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")) {
                controller.setEinstellung("artikeln.add.bruttoNetto", "N");
            }
        }
        else if (controller.getEinstellung("artikeln.add.bruttoNetto") != null && controller.getEinstellung("artikeln.add.bruttoNetto").equals("N")) {
            controller.setEinstellung("artikeln.add.bruttoNetto", "");
        }

        DataboxZeile z;
        // A new line gets a fresh row from the controller. An edit writes straight into the row
        // passed to the constructor.
        if (isNew) {
            z = controller.newDto();
        } else {
            z = this.databoxRow;
        }
        z.set(0, this.timestamp);
        // An empty column 2 receives the same stamp as column 0. A filled column 2 is refreshed to
        // the current time on every save.
        if (z.get(2).isEmpty()) {
            z.set(2, this.timestamp);
        } else {
            z.set(2, TmTimestamp.getCurTimeStamp());
        }
        // The id is stored as text, for example 42 becomes "42".
        z.set(4, this.itemId + "");
        z.set(5, this.nameField.getText());
        z.set(6, this.numberField.getText());
        if (netRadio.isSelected()) {
            z.set(7, "0");
        }
        if (grossRadio.isSelected()) {
            z.set(7, "1");
        }
        // speichern netto, MWST, summe
        z.set(8, TmBetrag.parseStringOhneException(this.priceField.getText()).toString());
        z.set(9, this.quantityField.getText());
        z.set(11, this.netField.getText());
        z.set(13, this.vatField.getText());
        z.set(14, this.grossField.getText());
        z.set(10, this.unitLabel.getText());
        // The tax rate is normalised through TmBetrag before use, so the rate table lookup and the
        // stored column 12 use the same text form as the entry that addTaxRateIfAbsent compares
        // against.
        TmBetrag mwst = TmBetrag.parseStringOhneException(TmUtils.getComboValue(taxRateBox).trim());
        addTaxRateIfAbsent(mwst.toString());
        z.set(12, mwst.toString());
        // The dialog is hidden before the listener receives the row.
        this.setVisible(false);
        listener.updateListener(z);
    }

    final void openDictionary() {
        // Parameter einstellen
        ArtikelSucheModel searchModel = new ArtikelSucheModel(controller);
        PanelEinstellungListeConfig config = searchModel.getConfig();
            // 1. Änderrungsfelder verstecken
            config.setPanelDetailHide(true);
            // 2. Tabellenvariante
            config.setTabellenVariante(1);
            // 3. Seitenverhältnis
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            config.setDialogSize(new Dimension(1000, screenSize.height - 100));
        // Wörterbuch-Dialog als Unterdialog
        dictDialog = new DialogEinstellungenDict(controller, new PE_TAB(controller, searchModel, null), new DictionaryCallback(this));
        dictDialog.setVisible(true);
    }
    // ---------------------------------------------------------------------
    // Getter & Setter
    // ---------------------------------------------------------------------

    public final void loadRow(DataboxZeile z) {
        // Reads a dictionary row, whose layout differs from the line row: 11 number, 4 name, 10
        // unit, 21 tax rate. The article id comes from getId rather than from a column.
        numberField.setText(z.get(11));
        nameField.setText(z.get(4));
        itemId = z.getId();
        unitLabel.setText(z.get(10));
        TmUtils.setComboItem(z.get(21), taxRateBox);
        // Focuses and selects the quantity, so the user can type over the default right after
        // picking.
        quantityField.requestFocus();
        quantityField.selectAll();
        // Fenster in Vordergrund
        if (dictDialog != null && dictDialog.isVisible()) {
            dictDialog.setVisible(false);
        }
        setVisible(true);
        // gleich auch neuberechnen
        feldeGeaendert(1);
    }

    /**
     * Returns true only after the constructor has registered all listeners.
     */
    public final boolean isFormInitialisiert() {
        if (formInitialisiert) {
            return true;
        } else {
            return false;
        }
    }

    public final void feldeGeaendert(int listenerTyp) {
        // Gross mode treats the price as tax-inclusive. With quantity 2, price 119 and rate 19: b
        // = 238, m100 = 119, n = 238*100/119 = 200, s = 38. Net mode with quantity 2, price 100
        // and rate 19: n = 200, s = 200*19/100 = 38, b = 238.
        if (listenerTyp == 1) {
            try {
                TmBetrag r, b, n, m, s;
                r = TmBetrag.parseString(quantityField.getText());
                n = TmBetrag.parseString(priceField.getText());
                m = TmBetrag.parseString(TmUtils.getComboValue(taxRateBox));
                if (grossRadio.isSelected()) {	// bruttoField ist selected
                    // Gesamtpreis
                    b = r.multiplizieren(n);
                    // +MWST
                    TmBetrag m100 = m.plus(new TmBetrag(100L));		// Multiplikator aufs 100
                    // Netapreis
                    n = b.multiplizieren(100L).dividieren(m100);
                    // MWST
                    s = b.minus(n);
                } else {							// Netto selected
                    // Netopreis
                    n = r.multiplizieren(n);
                    // Umsatzsteuer
                    s = n.multiplizieren(m).dividieren(100L);
                    // Gesamt
                    b = n.plus(s);
                }
                // ausgabe
                netField.setText(n.toString());
                vatField.setText(s.toString());
                grossField.setText(b.toString());
            } catch (Exception e) {
                netField.setText("--,--");
                vatField.setText("--,--");
                grossField.setText("--,--");
            }
        } else {
            // Any listener type other than 1 is rejected with an exception.
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
