package talrodor.artikel.einstellungen.panel;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Edits one entry of a lookup list: its single value field, which must not be empty.
 */
final class ListenEintragPanel extends EditPanel {

    private String name;
    private int feld;
    private int vorgabeFeld;
    private String vorgabe;
    private DataboxZeile zeile;
    private JTextField wertField = new JTextField(25);
    /** Where the list gives no vorgabe (null), the user picks it here: a subcategory's category (706). */
    private JComboBox<String> kategorieCombo;

    ListenEintragPanel(Controller controller, String name, int feld, int vorgabeFeld, String vorgabe) {
        super(new FlowLayout(FlowLayout.LEFT), controller, null);
        this.name = name;
        this.feld = feld;
        this.vorgabeFeld = vorgabeFeld;
        this.vorgabe = vorgabe;
        add(new JLabel(name + ":"));
        add(wertField);
        // The category combo exists only when the list has a category field but no fixed category.
        // When it exists, the pick overrides vorgabe on every save.
        if (vorgabeFeld >= 0 && vorgabe == null) {
            kategorieCombo = new JComboBox<>();
            Databox_Combobox.fillComboAusDatabox(controller, kategorieCombo, 706, 0, 2);
            add(new JLabel(controller.s("kategorie") + ":"));
            add(kategorieCombo);
        }
    }

    @Override
    public String getPanelTitelEdit() {
        return name;
    }

    @Override
    public String getPanelTitelNew() {
        return name;
    }

    /** A null row starts a new entry. */
    @Override
    public void setObjToGui(DataboxZeile z) {
        zeile = z;
        // A null row starts with an empty value, and with an empty pick in the combo.
        wertField.setText(z == null ? "" : z.get(feld));
        if (kategorieCombo != null) {
            TmUtils.setComboItem(z == null ? "" : z.get(vorgabeFeld), kategorieCombo);
        }
    }

    @Override
    public DataboxZeile getObj() {
        return zeile;
    }

    @Override
    public boolean sindEingabenKorrekt() {
        // A value of blanks only counts as empty, which matches the trimmed value stored below.
        if (!wertField.getText().trim().isEmpty()) {
            return true;
        }
        FehlerMeldungController fehler = new FehlerMeldungController();
        fehler.addFehlerLeeresFeld(name);
        fehler.showFehlermeldung(controller);
        return false;
    }

    @Override
    public void setGuiToObj(DataboxZeile z) {
        // A new entry (or a copy) gets its timestamps first: lists that keep their value or category
        // in field 2 overwrite it below.
        if (z.get(0).isEmpty()) {
            String ts = TmTimestamp.getCurTimeStamp();
            // Filling field 0 makes a later save of the same row skip this branch, so the
            // timestamps are set only once.
            z.set(0, ts);
            z.set(2, ts);
            if (vorgabeFeld >= 0) {
                z.set(vorgabeFeld, vorgabe);
            }
        }
        // Stored trimmed: " 5 kg " becomes "5 kg".
        z.set(feld, wertField.getText().trim());
        if (kategorieCombo != null) {
            z.set(vorgabeFeld, TmUtils.getComboValue(kategorieCombo));
        }
    }

    // The form is shown in the list's dialog, not in a tab.
    @Override
    public boolean tabEscClickSave() {
        return false;
    }

    @Override
    public void setEnterKeyListener(IListener l) {
        TmListeners.initEnterListener(l, wertField);
    }
}
