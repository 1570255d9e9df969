/*
 * Shows a modal form for adding or editing one article row. The constructor builds the Swing
 * layout and fills labels and fields through fillForm. Only after that does it register the
 * quantity, price and sum fields with TmListeners, under the ids that feldeGeaendert uses to
 * recompute the sum or the price. save runs validateInput and writes the form values into a
 * DataboxZeile, which is either a new one from the controller or the passed row itself. It then
 * hands the row to the IListener and hides the dialog. The small listener classes in this package
 * route Enter, Escape, the buttons and storage-location picks back into this dialog, so several
 * fields are package-private.
 */
package talrodor.artikel2;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Each instance serves one row. fillForm reads columns 0, 4 and 5 to 13 of originalRow, and save
 * writes those same columns plus column 2 back.
 */
public final class ArtikelDialog extends javax.swing.JDialog implements TmListenersInterface {

    /**
     * Package-private so LagerplatzButtonListener can pass it to the storage-location chooser.
     */
    Controller controller;
    /**
     * Receives the filled row from save. It is not called on cancel, on Escape or when validation
     * fails.
     */
    private IListener listener;
    /**
     * In edit mode save writes into this same object, so the caller's row is changed in place
     * before updateListener runs.
     */
    private DataboxZeile originalRow = null;
    private boolean isNew = true;
    /**
     * Set true only as the last step of the constructor, and read back through
     * isFormInitialisiert.
     */
    private boolean formInitialisiert = false;
    /**
     * Written to column 0. For a new row it is the time fillForm ran; when editing it is the row's
     * own non-empty column 0, so an edited row keeps its first value.
     */
    private String timestamp;
    /**
     * Stored in column 4. In edit mode the passed value is replaced by the row's column 4.
     */
    private int typId = -1;
    /**
     * Package-private because LagerplatzSelectionListener sets it. It stays -1 while no location
     * has been found or picked, and save writes it as text into column 11.
     */
    int lagerplatzId = -1;
    private String initialNummer = "";
    private String initialName = "";

    private javax.swing.JButton cancelButton;
    private javax.swing.JComboBox einheit;
    private javax.swing.JLabel labelNummer;
    private javax.swing.JLabel labelWaehrungSumme;
    private javax.swing.JLabel labelName;
    private javax.swing.JLabel labelAnzahl;
    private javax.swing.JLabel labelPreis;
    private javax.swing.JLabel labelWaehrung;
    private javax.swing.JLabel labelSumme;
    private javax.swing.JButton lagerplatzButton;
    private javax.swing.JPanel panelPreis;
    private javax.swing.JPanel panelLagerplatz;
    private javax.swing.JPanel panelArtikel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JButton saveButton;
    /**
     * Quantity, price and sum are the only editable text inputs. fillForm empties them for a new
     * row.
     */
    private javax.swing.JTextField anzahlField;
    private javax.swing.JTextField nummerField;
    private javax.swing.JTextField nameField;
    private javax.swing.JTextField preisField;
    /**
     * Package-private, like beschreibungArea, so LagerplatzSelectionListener can show the picked
     * node's text and extra.
     */
    JTextField lagerplatzField;
    JTextArea beschreibungArea;
    private javax.swing.JTextField summeField;

    /**
     * A non-null originalRow switches to edit mode and later overrides initialNummer and
     * initialName with the row's values.
     */
    public ArtikelDialog(Controller controller, IListener listener, DataboxZeile originalRow, int typId, String initialNummer, String initialName) {
        // Modal with the controller's GUI as owner, so the caller's setVisible(true) blocks until
        // the dialog is hidden or closed.
        super(controller.getGui(), true);

        this.controller = controller;
        this.listener = listener;
        this.originalRow = originalRow;
        this.typId = typId;
        this.initialNummer = initialNummer;
        this.initialName = initialName;

        if (null != originalRow) {
            isNew = false;
            this.setTitle(controller.s("aendern"));
        } else {
            this.setTitle(controller.s("hinzufuegen"));
        }

        // Components must exist before pack sizes them and before fillForm writes into them.
        initComponents();

        KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

        // pack must precede the centering below, because the dialog's width and height are 0 until
        // it is sized. For example, a 1920x1080 screen and a 500x400 dialog give x = 710 and y =
        // 340.
        this.pack();

        // WHEN_IN_FOCUSED_WINDOW lets Escape hide the dialog whichever child component holds
        // focus.
        this.getRootPane().registerKeyboardAction(new EscapeListener(this), escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        int x = (screenSize.width - this.getWidth()) / 2;
        int y = (screenSize.height - this.getHeight()) / 2;
        this.setLocation(x, y);

        // Runs before the three fields are registered with TmListeners below, so its text changes
        // happen before that registration exists.
        fillForm();

        // The ids match the cases in feldeGeaendert: quantity and price use 1, and the sum uses 2.
        TmListeners.initListener(this, anzahlField, 1);
        TmListeners.initListener(this, preisField, 1);
        TmListeners.initListener(this, summeField, 2);

        // Only a new entry starts at the root location; an edited row keeps the one fillForm loaded.
        if (isNew) {
            // Must follow fillForm, which empties lagerplatzField. If it ran earlier, the
            // preselected location name would be wiped.
            loadLagerplatz();
        }

        // This is the last step, so isFormInitialisiert returns false throughout fillForm and the
        // listener registration above.
        formInitialisiert = true;
    }

    /**
     * Builds every component and the nested GroupLayouts. The texts set here are replaced by
     * localized ones in fillForm, and the icons load from the classpath root.
     */
    private void initComponents() {

        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        panelArtikel = new javax.swing.JPanel();
        labelNummer = new javax.swing.JLabel();
        nummerField = new javax.swing.JTextField();
        labelName = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        panelPreis = new javax.swing.JPanel();
        labelAnzahl = new javax.swing.JLabel();
        anzahlField = new javax.swing.JTextField();
        labelPreis = new javax.swing.JLabel();
        preisField = new javax.swing.JTextField();
        labelWaehrung = new javax.swing.JLabel();
        einheit = new javax.swing.JComboBox<>();
        labelSumme = new javax.swing.JLabel();
        summeField = new javax.swing.JTextField();
        labelWaehrungSumme = new javax.swing.JLabel();
        panelLagerplatz = new javax.swing.JPanel();
        lagerplatzField = new javax.swing.JTextField();
        lagerplatzButton = new javax.swing.JButton();
        scrollPane = new javax.swing.JScrollPane();
        beschreibungArea = new javax.swing.JTextArea();

        // Applies only to the window's close button. Save, cancel and Escape hide the dialog with
        // setVisible(false) instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new ArtikelDialogCancelListener(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.setText("Speichern");
        saveButton.addActionListener(new ArtikelDialogSaveListener(this));

        panelArtikel.setBorder(BorderFactory.createTitledBorder("Artikel"));

        labelNummer.setText("Nummer:");

        // Number, name, location and description are display-only. Number and name come from the
        // constructor or the edited row, and the location comes from the chooser or
        // loadLagerplatz.
        nummerField.setEditable(false);
        nummerField.setText("jTextField2");
        nummerField.setFocusable(false);

        labelName.setText("Name:");

        nameField.setEditable(false);
        nameField.setText("jTextField3");
        nameField.setFocusable(false);

        GroupLayout panelArtikelLayout = new GroupLayout(panelArtikel);
        panelArtikel.setLayout(panelArtikelLayout);
        panelArtikelLayout.setHorizontalGroup(
            panelArtikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelArtikelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelArtikelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(labelName)
                    .addComponent(labelNummer))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelArtikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelArtikelLayout.createSequentialGroup()
                        .addComponent(nummerField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(nameField))
                .addContainerGap())
        );
        panelArtikelLayout.setVerticalGroup(
            panelArtikelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelArtikelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelArtikelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNummer)
                    .addComponent(nummerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelArtikelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelName)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelPreis.setBorder(BorderFactory.createTitledBorder("Preis"));

        labelAnzahl.setText("Anzahl:");

        anzahlField.setText("jTextField1");
        // Enter in the quantity or price field calls save directly, which still validates before
        // writing anything.
        anzahlField.addKeyListener(new AnzahlKeyListener(this));

        labelPreis.setText("Preis:");

        preisField.setText("jTextField4");
        preisField.addKeyListener(new PreisKeyListener(this));

        // fillForm replaces both currency labels with controller.getWaehrungszeichen().
        labelWaehrung.setText("RUB");

        // Editable, so the unit can be typed as well as picked. save reads it with
        // TmUtils.getComboValue.
        einheit.setEditable(true);

        labelSumme.setText("Summe:");

        summeField.setText("jTextField8");

        labelWaehrungSumme.setText("RUB");

        GroupLayout panelPreisLayout = new GroupLayout(panelPreis);
        panelPreis.setLayout(panelPreisLayout);
        // The parallel group created with resizable false keeps anzahl, preis and summe at one
        // shared width, with 79 as the quantity field's preferred width.
        panelPreisLayout.setHorizontalGroup(
            panelPreisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPreisLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPreisLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(labelSumme)
                    .addComponent(labelPreis)
                    .addComponent(labelAnzahl))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelPreisLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(anzahlField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                    .addComponent(preisField)
                    .addComponent(summeField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelPreisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelWaehrung)
                    .addComponent(einheit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelWaehrungSumme))
                .addContainerGap(48, Short.MAX_VALUE))
        );
        panelPreisLayout.setVerticalGroup(
            panelPreisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPreisLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPreisLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelAnzahl)
                    .addComponent(anzahlField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(einheit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelPreisLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPreis)
                    .addComponent(preisField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelWaehrung))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelPreisLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSumme)
                    .addComponent(summeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelWaehrungSumme))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelLagerplatz.setBorder(BorderFactory.createTitledBorder("Lagerplatz"));

        lagerplatzField.setEditable(false);
        lagerplatzField.setText("jTextField5");
        lagerplatzField.setFocusable(false);

        lagerplatzButton.setText("ausw\u00e4hlen...");
        lagerplatzButton.addActionListener(new LagerplatzButtonListener(this));

        scrollPane.setBackground(SystemColor.controlShadow);

        // The description below the location is display-only. It wraps lines and shows three rows
        // before the scroll pane starts scrolling.
        beschreibungArea.setEditable(false);
        beschreibungArea.setBackground(SystemColor.control);
        beschreibungArea.setColumns(20);
        beschreibungArea.setFont(new Font("Arial Unicode MS", Font.PLAIN, 12));
        beschreibungArea.setLineWrap(true);
        beschreibungArea.setRows(3);
        beschreibungArea.setFocusable(false);
        scrollPane.setViewportView(beschreibungArea);

        GroupLayout panelLagerplatzLayout = new GroupLayout(panelLagerplatz);
        panelLagerplatz.setLayout(panelLagerplatzLayout);
        panelLagerplatzLayout.setHorizontalGroup(
            panelLagerplatzLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelLagerplatzLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLagerplatzLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(scrollPane)
                    .addGroup(panelLagerplatzLayout.createSequentialGroup()
                        .addComponent(lagerplatzField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lagerplatzButton)))
                .addContainerGap())
        );
        panelLagerplatzLayout.setVerticalGroup(
            panelLagerplatzLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLagerplatzLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLagerplatzLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lagerplatzField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lagerplatzButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelArtikel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelPreis, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(panelLagerplatz, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Article and price panels keep their preferred height. Only the location panel takes
        // extra vertical space, and the buttons stay at the bottom, pushed right by the flexible
        // gap in the horizontal group.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelArtikel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelPreis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelLagerplatz, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );
    }

    // Preselects the storage location whose first column is "-1".
    private void loadLagerplatz() {
        // With no matching row nothing changes: lagerplatzId stays -1 and the field stays empty as
        // fillForm left it.
        List<DataboxZeile> rows = controller.getData().getTabelle(761, 0).getZeilen();
        for (DataboxZeile row : rows) {
            // The break keeps the first row in list order when several rows carry "-1".
            if (row.get(0).equals("-1")) {
                this.lagerplatzId = row.getId();
                this.lagerplatzField.setText(row.get(1));                
                break;
            }
        }
    }

    /**
     * Sets localized labels, then resets all inputs, then preselects the unit, and in edit mode
     * overwrites the inputs with the row's columns. Because the reset comes first, values from the
     * row take precedence.
     */
    private void fillForm() {

        // Captured once when the form is filled, so a new row is saved with this time in column 0
        // even if the user saves much later.
        this.timestamp = TmTimestamp.getCurTimeStamp();


        ((TitledBorder) panelArtikel.getBorder()).setTitle(controller.s("artikel"));
        labelNummer.setText(controller.s("nummer") + ":");
        labelName.setText(controller.s("bezeichnung") + ":");

        ((TitledBorder) panelPreis.getBorder()).setTitle("");
        labelAnzahl.setText(controller.s("anzahl") + ":");
        labelPreis.setText(controller.s("preis") + ":");
        labelSumme.setText(controller.s("summe") + ":");
        labelWaehrung.setText(controller.getWaehrungszeichen());
        labelWaehrungSumme.setText(controller.getWaehrungszeichen());

        // Read-only fields take the dialog's background so they read as labels rather than inputs.
        nummerField.setBackground(this.getBackground());
        nameField.setBackground(this.getBackground());
        lagerplatzField.setBackground(this.getBackground());
        beschreibungArea.setBackground(this.getBackground());

        ((TitledBorder) panelLagerplatz.getBorder()).setTitle(controller.s("lagerplatz"));
        lagerplatzButton.setText(controller.s("auswaehlen..."));

        saveButton.setText(controller.s("speichern"));
        cancelButton.setText(controller.s("abbrechen"));

        nameField.setText(initialName);
        nummerField.setText(initialNummer);
        summeField.setText("");
        preisField.setText("");
        anzahlField.setText("");

        // Fills the unit combo through Databox_Combobox, then walks getTabelle(708, 1) and selects
        // the column 6 value of the first row whose column 4 is "J". Edit mode later overrides
        // this with column 10.
        Databox_Combobox.fillComboAusDatabox(controller, einheit, 708, 1, 6);
        List<DataboxZeile> rows = this.controller.getData().
                getTabelle(708, 1).getZeilen();
        for (DataboxZeile row : rows) {
            if (row.get(4).equals("J")) {
                TmUtils.setComboItem(row.get(6), einheit);
                break;
            }
        }

        lagerplatzField.setText("");
        beschreibungArea.setText("");

        // Edit mode column layout: 4 typId, 5 name, 6 number, 7 sum, 8 price, 9 quantity, 10 unit,
        // 11 location id, 12 location text, 13 description. save writes back the same layout.
        if (!isNew && null != originalRow) {

            if (!originalRow.get(0).isEmpty()) {
                // Keeps the row's existing column 0 so repeated edits do not move it. An empty
                // column 0 falls back to the time captured above.
                timestamp = originalRow.get(0);
            }

            if (!originalRow.get(2).isEmpty()) {
                originalRow.get(2);
            }
            // -1 is the fallback argument passed to TmUtils.pars for both ids.
            typId = TmUtils.pars(originalRow.get(4), -1);
            lagerplatzId = TmUtils.pars(originalRow.get(11), -1);
            nameField.setText(originalRow.get(5));
            nummerField.setText(originalRow.get(6));
            // Sum, price and quantity are shown exactly as stored; they are not recomputed here.
            summeField.setText(originalRow.get(7));
            preisField.setText(originalRow.get(8));
            anzahlField.setText(originalRow.get(9));
            TmUtils.setComboItem(originalRow.get(10), einheit);
            lagerplatzField.setText(originalRow.get(12));
            beschreibungArea.setText(originalRow.get(13));
        }
    }

    /**
     * Collects every problem in one FehlerMeldungController, so the user sees all bad fields in a
     * single message. Returns false after showing them whenever istFehlerhaft reports any.
     */
    private boolean validateInput() {
        TmBetrag anzahl, preis;
        FehlerMeldungController fehler = new FehlerMeldungController();
        if (nameField.getText().trim().isEmpty()) {
        }
        if (nummerField.getText().trim().isEmpty()) {
        }
        // Only sum, price and quantity add an empty-field error.
        if (summeField.getText().trim().isEmpty()) {
            fehler.addFehlerLeeresFeld(controller.s("summe"));
        }
        if (preisField.getText().trim().isEmpty()) {
            fehler.addFehlerLeeresFeld(controller.s("preis"));
        }
        if (anzahlField.getText().trim().isEmpty()) {
            fehler.addFehlerLeeresFeld(controller.s("anzahl"));
        }
        if (TmUtils.getComboValue(einheit).isEmpty()) {
        }
        if (lagerplatzField.getText().trim().isEmpty()) {
        }
        if (beschreibungArea.getText().trim().isEmpty()) {
        }

        try {
            // If parseString throws, an incorrect-field error is added, so an empty quantity can
            // report both an empty and an incorrect field.
            anzahl = TmBetrag.parseString(anzahlField.getText());
            TmBetrag zero = new TmBetrag();
            // Quantity is rejected unless istGroesse holds against the no-argument TmBetrag, a
            // different test from the one used for price below.
            if (!anzahl.istGroesse(zero)) {
                fehler.addFehlerInkorrektesFeld(controller.s("anzahl"));
            }
        } catch (Exception ex) {
            fehler.addFehlerInkorrektesFeld(controller.s("anzahl"));
        }

        try {
            preis = TmBetrag.parseString(preisField.getText());
            TmBetrag zero = new TmBetrag();
            // Price is rejected only when istKleiner(zero) holds. Unlike quantity, it does not
            // have to pass istGroesse.
            if (preis.istKleiner(zero)) {
                fehler.addFehlerInkorrektesFeld(controller.s("preis"));
            }
        } catch (Exception ex) {
            fehler.addFehlerInkorrektesFeld(controller.s("preis"));
        }

        // The sum field is not parsed here; save replaces it with quantity times price anyway.
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung(this.controller);
            return false;
        }
        return true;
    }

    /**
     * Shared by the save button and by Enter in the quantity and price fields. When validation
     * fails nothing is written, so originalRow is left untouched.
     */
    final void save() {

        if (!validateInput()) {
            return;
        }

        DataboxZeile row;
        if (isNew) {
            // A new row comes from controller.newDto(); an edit writes straight into originalRow.
            row = controller.newDto();
        } else {
            row = originalRow;
        }

        Databox_Combobox.saveComboToDataboxLookup(controller,
                einheit, 708, 0, 6);

        row.set(0, timestamp);
        // An empty column 2 gets the form timestamp, matching column 0. A filled column 2 is
        // replaced by the current time, so on each later edit column 0 keeps its value while
        // column 2 moves forward.
        if (row.get(2).isEmpty()) {
            row.set(2, timestamp);
        } else {
            row.set(2, TmTimestamp.getCurTimeStamp() );
        }
        // Concatenating with "" stores the ints as decimal text, so an unset id is stored as "-1".
        row.set(4, typId + "");
        row.set(11, lagerplatzId + "");
        row.set(5, nameField.getText());
        row.set(6, nummerField.getText());
        try {
            // The sum is recomputed from quantity and price rather than read from summeField. For
            // example, quantity 3 and price 2.5 give a stored sum of 7.5 in column 7.
            TmBetrag anzahl = TmBetrag.parseString(anzahlField.getText());
            TmBetrag preis = TmBetrag.parseString(preisField.getText());
            TmBetrag summe = anzahl.multiplizieren(preis);
            row.set(9, anzahl.toString());
            row.set(8, preis.toString());
            row.set(7, summe.toString());
        } catch (Exception ex) {
            controller.showUnerwartetenFehler();
        }

        row.set(10, TmUtils.getComboValue(einheit));
        row.set(12, lagerplatzField.getText());
        row.set(13, beschreibungArea.getText());

        // The listener gets the row before the dialog hides. Because the dialog is modal, the code
        // that opened it resumes only after setVisible(false).
        listener.updateListener(row);

        // Hides without disposing, the same as cancel and Escape.
        this.setVisible(false);
    }

    /**
     * Returns the flag set at the end of the constructor, which is false while construction is
     * still running.
     */
    public final boolean isFormInitialisiert() {
        if (this.formInitialisiert) {
            return true;
        }
        return false;
    }

    // 1: recompute the sum from quantity and price, 2: recompute the price from sum and quantity.
    public final void feldeGeaendert(int id) {

        // If parsing or the multiplication throws, summeField keeps its text, so partial input
        // does not clear the sum.
        if (id == 1) {
            try {
                TmBetrag anzahl = TmBetrag.parseString(anzahlField.getText());
                TmBetrag preis = TmBetrag.parseString(preisField.getText());
                TmBetrag summe = anzahl.multiplizieren(preis);
                summeField.setText(summe.toString());
            } catch (Exception ex) {
                return;
            }
            return;
        }

        // Derives the price as sum divided by quantity, so sum 10 and quantity 4 give price 2.5.
        // If parsing or dividieren throws, preisField keeps its text.
        if (id == 2) {
            try {
                TmBetrag anzahl = TmBetrag.parseString(anzahlField.getText());
                TmBetrag summe = TmBetrag.parseString(summeField.getText());
                TmBetrag preis = summe.dividieren(anzahl);
                preisField.setText(preis.toString());
            } catch (Exception ex) {
                return;
            }
            return;
        }
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
