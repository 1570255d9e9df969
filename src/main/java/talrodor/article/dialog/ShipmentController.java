/*
 * Edits one order row of table 10000 in a tab. setObjToGui copies the row's number, date, label,
 * paid flag and partner fields 28..38 into the form, and setGuiToObj writes them back with
 * timestamps and totals. Positions in table 10001 come from ArticleListPanel or from scanned
 * articles through addArticle and updateShipmentRow. Every position change goes through
 * feldeGeaendert(3), which reloads the list, recomputes net and gross and stores them in the
 * order. formInitialisiert is cleared while the form is filled, so item and field events fired by
 * filling do not count as user edits.
 */
package talrodor.article.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import talrodor.artikel.delivery.BelegTab;
import talrodor.artikel.einstellungen.panel.EditPanel;
import talrodor.artikel.orders.OrdersTab;
import talrodor.lieferschein.Lieferschein;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * The edit tab of one order (table 10000): number, date, customer and paid flag above its
 * positions. The order is saved before its first position, which needs the order id.
 */
@SuppressWarnings("serial")
public final class ShipmentController extends EditPanel {

    /** The stored order, null until a new order is saved. */
    private DataboxZeile zeile;
    /** Holds the customer fields 28..38 until they are written into the order. */
    private DataboxZeile partner;
    /**
     * Customers of table 780 in combo order, offset by one: combo index i is kunden.get(i - 1),
     * because index 0 is the empty entry.
     */
    private List<DataboxZeile> kunden = new ArrayList<>();

    JTextField nummerField = new JTextField(10);
    JTextField datumField = new JTextField(10);
    JTextField bezeichnungField = new JTextField(20);
    JComboBox<String> kundeCombo = new JComboBox<>();
    JCheckBox bezahltBox = new JCheckBox();
    private JLabel partnerLabel = new JLabel();
    private JLabel nettoLabel = new JLabel();
    private JLabel bruttoLabel = new JLabel();
    /**
     * Created only after setObjToGui has run; feldeGeaendert(3) dereferences it, so it must not be
     * called with id 3 before the constructor has built this panel.
     */
    ArticleListPanel positionen;

    public ShipmentController(Controller controller, OrdersTab owner, DataboxZeile zeile) {
        super(new BorderLayout(), controller, owner);
        JPanel kopf = new JPanel(new GridBagLayout());
        feld(kopf, "nummer", nummerField);
        feld(kopf, "lieferdatum", datumField);
        feld(kopf, "bezeichnung", bezeichnungField);
        JPanel kunde = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        kundeCombo.setPrototypeDisplayValue("0000000000 XXXXXXXXXXXXXXXXXXXXXXXX");
        kunde.add(kundeCombo);
        JButton neuerKunde = new JButton(controller.s("neuer_kunde"));
        neuerKunde.addActionListener(new SelectionActionForwarder(this));
        kunde.add(neuerKunde);
        feld(kopf, "kunde", kunde);
        feld(kopf, "adresse_kurz", partnerLabel);
        feld(kopf, "bezahlt", bezahltBox);
        feld(kopf, "netto", nettoLabel);
        feld(kopf, "brutto", bruttoLabel);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton speichern = new JButton(controller.s("speichern"));
        speichern.addActionListener(new SaveActionForwarder(this));
        JButton aktualisieren = new JButton(controller.s("aktualisieren"));
        aktualisieren.addActionListener(new ReloadActionForwarder(this));
        JButton lieferschein = new JButton(controller.s("lieferschein"));
        // A delivery note needs a stored order, so save runs first; if validation refuses the
        // save, no note is shown.
        lieferschein.addActionListener(e -> {
            if (save()) {
                Lieferschein.zeige(controller, getObj());
            }
        });
        buttons.add(speichern);
        buttons.add(aktualisieren);
        buttons.add(lieferschein);
        JPanel oben = new JPanel(new BorderLayout());
        oben.add(kopf, BorderLayout.WEST);
        oben.add(buttons, BorderLayout.SOUTH);
        add(oben, BorderLayout.NORTH);

        // The combo and box listeners are attached before setObjToGui fills them; the events that
        // filling fires are dropped because setObjToGui clears formInitialisiert.
        kundeCombo.addItemListener(new ItemStateForwarder(this));
        bezahltBox.addItemListener(new PaidStateForwarder(this));
        TmListeners.initListener(this, nummerField, 0);
        TmListeners.initListener(this, datumField, 0);
        TmListeners.initListener(this, bezeichnungField, 0);

        // Only a new order raises the counter, and setObjToGui then reads it back as the number: a
        // setting of 41 becomes 42 and the number field shows 42.
        if (zeile == null) {
            // A new order takes the next number at once, as new articles do.
            controller.setEinstellung("num.nummer.10000", controller.getEinstellungInt("num.nummer.10000") + 1);
        }
        setObjToGui(zeile);
        positionen = new ArticleListPanel(controller, this);
        add(positionen, BorderLayout.CENTER);
        // Set last, so field changes count as edits only after the initial values are in place.
        formInitialisiert = true;
    }

    /**
     * Each call puts a label and a component into the same grid row, taken from the component
     * count halved: the third call finds 4 components and uses row 2.
     */
    private void feld(JPanel kopf, String key, Component c) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridy = kopf.getComponentCount() / 2;
        g.anchor = GridBagConstraints.WEST;
        g.insets = new Insets(2, 6, 2, 6);
        kopf.add(new JLabel(controller.s(key) + ":"), g);
        kopf.add(c, g);
    }

    /**
     * -1 while the order is unsaved; summen then counts only positions whose field 3 is "-1".
     */
    final int getOrderId() {
        return zeile == null ? -1 : zeile.getId();
    }

    /** Fills the customer combo from table 780 and selects the customer whose number the order holds. */
    private void fuelleKunden() {
        // Cleared so that the item events from removeAllItems, addItem and setSelectedIndex do not
        // reach kundeGewaehlt and overwrite the partner fields; the previous value is restored at
        // the end.
        boolean init = formInitialisiert;
        formInitialisiert = false;
        kunden.clear();
        kundeCombo.removeAllItems();
        kundeCombo.addItem("");
        for (DataboxZeile k : controller.getData().getTabelle(780, 0).getZeilen()) {
            kunden.add(k);
            kundeCombo.addItem(k.get(4) + " " + k.get(5));
            // Customer field 4 is matched against partner field 28, where partnerUebernehmen puts
            // it; an empty number selects nothing, and among duplicates the last match wins.
            // kunden.size() is already k's combo index because of the empty first entry.
            if (!partner.get(28).isEmpty() && k.get(4).equals(partner.get(28))) {
                kundeCombo.setSelectedIndex(kunden.size());
            }
        }
        formInitialisiert = init;
    }

    /** Shows the totals of the positions and writes them into z (44 net, 45 gross) unless null. */
    private void zeigeSummen(DataboxZeile z) {
        // With null, the totals go into a scratch row from newDto, so the labels update without
        // touching a stored row.
        DataboxZeile s = z == null ? controller.newDto() : z;
        BelegTab.summen(controller, 10001, getOrderId(), s);
        nettoLabel.setText(s.get(44) + " " + controller.getWaehrungszeichen());
        bruttoLabel.setText(s.get(45) + " " + controller.getWaehrungszeichen());
    }

    /** Saves the order, new or changed, and shows it in the list and the tab title. */
    final boolean save() {
        if (!sindEingabenKorrekt()) {
            return false;
        }
        boolean neu = zeile == null;
        // An existing order is edited in place, so the row this panel holds is changed even before
        // updateTabelle runs.
        DataboxZeile z = neu ? controller.newDto() : zeile;
        setGuiToObj(z);
        if (neu) {
            controller.getData().add(10000, z);
        } else {
            controller.getData().updateTabelle(10000, z);
        }
        // From now on zeile is the saved row, so getOrderId returns its id and updateShipmentRow
        // no longer triggers another save.
        zeile = z;
        geaendert = false;
        owner.refreshTabelle(z);
        owner.refreshTabName(this, getPanelTitelEdit());
        return true;
    }

    /** A position saved in ArticleDialog or made from a scanned article. */
    final void updateShipmentRow(DataboxZeile row) {
        // An id other than -1 means the position is already stored and is only updated. A new one
        // is added once the order exists, saving it first if needed, and gets the order id in
        // field 3 and "N" in field 15. If the save is refused nothing is added, but
        // feldeGeaendert(3) still reloads the list.
        if (row.getId() != -1) {
            controller.getData().updateTabelle(10001, row);
        } else if (zeile != null || save()) {
            row.set(3, getOrderId() + "");
            row.set(15, "N");
            controller.getData().add(10001, row);
        }
        feldeGeaendert(3);
    }

    /** One piece of a scanned article, priced as ArticleDialog prices it. */
    final void addArticle(DataboxZeile artikel) {
        // The price comes from article field 14 and the rate from field 21; the setting decides
        // whether the price counts as net ("N") or gross, and field 7 records that as "0" or "1".
        TmBetrag preis = TmBetrag.parseStringOhneException(artikel.get(14));
        TmBetrag satz = TmBetrag.parseStringOhneException(artikel.get(21));
        boolean netto = "N".equals(controller.getEinstellung("artikeln.add.bruttoNetto"));
        // Index 0 goes to field 11 and index 2 to field 14, the two fields that summen adds up as
        // net and gross.
        TmBetrag[] betraege = ArticleDialog.berechneBetraege(new TmBetrag(1L), preis, satz, !netto);
        DataboxZeile row = controller.newDto();
        row.set(0, TmTimestamp.getCurTimeStamp());
        // Fields 0 and 2 get the same timestamp.
        row.set(2, row.get(0));
        row.set(4, artikel.getId() + "");
        row.set(5, artikel.get(4));
        row.set(6, artikel.get(11));
        row.set(7, netto ? "0" : "1");
        row.set(8, preis.toString());
        row.set(9, "1");
        row.set(10, artikel.get(10));
        row.set(11, betraege[0].toString());
        row.set(12, satz.toString());
        row.set(13, betraege[1].toString());
        row.set(14, betraege[2].toString());
        updateShipmentRow(row);
    }

    public final void startBarcodeInput() {
        // The lambda receives each article found or chosen in ItemTableDialog, so every scan adds
        // one piece as a separate position.
        new ItemTableDialog(controller, o -> addArticle((DataboxZeile) o)).setVisible(true);
    }

    /** The chosen customer is copied into the partner fields 28..38. */
    static void kundeGewaehlt(ShipmentController c, ItemEvent event) {
        // JComboBox also fires a DESELECTED event on each change, and it is ignored here, as is
        // any event while the form is being filled.
        if (event.getStateChange() != ItemEvent.SELECTED || !c.formInitialisiert) {
            return;
        }
        int i = c.kundeCombo.getSelectedIndex();
        // Index 0 is the empty entry, for which a fresh row from newDto is copied in place of a
        // customer.
        DataboxZeile k = i > 0 ? c.kunden.get(i - 1) : c.controller.newDto();
        BelegTab.partnerUebernehmen(k, c.partner);
        c.zeigePartner();
        c.feldeGeaendert(0);
    }

    static void bezahltGeaendert(ShipmentController c, ItemEvent event) {
        c.feldeGeaendert(0);
    }

    static void speichern(ShipmentController c, ActionEvent event) {
        c.save();
    }

    static void neuerKunde(ShipmentController c, ActionEvent event) {
        // Counting the customers before and after createCustomer shows whether one was added; if
        // so, the last combo entry is selected, and through kundeGewaehlt it is copied into the
        // order.
        int n = c.controller.getData().getTabelle(780, 0).getZeilen().size();
        ((OrdersTab) c.owner).createCustomer();
        c.fuelleKunden();
        if (c.kunden.size() > n) {
            c.kundeCombo.setSelectedIndex(c.kunden.size());
        }
    }

    /** Takes in customers created meanwhile and the positions as stored. */
    static void aktualisieren(ShipmentController c, ActionEvent event) {
        c.fuelleKunden();
        c.feldeGeaendert(3);
    }

    private void zeigePartner() {
        // trim drops the separating spaces when the partner fields are empty.
        partnerLabel.setText((partner.get(31) + " " + partner.get(32) + " " + partner.get(33)).trim());
    }

    @Override
    public final String getPanelTitelEdit() {
        // Uses the current text of the number field, saved or not.
        return controller.s("bestellung") + " " + nummerField.getText();
    }

    @Override
    public final String getPanelTitelNew() {
        return getPanelTitelEdit();
    }

    @Override
    public final void setObjToGui(DataboxZeile z) {
        boolean init = formInitialisiert;
        formInitialisiert = false;
        zeile = z;
        // A fresh row every time, so a new order starts without a customer and a loaded order gets
        // only its fields 28..38.
        partner = controller.newDto();
        if (z == null) {
            nummerField.setText(controller.getEinstellungInt("num.nummer.10000") + "");
            datumField.setText(TmDatum.getCurDatumToDb());
            bezeichnungField.setText("");
            bezahltBox.setSelected(false);
        } else {
            nummerField.setText(z.get(8));
            datumField.setText(z.get(6));
            bezeichnungField.setText(z.get(4));
            // Paid is stored as "J" or "N", and only "J" ticks the box.
            bezahltBox.setSelected(z.get(9).equals("J"));
            for (int f = 28; f <= 38; f++) {
                partner.set(f, z.get(f));
            }
        }
        fuelleKunden();
        zeigePartner();
        // The totals go into a scratch row, so loading does not change z.
        zeigeSummen(null);
        geaendert = false;
        formInitialisiert = init;
    }

    @Override
    public final DataboxZeile getObj() {
        return zeile;
    }

    @Override
    public final boolean sindEingabenKorrekt() {
        FehlerMeldungController fehler = new FehlerMeldungController();
        // The number is the only field checked; an empty or blank number blocks the save.
        if (nummerField.getText().trim().isEmpty()) {
            fehler.addFehlerLeeresFeld(controller.s("nummer"));
        }
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung(controller);
            return false;
        }
        return true;
    }

    @Override
    public final void setGuiToObj(DataboxZeile z) {
        // Field 0 keeps the first save's timestamp, while field 2 is renewed on every save.
        if (z.get(0).isEmpty()) {
            z.set(0, TmTimestamp.getCurTimeStamp());
        }
        z.set(2, TmTimestamp.getCurTimeStamp());
        z.set(4, bezeichnungField.getText());
        z.set(6, datumField.getText());
        z.set(8, nummerField.getText().trim());
        z.set(9, bezahltBox.isSelected() ? "J" : "N");
        for (int f = 28; f <= 38; f++) {
            z.set(f, partner.get(f));
        }
        // The totals are written into z before it is added or updated, so the stored order holds
        // them.
        zeigeSummen(z);
    }

    @Override
    public final void feldeGeaendert(int id) {
        // Id 3 stands for the positions; every other id only marks the form changed, and only
        // after initialisation.
        if (id == 3) {
            // Positions changed or shipped: reload them and keep the stored totals in step.
            positionen.aktualisiere();
            zeigeSummen(zeile);
            // An unsaved order gets its totals shown but nothing is stored.
            if (zeile != null) {
                controller.getData().updateTabelle(10000, zeile);
                owner.refreshTabelle(zeile);
            }
        } else if (formInitialisiert) {
            geaendert = true;
        }
    }

    @Override
    public final String tabFrageTitle() {
        return getPanelTitelEdit();
    }

    @Override
    public final boolean tabEscClickSave() {
        // Saving when the tab is left with Escape goes through the same validation as the save
        // button.
        return save();
    }
}
