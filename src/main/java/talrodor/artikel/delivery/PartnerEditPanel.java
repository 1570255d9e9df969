/*
 * Builds the form for one supplier (table 730) or customer (any other table number) and moves its
 * values between the form and a row. setObjToGui fills the inputs from a row, or proposes only a
 * next number when there is no row. sindEingabenKorrekt checks the required fields and that the
 * number is unique. setGuiToObj then writes the stamps and fields 4 to 16 back. Rows are told
 * apart by the creation stamp in field 0, which createdStamp carries from load to save.
 */
package talrodor.artikel.delivery;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import talrodor.artikel.einstellungen.panel.EditPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Bearbeitung eines Lieferanten (730) oder Kunden (780). Felder 4..16: Nummer, Name 1 und 2,
 * Adresse, Land und Anrede (Text aus 10014/10015), Gruppe und Status (aus 743/744 bzw. 793/794),
 * Ansprechpartner, E-Mail, Telefon.
 */
public final class PartnerEditPanel extends EditPanel {

    private final int tabNr;
    private DataboxZeile zeile;
    /**
     * Creation stamp of a new partner, taken when the panel is built. It is replaced by field 0 of
     * a loaded row, so a new row's stamp matches no stored row in istVergeben.
     */
    private String createdStamp = TmTimestamp.getCurTimeStamp();
    /** Eingabe je Feld 4..16, an Index feld - 4. */
    private final JComponent[] felder = new JComponent[13];

    public PartnerEditPanel(Controller controller, int tabNr) {
        super(new GridBagLayout(), controller, null);
        this.tabNr = tabNr;
        // Beschriftungen wie die Spalten der Tabelle
        String partner = tabNr == 730 ? "lieferanten" : "kunden";
        String[] namen = {"nummer", "name1", "name2", "strasse,_hausnummer", "postleitzahl", "ort", "land",
            "anrede", partner + "gruppe", partner + "status", "ansprechpartner", "e-mail", "telefon"};
        // Listen der Auswahlfelder: Land, Anrede, Gruppe, Status
        int[][] listen = {{10014, 4}, {10015, 4}, {tabNr + 13, 2}, {tabNr + 14, 2}};
        for (int i = 0; i < felder.length; i++) {
            // Indices 6 to 9 hold fields 10 to 13, and listen[i - 6] gives their list table: for
            // suppliers 730 + 13 = 743 for the group and 744 for the status, for customers 793 and
            // 794.
            if (i >= 6 && i <= 9) {
                JComboBox box = new JComboBox();
                Databox_Combobox.fillComboAusDatabox(controller, box, listen[i - 6][0], 0, listen[i - 6][1]);
                felder[i] = box;
            } else {
                felder[i] = new JTextField(25);
            }
            feld(this, controller.s(namen[i]), felder[i]);
        }
    }

    /** Fügt eine Zeile aus Beschriftung und Eingabe an ein Panel mit GridBagLayout an. */
    static void feld(JPanel panel, String text, JComponent c) {
        GridBagConstraints g = new GridBagConstraints();
        g.insets = new Insets(2, 4, 2, 4);
        g.anchor = GridBagConstraints.LINE_END;
        panel.add(new JLabel(text + ":"), g);
        // REMAINDER ends the grid row after the input, so each call adds one label-and-input line
        // below the previous one.
        g.gridwidth = GridBagConstraints.REMAINDER;
        g.anchor = GridBagConstraints.LINE_START;
        g.fill = GridBagConstraints.HORIZONTAL;
        g.weightx = 1;
        panel.add(c, g);
    }

    /** Die nächste Nummer: eins über der größten in Feld feld der Tabelle. */
    static String naechsteNummer(Controller controller, int tabNr, int feld) {
        // Starting at 0 gives "1" for an empty table; with stored numbers 3 and 7 the result is
        // "8".
        int max = 0;
        for (DataboxZeile z : controller.getData().getTabelle(tabNr, 0).getZeilen()) {
            max = Math.max(max, TmUtils.pars(z.get(feld), 0));
        }
        return "" + (max + 1);
    }

    /** Ob eine andere Zeile (anderer Anlage-Zeitstempel) die Nummer schon trägt; meldet es dann. */
    static boolean istVergeben(Controller controller, int tabNr, int feld, String nummer, String createdStamp) {
        for (DataboxZeile z : controller.getData().getTabelle(tabNr, 0).getZeilen()) {
            // Compares the stored text exactly, so "07" and "7" count as different numbers; the
            // row being edited is skipped through its creation stamp.
            if (z.get(feld).equals(nummer) && !z.get(0).equals(createdStamp)) {
                JOptionPane.showMessageDialog(controller.getGui(),
                        controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
                        controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
                return true;
            }
        }
        return false;
    }

    private String wert(int feld) {
        JComponent c = felder[feld - 4];
        // Combo boxes give their value through TmUtils.getComboValue; text fields give their
        // trimmed text.
        return c instanceof JComboBox ? TmUtils.getComboValue((JComboBox) c) : ((JTextField) c).getText().trim();
    }

    @Override
    public String getPanelTitelEdit() {
        // Uses the number currently typed in the form, not the stored one.
        return controller.s(tabNr == 730 ? "lieferant" : "kunde") + " " + wert(4);
    }

    @Override
    public String getPanelTitelNew() {
        return controller.s(tabNr == 730 ? "neuer_lieferant" : "neuer_kunde");
    }

    @Override
    public void setObjToGui(DataboxZeile z) {
        zeile = z;
        // For a new partner only the number is proposed; zeile stays null, so getObj returns null
        // and createdStamp keeps its construction-time stamp.
        if (z == null) {
            ((JTextField) felder[0]).setText(naechsteNummer(controller, tabNr, 4));
            return;
        }
        createdStamp = z.get(0);
        // Input i shows field i + 4.
        for (int i = 0; i < felder.length; i++) {
            if (felder[i] instanceof JComboBox) {
                TmUtils.setComboItem(z.get(i + 4), (JComboBox) felder[i]);
            } else {
                ((JTextField) felder[i]).setText(z.get(i + 4));
            }
        }
    }

    @Override
    public DataboxZeile getObj() {
        return zeile;
    }

    @Override
    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fehler = new FehlerMeldungController();
        // Both required fields are collected before one message is shown, and the uniqueness check
        // runs only once both are filled.
        if (wert(4).isEmpty()) {
            fehler.addFehlerLeeresFeld(controller.s("nummer"));
        }
        if (wert(5).isEmpty()) {
            fehler.addFehlerLeeresFeld(controller.s("name1"));
        }
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung(controller);
            return false;
        }
        return !istVergeben(controller, tabNr, 4, wert(4), createdStamp);
    }

    @Override
    public void setGuiToObj(DataboxZeile z) {
        z.set(0, createdStamp);
        // An empty field 2 marks a row saved for the first time, which gets its creation stamp;
        // later saves write the current time.
        z.set(2, z.get(2).isEmpty() ? createdStamp : TmTimestamp.getCurTimeStamp());
        // Fields 1 and 3 are left as they are.
        for (int feld = 4; feld <= 16; feld++) {
            z.set(feld, wert(feld));
        }
    }

    // Das Formular steht in den Dialogen der Liste, nicht in Reitern.
    @Override
    public boolean tabEscClickSave() {
        return false;
    }

    @Override
    public void setEnterKeyListener(IListener listener) {
        // Only text fields get the Enter listener; the four combo boxes don't.
        for (JComponent c : felder) {
            if (c instanceof JTextField) {
                TmListeners.initEnterListener(listener, (JTextField) c);
            }
        }
    }
}
