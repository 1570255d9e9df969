/*
 * Modal dialog that creates or edits one position row (article, quantity, price, total, unit,
 * storage place) and hands it to an IListener on save. The constructor builds the form, loads the
 * storage place from table 761, and fills labels and, when editing, the stored values. A new
 * position without a preset article opens the article search, whose DictSelectListener calls
 * artikelGewaehlt. feldeGeaendert keeps total and price in step with the quantity while the user
 * types. save validates through pruefeEingaben, writes the columns, notifies the listener and
 * hides the dialog; LagerplatzListener writes the package-private place fields directly.
 */
package talrodor.artikel.dialog;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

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
import talrodor.artikel3.ArtikelSucheModel;
import talrodor.tree.LagerplatzAuswahlDialog;

/**
 * Implements TmListenersInterface, whose two methods here report readiness and recompute amounts;
 * the constructor passes this object to TmListeners for three fields.
 */
public final class PositionDialog extends JDialog implements TmListenersInterface {

    /**
     * Supplies localized texts through s(), the data tables read by loadRow and fillLabels, new
     * rows for save and the owner window.
     */
    Controller controller;
    /**
     * Receives the finished row in save; cancel and ESC only hide the dialog without calling it.
     */
    private IListener listener;
    /**
     * Row being edited, or null for a new position; save writes into this same object.
     */
    private DataboxZeile zeile;
    /**
     * True unless a row was passed in. It picks the title, decides whether stored values are
     * loaded and whether save asks the controller for a new row.
     */
    private boolean isNew = true;
    /**
     * Set only at the end of the constructor, after every field holds its start value;
     * isFormInitialisiert reports it.
     */
    private boolean formInitialised = false;
    /**
     * Creation time written to column 0. It is fresh in fillLabels and is replaced by the stored
     * value when editing a row whose column 0 is filled.
     */
    private String createdStamp;
    /**
     * -1 means no article has been chosen, which pruefeEingaben rejects. It is set from the
     * constructor, from the article search or from column 4 of an edited row.
     */
    int artikelId = -1;
    /**
     * Article search dialog, kept so artikelGewaehlt can hide it after a choice; null until
     * openArtikelDialog runs.
     */
    DialogEinstellungenDict dictDialog = null;
    /**
     * Chosen storage place id, -1 when none. It is written by loadRow, by column 11 in fillLabels
     * and by LagerplatzListener.
     */
    int lagerplatzId = -1;
    /**
     * Article number and name preset by the caller; fillLabels shows them unless an edited row
     * overrides them.
     */
    private String nummer = "";
    private String bezeichnung = "";

    /**
     * zeile selects edit mode. An artikelId other than -1 fixes the article and hides its button,
     * and a lagerplatzId of -1 picks the root place as default. The super call makes the dialog
     * modal over the controller's window.
     */
    public PositionDialog(Controller controller, IListener listener, DataboxZeile zeile, int artikelId, String nummer, String bezeichnung, int lagerplatzId) {
        super(controller.getGui(), true);
        this.controller = controller;
        this.listener = listener;
        this.zeile = zeile;
        this.artikelId = artikelId;
        this.nummer = nummer;
        this.bezeichnung = bezeichnung;

        // The title key depends on the mode: aendern for an existing row, hinzufuegen for a new
        // one.
        if (zeile != null) {
            isNew = false;
            this.setTitle(controller.s("aendern"));
        } else {
            this.setTitle(controller.s("hinzufuegen"));
        }
        // Must run first, because every later step reads or writes the components it creates, and
        // its pack() fixes the size used for centering below.
        initComponents();

        // ESC schließt den Dialog, danach zentrieren
        KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // Bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so ESC works whichever field has
        // focus.
        this.getRootPane().registerKeyboardAction(new CloseListener(this), escape, JComponent.WHEN_IN_FOCUSED_WINDOW);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: a 1920×1080 screen and a 500×400 dialog give the location (710, 340).
        this.setLocation((screen.width - this.getWidth()) / 2, (screen.height - this.getHeight()) / 2);

        // The kinds, 1 for quantity and price and 2 for total, match the branches of
        // feldeGeaendert: 1 recomputes the total and 2 recomputes the price.
        TmListeners.initListener(this, this.anzahlField, 1);
        TmListeners.initListener(this, this.preisField, 1);
        TmListeners.initListener(this, this.summeField, 2);

        // Runs before fillLabels, which for an edited row overwrites the place id, name and path
        // again from columns 11 to 13.
        loadRow(lagerplatzId);

        fillLabels();

        // A preset article cannot be exchanged here, so its search button disappears.
        if (this.artikelId != -1) {
            this.artikelButton.setVisible(false);
        }

        // Only from here on does isFormInitialisiert return true.
        this.formInitialised = true;

        // A new position without a preset article opens the article search at once; the chosen
        // article then fills the fields and shows this dialog through artikelGewaehlt.
        if (this.isNew && this.artikelId == -1) {
            openArtikelDialog();
        }
    }

    /**
     * Opens the article search with the detail panel hidden and table variant 1. The dialog is
     * 1000 pixels wide and 100 pixels shorter than the screen, e.g. 980 on a 1080-pixel screen.
     * The choice returns through DictSelectListener to artikelGewaehlt, and the article button
     * calls this again to pick another article.
     */
    final void openArtikelDialog() {
        ArtikelSucheModel suche = new ArtikelSucheModel(controller);
        PanelEinstellungListeConfig config = suche.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        config.setDialogSize(new Dimension(1000, screen.height - 100));

        // Kept in dictDialog so artikelGewaehlt can hide it once a row is chosen.
        dictDialog = new DialogEinstellungenDict(controller, new PE_TAB(controller, suche, null), new DictSelectListener(this));
        dictDialog.setVisible(true);
    }

    // Übernimmt den im Suchdialog gewählten Artikel
    private void artikelGewaehlt(DataboxZeile artikel) {
        // Column indexes of the article row: 11 number, 4 name, 10 unit for the combo.
        nummerField.setText(artikel.get(11));
        bezeichnungField.setText(artikel.get(4));
        // The row id becomes artikelId, which clears the article error in pruefeEingaben and is
        // saved in column 4.
        this.artikelId = artikel.getId();
        TmUtils.setComboItem(artikel.get(10), einheitCombo);

        // Focus and selection go to the quantity so that typing replaces it at once.
        anzahlField.requestFocus();
        anzahlField.selectAll();

        // Checks visibility so that a search dialog which is already closed is left alone.
        if (dictDialog != null && dictDialog.isVisible()) {
            dictDialog.setVisible(false);
        }
        this.setVisible(true);
        // Recomputes the total from the quantity and price already in the fields, as if one of
        // them had changed.
        feldeGeaendert(1);
    }

    /**
     * Fills the storage place from table 761, variant 0, where column 0 holds a row's parent id as
     * text ("-1" for the root) and column 1 holds its name. A given id shows its name and its full
     * path from the root; -1 selects the root itself.
     */
    private void loadRow(int lagerplatzId) {
        if (lagerplatzId != -1) {
            this.lagerplatzId = lagerplatzId;

            // Aktuelle Zeile des Lagerplatzes
            String lp = "";
            // The first row with the id wins; an unknown id leaves the name empty.
            for (DataboxZeile d : controller.getData().getTabelle(761, 0).getZeilen()) {
                if (d.getId() == lagerplatzId) {
                    lp = d.get(1);
                    break;
                }
            }
            lagerplatzField.setText(lp);

            // Pfad zum Lagerplatz, ausgehend von der Wurzelzeile
            DataboxZeile root = null;
            for (DataboxZeile d : controller.getData().getTabelle(761, 0).getZeilen()) {
                if (d.get(0).equals("-1")) {
                    root = d;
                    break;
                }
            }
            // Example: root Lager (id 1), its child Regal (id 5, parent "1") and that child's
            // child Fach (id 9, parent "5") give Lager→Regal→Fach for id 9. For the root's own id,
            // buildPfad finds nothing and the path is just Lager.
            String pfad = root.get(1) + buildPfad(root.getId(), lagerplatzId);
            bemerkungArea.setText(pfad);
        } else {
            // Default Lagerplatz
            for (DataboxZeile d : controller.getData().getTabelle(761, 0).getZeilen()) {
                // The default place is the first root row; the path area is left untouched.
                if (d.get(0).equals("-1")) {
                    this.lagerplatzId = d.getId();
                    lagerplatzField.setText(d.get(1));
                    break;
                }
            }
        }
    }

    /**
     * Depth-first search below parentId. For each child row (column 0 equals parentId) it returns
     * "→name" if the child is subId, otherwise the child's name plus the path found below it. It
     * returns an empty string when subId is not in the subtree, which is how callers tell whether
     * a branch led to the target. Each level scans the whole table again.
     */
    private String buildPfad(int parentId, int subId) {
        for (DataboxZeile dat : controller.getData().getTabelle(761, 0).getZeilen()) {
            if (dat.get(0).equals(String.valueOf(parentId))) {
                if (dat.getId() == subId) {
                    return "→" + dat.get(1);
                } else {
                    String sub = buildPfad(dat.getId(), subId);
                    // An empty result means the target is not under this child, so the loop tries
                    // the next sibling.
                    if (!sub.isEmpty()) {
                        return "→" + dat.get(1) + sub;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Sets the start state of the form: a fresh creation stamp, localized texts, read-only field
     * colours, the preset name and number, empty amounts and the default unit. For an edited row,
     * the stored values then go on top. The casts to TitledBorder rely on the titled borders set
     * in initComponents.
     */
    private void fillLabels() {
        createdStamp = TmTimestamp.getCurTimeStamp();

        ((TitledBorder) artikelPanel.getBorder()).setTitle(controller.s("artikel"));
        nummerLabel.setText(controller.s("nummer") + ":");
        bezeichnungLabel.setText(controller.s("bezeichnung") + ":");

        ((TitledBorder) preisPanel.getBorder()).setTitle("");
        anzahlLabel.setText(controller.s("anzahl") + ":");
        preisLabel.setText(controller.s("preis") + ":");
        summeLabel.setText(controller.s("summe") + ":");
        // Both amount rows show the controller's currency sign instead of the fixed text set in
        // initComponents.
        preisWaehrungLabel.setText(controller.getWaehrungszeichen());
        summeWaehrungLabel.setText(controller.getWaehrungszeichen());

        ((TitledBorder) lagerplatzPanel.getBorder()).setTitle(controller.s("lagerplatz"));

        lagerplatzButton.setText(controller.s("auswaehlen..."));
        artikelButton.setText(controller.s("auswaehlen..."));
        saveButton.setText(controller.s("speichern"));
        cancelButton.setText(controller.s("abbrechen"));

        // Zur Formerhaltung
        nummerField.setBackground(this.getBackground());
        bezeichnungField.setBackground(this.getBackground());

        // The place name and path area get the dialog background too, marking them as display-only
        // like the article fields.
        lagerplatzField.setBackground(this.getBackground());
        bemerkungArea.setBackground(this.getBackground());

        bezeichnungField.setText(this.bezeichnung);
        nummerField.setText(this.nummer);

        // Clears the placeholder texts that initComponents put into the three amount fields.
        summeField.setText("");
        preisField.setText("");
        anzahlField.setText("");

        // The unit combo is filled from column 6 of table 708, variant 1; the row whose column 4
        // is "J" is preselected.
        Databox_Combobox.fillComboAusDatabox(controller, einheitCombo, 708, 1, 6);

        // Standard-Einheit auswählen
        for (DataboxZeile dat : controller.getData().getTabelle(708, 1).getZeilen()) {
            // Only the first row marked "J" is used; without such a row, the combo keeps the
            // selection fillComboAusDatabox left.
            if (dat.get(4).equals("J")) {
                TmUtils.setComboItem(dat.get(6), einheitCombo);
                break;
            }
        }

        // Editing overrides the defaults and the constructor arguments with the stored row. Column
        // layout: 0 created, 2 changed, 4 article id, 5 name, 6 number, 7 total, 8 price, 9
        // quantity, 10 unit, 11 place id, 12 place name, 13 path.
        if (!isNew) {
            DataboxZeile dat = this.zeile;
            if (dat != null) {
                // An empty stored stamp keeps the fresh one, so a row without a creation time gets
                // one on the next save.
                if (!dat.get(0).isEmpty()) {
                    createdStamp = dat.get(0);
                }
                if (!dat.get(2).isEmpty()) {
                    dat.get(2);
                }
                this.artikelId = TmUtils.pars(dat.get(4), -1);
                this.lagerplatzId = TmUtils.pars(dat.get(11), -1);

                bezeichnungField.setText(dat.get(5));
                nummerField.setText(dat.get(6));

                summeField.setText(dat.get(7));
                preisField.setText(dat.get(8));
                // Stored total, price and quantity are shown as saved, without recomputation.
                anzahlField.setText(dat.get(9));

                TmUtils.setComboItem(dat.get(10), einheitCombo);

                lagerplatzField.setText(dat.get(12));
                bemerkungArea.setText(dat.get(13));
            }
        }
    }

    /**
     * Collects all problems in one FehlerMeldungController and shows them together, returning
     * false if any was found. A missing article and an empty total, price or quantity are reported
     * as empty fields.
     */
    private boolean pruefeEingaben() {
        FehlerMeldungController fc = new FehlerMeldungController();
        String s;

        if (artikelId == -1) {
            fc.addFehlerLeeresFeld(controller.s("artikel"));
        }
        if (bezeichnungField.getText().trim().isEmpty()) {
            s = "";
        }
        if (nummerField.getText().trim().isEmpty()) {
            s = "";
        }
        if (summeField.getText().trim().isEmpty()) {
            fc.addFehlerLeeresFeld(controller.s("summe"));
        }
        if (preisField.getText().trim().isEmpty()) {
            fc.addFehlerLeeresFeld(controller.s("preis"));
        }
        if (anzahlField.getText().trim().isEmpty()) {
            fc.addFehlerLeeresFeld(controller.s("anzahl"));
        }
        if (TmUtils.getComboValue(einheitCombo).isEmpty()) {
            s = "";
        }
        if (lagerplatzField.getText().trim().isEmpty()) {
            s = "";
        }
        if (bemerkungArea.getText().trim().isEmpty()) {
            s = "";
        }

        // The quantity must parse and compare greater (istGroesse) than a freshly created
        // TmBetrag; any exception while parsing counts as an incorrect field too.
        TmBetrag zw;
        try {
            zw = TmBetrag.parseString(anzahlField.getText());
            if (!zw.istGroesse(new TmBetrag())) {
                fc.addFehlerInkorrektesFeld(controller.s("anzahl"));
            }
        } catch (Exception ex) {
            fc.addFehlerInkorrektesFeld(controller.s("anzahl"));
        }

        // The price only has to parse and not be smaller (istKleiner) than a new TmBetrag, so it
        // may equal it while the quantity may not.
        try {
            zw = TmBetrag.parseString(preisField.getText());
            if (zw.istKleiner(new TmBetrag())) {
                fc.addFehlerInkorrektesFeld(controller.s("preis"));
            }
        } catch (Exception ex) {
            fc.addFehlerInkorrektesFeld(controller.s("preis"));
        }

        // The errors are shown here before returning false, so save only has to stop.
        if (fc.istFehlerhaft()) {
            fc.showFehlermeldung(controller);
            return false;
        }

        return true;
    }

    /**
     * Called by the save button and by Enter in the quantity or price field. Nothing is written
     * when validation fails, so the dialog stays open with its inputs.
     */
    final void save() {
        if (!pruefeEingaben()) {
            return;
        }

        DataboxZeile dat;
        // An edited row is changed in place, so the caller's object holds the new values even
        // before the listener runs.
        if (this.isNew) {
            dat = controller.newDto();
        } else {
            dat = this.zeile;
        }

        // Stores a newly typed unit of the editable combo in table 708, variant 0.
        Databox_Combobox.saveComboToDataboxLookup(controller, this.einheitCombo, 708, 0, 6);

        // Column 0 gets the creation stamp, which for an edited row is its stored value unless
        // that was empty.
        dat.set(0, createdStamp);

        // An empty column 2 takes the creation stamp, so a first save shows equal created and
        // changed times; later saves stamp the current time.
        if (dat.get(2).isEmpty()) {
            dat.set(2, createdStamp);
        } else {
            dat.set(2, TmTimestamp.getCurTimeStamp());
        }

        dat.set(4, String.valueOf(artikelId));
        dat.set(11, String.valueOf(lagerplatzId));

        dat.set(5, bezeichnungField.getText());
        dat.set(6, nummerField.getText());
        try {
            // The stored total is recomputed as quantity × price rather than read from the total
            // field: quantity 3 and price 2.50 yield a total worth 7.50.
            TmBetrag anzahl = TmBetrag.parseString(anzahlField.getText());
            TmBetrag preis = TmBetrag.parseString(preisField.getText());
            TmBetrag summe = anzahl.multiplizieren(preis);

            dat.set(9, anzahl.toString());
            dat.set(8, preis.toString());
            dat.set(7, summe.toString());
        } catch (Exception ex) {
            controller.showUnerwartetenFehler();
        }

        // Read after saveComboToDataboxLookup, so a newly typed unit ends up both in the lookup
        // and in column 10.
        dat.set(10, TmUtils.getComboValue(this.einheitCombo));
        dat.set(12, lagerplatzField.getText());
        dat.set(13, bemerkungArea.getText());

        // The listener gets the filled row before the dialog hides; for a new position, this is
        // the only way the row leaves the dialog.
        listener.updateListener(dat);

        setVisible(false);
    }

    /**
     * Returns formInitialised, which is false while the constructor is still setting start values.
     */
    @Override
    public final boolean isFormInitialisiert() {
        if (this.formInitialised) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Kind 1 (quantity or price) sets total = quantity × price, e.g. 4 × 1.25 = 5. Kind 2 (total)
     * sets price = total ÷ quantity, e.g. 10 ÷ 4 = 2.5. Any exception during parsing or arithmetic
     * leaves the target field unchanged, and other kinds throw UnsupportedOperationException.
     */
    @Override
    public final void feldeGeaendert(int feldArt) {
        if (feldArt == 1) {
            TmBetrag anzahl;
            TmBetrag preis;
            TmBetrag summe;
            try {
                anzahl = TmBetrag.parseString(anzahlField.getText());
                preis = TmBetrag.parseString(preisField.getText());
                summe = anzahl.multiplizieren(preis);
                summeField.setText(summe.toString());
            } catch (Exception ex) {
                // ungültige Eingabe: Summe bleibt unverändert
            }

        } else if (feldArt == 2) {
            TmBetrag anzahl;
            TmBetrag preis;
            TmBetrag summe;
            try {
                anzahl = TmBetrag.parseString(anzahlField.getText());
                summe = TmBetrag.parseString(summeField.getText());
                preis = summe.dividieren(anzahl);
                preisField.setText(preis.toString());
            } catch (Exception ex) {
                // ungültige Eingabe: Preis bleibt unverändert
            }
        } else {
            throw new UnsupportedOperationException("Not supported yet."); 
        }
    }

    /**
     * Bridges the search dialog's selection to the private artikelGewaehlt, which it may call
     * because it is nested. Arguments that are not a DataboxZeile are ignored.
     */
    private static final class DictSelectListener implements IListener {

        private PositionDialog dialog;

        DictSelectListener(PositionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void updateListener(Object arg) {
            if (arg instanceof DataboxZeile) {
                dialog.artikelGewaehlt((DataboxZeile) arg);
            }
        }
    }

/**
 * Builds the form in three stacked panels, with save and cancel at the bottom right. The article
 * panel holds the number, the name and a search button. The price panel holds the quantity, price,
 * unit combo and total. The storage place panel holds the name, a button and a wrapping path area.
 * Every label, button text and border title set here is overwritten by fillLabels.
 */
@SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    cancelButton = new javax.swing.JButton();
    saveButton = new javax.swing.JButton();
    artikelPanel = new javax.swing.JPanel();
    nummerLabel = new javax.swing.JLabel();
    nummerField = new javax.swing.JTextField();
    bezeichnungLabel = new javax.swing.JLabel();
    bezeichnungField = new javax.swing.JTextField();
    artikelButton = new javax.swing.JButton();
    preisPanel = new javax.swing.JPanel();
    anzahlLabel = new javax.swing.JLabel();
    anzahlField = new javax.swing.JTextField();
    preisLabel = new javax.swing.JLabel();
    preisField = new javax.swing.JTextField();
    preisWaehrungLabel = new javax.swing.JLabel();
    einheitCombo = new javax.swing.JComboBox();
    summeLabel = new javax.swing.JLabel();
    summeField = new javax.swing.JTextField();
    summeWaehrungLabel = new javax.swing.JLabel();
    lagerplatzPanel = new javax.swing.JPanel();
    lagerplatzField = new javax.swing.JTextField();
    lagerplatzButton = new javax.swing.JButton();
    scrollPane = new javax.swing.JScrollPane();
    bemerkungArea = new javax.swing.JTextArea();

    // Closing the window frame disposes the dialog, while cancel and ESC only hide it; none of
    // them saves.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

    cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
    cancelButton.setText("Abbrechen");
    cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });

    saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
    saveButton.setText("Speichern");
    saveButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        saveButtonActionPerformed(evt);
      }
    });

    artikelPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel"));

    nummerLabel.setText("Nummer:");

    // Number and name are read-only and unfocusable, so they are only filled by code, never typed.
    nummerField.setEditable(false);
    nummerField.setText("jTextField2");
    nummerField.setFocusable(false);

    bezeichnungLabel.setText("Name:");

    bezeichnungField.setEditable(false);
    bezeichnungField.setText("jTextField3");
    bezeichnungField.setFocusable(false);

    artikelButton.setText("auswählen...");
    artikelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        artikelButtonActionPerformed(evt);
      }
    });

    javax.swing.GroupLayout artikelPanelLayout = new javax.swing.GroupLayout(artikelPanel);
    artikelPanel.setLayout(artikelPanelLayout);
    artikelPanelLayout.setHorizontalGroup(
      artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, artikelPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(bezeichnungLabel)
          .addComponent(nummerLabel))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(artikelPanelLayout.createSequentialGroup()
            .addComponent(nummerField, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(artikelButton))
          .addComponent(bezeichnungField))
        .addContainerGap())
    );
    artikelPanelLayout.setVerticalGroup(
      artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(artikelPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(nummerLabel)
          .addComponent(nummerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(artikelButton))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(bezeichnungLabel)
          .addComponent(bezeichnungField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    preisPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Preis"));

    anzahlLabel.setText("Anzahl:");

    anzahlField.setText("jTextField1");
    // Enter here saves, see anzahlFieldKeyPressed; the total field has no such key handler.
    anzahlField.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        anzahlFieldKeyPressed(evt);
      }
    });

    preisLabel.setText("Preis:");

    preisField.setText("jTextField4");
    preisField.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        preisFieldKeyPressed(evt);
      }
    });

    preisWaehrungLabel.setText("RUB");

    // Editable so that a unit not yet in the list can be typed; save adds it to the lookup table.
    einheitCombo.setEditable(true);

    summeLabel.setText("Summe:");

    summeField.setText("jTextField8");

    summeWaehrungLabel.setText("RUB");

    javax.swing.GroupLayout preisPanelLayout = new javax.swing.GroupLayout(preisPanel);
    preisPanel.setLayout(preisPanelLayout);
    preisPanelLayout.setHorizontalGroup(
      preisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(preisPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(preisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(summeLabel)
          .addComponent(preisLabel)
          .addComponent(anzahlLabel))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(preisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(anzahlField, javax.swing.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
          .addComponent(preisField)
          .addComponent(summeField))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(preisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(preisWaehrungLabel)
          .addComponent(einheitCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(summeWaehrungLabel))
        .addContainerGap(48, Short.MAX_VALUE))
    );
    preisPanelLayout.setVerticalGroup(
      preisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(preisPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(preisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(anzahlLabel)
          .addComponent(anzahlField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(einheitCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(preisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(preisLabel)
          .addComponent(preisField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(preisWaehrungLabel))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(preisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(summeLabel)
          .addComponent(summeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(summeWaehrungLabel))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    lagerplatzPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Lagerplatz"));

    // Place name and path are display-only; they change through the place selection dialog.
    lagerplatzField.setEditable(false);
    lagerplatzField.setText("jTextField5");
    lagerplatzField.setFocusable(false);

    lagerplatzButton.setText("auswählen...");
    lagerplatzButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        lagerplatzButtonActionPerformed(evt);
      }
    });

    scrollPane.setBackground(java.awt.SystemColor.controlShadow);

    bemerkungArea.setEditable(false);
    bemerkungArea.setBackground(java.awt.SystemColor.control);
    bemerkungArea.setColumns(20);
    bemerkungArea.setFont(new java.awt.Font("Arial Unicode MS", java.awt.Font.PLAIN, 12));
    // Wraps long paths over the three visible rows; the scroll pane handles anything longer.
    bemerkungArea.setLineWrap(true);
    bemerkungArea.setRows(3);
    bemerkungArea.setFocusable(false);
    scrollPane.setViewportView(bemerkungArea);

    javax.swing.GroupLayout lagerplatzPanelLayout = new javax.swing.GroupLayout(lagerplatzPanel);
    lagerplatzPanel.setLayout(lagerplatzPanelLayout);
    lagerplatzPanelLayout.setHorizontalGroup(
      lagerplatzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, lagerplatzPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(lagerplatzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(scrollPane)
          .addGroup(lagerplatzPanelLayout.createSequentialGroup()
            .addComponent(lagerplatzField)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lagerplatzButton)))
        .addContainerGap())
    );
    lagerplatzPanelLayout.setVerticalGroup(
      lagerplatzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(lagerplatzPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(lagerplatzPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(lagerplatzField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(lagerplatzButton))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
        .addContainerGap())
    );

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(artikelPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(preisPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(saveButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cancelButton))
          .addComponent(lagerplatzPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(artikelPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(preisPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(lagerplatzPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cancelButton)
          .addComponent(saveButton))
        .addContainerGap())
    );

    // pack() sets the dialog size that the constructor uses to center it.
    pack();
  }// </editor-fold>//GEN-END:initComponents

/**
 * Opens the place selection; LagerplatzListener writes the chosen id, name and extra text straight
 * into this dialog.
 */
private void lagerplatzButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lagerplatzButtonActionPerformed
    new LagerplatzAuswahlDialog(controller, new LagerplatzListener(this)).setVisible(true);
}//GEN-LAST:event_lagerplatzButtonActionPerformed

private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
    this.save();
}//GEN-LAST:event_saveButtonActionPerformed

/**
 * Hides without saving; an edited row, if any, stays untouched.
 */
private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
    this.setVisible(false);
}//GEN-LAST:event_cancelButtonActionPerformed

/**
 * Validation still applies, so Enter with invalid input only shows the error list.
 */
private void anzahlFieldKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_anzahlFieldKeyPressed
    // Enter speichert
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        this.save();
    }
}//GEN-LAST:event_anzahlFieldKeyPressed

/**
 * Lets the user replace the chosen article; the button is hidden when the caller fixed one.
 */
private void artikelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_artikelButtonActionPerformed
    openArtikelDialog();
}//GEN-LAST:event_artikelButtonActionPerformed

private void preisFieldKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_preisFieldKeyPressed
    // Enter speichert
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        this.save();
    }
}//GEN-LAST:event_preisFieldKeyPressed
  // Variables declaration - do not modify//GEN-BEGIN:variables
  javax.swing.JTextField anzahlField;
  private javax.swing.JLabel anzahlLabel;
  private javax.swing.JButton artikelButton;
  private javax.swing.JPanel artikelPanel;
  /**
   * Package-private like lagerplatzField, so LagerplatzListener can write the place text straight
   * into it.
   */
  javax.swing.JTextArea bemerkungArea;
  javax.swing.JTextField bezeichnungField;
  private javax.swing.JLabel bezeichnungLabel;
  private javax.swing.JButton cancelButton;
  private javax.swing.JButton lagerplatzButton;
  javax.swing.JTextField lagerplatzField;
  private javax.swing.JPanel lagerplatzPanel;
  javax.swing.JTextField nummerField;
  private javax.swing.JLabel nummerLabel;
  private javax.swing.JLabel preisLabel;
  private javax.swing.JPanel preisPanel;
  private javax.swing.JTextField preisField;
  private javax.swing.JLabel preisWaehrungLabel;
  private javax.swing.JButton saveButton;
  private javax.swing.JScrollPane scrollPane;
  private javax.swing.JTextField summeField;
  private javax.swing.JLabel summeLabel;
  private javax.swing.JLabel summeWaehrungLabel;
  javax.swing.JComboBox einheitCombo;
  // End of variables declaration//GEN-END:variables
}
