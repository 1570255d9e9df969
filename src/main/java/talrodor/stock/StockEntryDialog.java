/*
 * Lets the user choose how much of a planned shipping row in table 10023 to take from which stock
 * entry of table 760. The constructor lists only entries whose article (field 4) and unit (field
 * 10) match the row's fields 2 and 6, keeping eintraege and the combo in the same order so the
 * combo index picks the entry. save validates the amount and the free stock of the chosen entry,
 * then either moves the whole row to that place or splits it. Place id, name and path go into the
 * row's fields 7 to 9. Any failed check leaves the dialog open; only success hides it.
 */
package talrodor.stock;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;

/**
 * Edits one planned shipping row of table 10023: the amount is taken from the chosen stock entry
 * of the same article and unit. A smaller amount than planned splits the row, the rest stays on
 * the old row and place.
 */
@SuppressWarnings("serial")
public final class StockEntryDialog extends JDialog {

    private Controller controller;
    private DataboxZeile zeile;
    /** Stock entries of table 760 in the order of the place combo. */
    private List<DataboxZeile> eintraege = new ArrayList<>();
    /**
     * Both fields are package-private and read by save when it runs.
     */
    JTextField anzahlField = new JTextField(10);
    JComboBox<String> lagerplatzCombo = new JComboBox<>();

    public StockEntryDialog(Controller controller, DataboxZeile zeile) {
        // Modal, so the caller waits until save or cancel hides the dialog.
        super(controller.getGui(), true);
        this.controller = controller;
        this.zeile = zeile;
        setTitle(controller.s("teilen"));

        for (DataboxZeile e : controller.getData().getTabelle(760, 0).getZeilen()) {
            if (e.get(4).equals(zeile.get(2)) && e.get(10).equals(zeile.get(6))) {
                eintraege.add(e);
                lagerplatzCombo.addItem(e.get(12) + " " + e.get(13) + " [" + e.get(9) + " " + e.get(10) + "]");
                // The entry whose place id (field 11) equals the row's current place (field 7) is
                // preselected. Without a match the combo keeps its first item selected, and with
                // no entries at all the index stays -1, which save reports.
                if (e.get(11).equals(zeile.get(7))) {
                    lagerplatzCombo.setSelectedIndex(eintraege.size() - 1);
                }
            }
        }
        // Prefilled with the planned amount, so saving unchanged moves the whole row without a
        // split.
        anzahlField.setText(zeile.get(5));

        JPanel form = new JPanel(new GridLayout(0, 2, 6, 6));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        form.add(new JLabel(controller.s("artikel") + ":"));
        form.add(new JLabel(zeile.get(3) + " " + zeile.get(4)));
        form.add(new JLabel(controller.s("anzahl") + " (" + zeile.get(6) + "):"));
        form.add(anzahlField);
        form.add(new JLabel(controller.s("lagerplatz") + ":"));
        form.add(lagerplatzCombo);
        JButton saveButton = new JButton(controller.s("speichern"));
        JButton cancelButton = new JButton(controller.s("abbrechen"));
        saveButton.addActionListener(e -> save());
        cancelButton.addActionListener(e -> setVisible(false));
        // Pressing Enter in the amount field saves like the button.
        anzahlField.addActionListener(e -> save());
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(saveButton);
        buttons.add(cancelButton);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * The amount must be above zero and at most the planned amount, and the chosen entry must
     * still hold it besides what other planned rows already take from its place.
     */
    final void save() {
        // Limits, traced for a planned 10: 0 and 12 are rejected, 10 moves the whole row, 4 splits
        // it into 4 and 6. Text that cannot be parsed leaves anzahl null and is reported as an
        // incorrect field.
        TmBetrag geplant = TmBetrag.parseStringOhneException(zeile.get(5));
        TmBetrag anzahl = null;
        try {
            anzahl = TmBetrag.parseString(anzahlField.getText());
        } catch (Exception ex) {
        }
        int auswahl = lagerplatzCombo.getSelectedIndex();
        FehlerMeldungController fehler = new FehlerMeldungController();
        if (anzahl == null || !anzahl.istGroesse(new TmBetrag()) || anzahl.istGroesse(geplant)) {
            fehler.addFehlerInkorrektesFeld(controller.s("anzahl"));
        }
        if (auswahl < 0) {
            fehler.addFehlerLeeresFeld(controller.s("lagerplatz"));
        }
        // Both errors are collected first, so the user sees every problem in one message.
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung(controller);
            return;
        }
        DataboxZeile eintrag = eintraege.get(auswahl);
        // Free stock is the entry's amount (field 9) minus what other rows of the same article and
        // unit already plan from that place. For example, 20 held and 15 planned elsewhere leaves
        // 5, so 6 is refused. The row being edited is skipped by identity, so its own old amount
        // is not counted against it.
        TmBetrag frei = TmBetrag.parseStringOhneException(eintrag.get(9));
        for (DataboxZeile z : controller.getData().getTabelle(10023, 0).getZeilen()) {
            if (z != zeile && z.get(2).equals(zeile.get(2)) && z.get(6).equals(zeile.get(6))
                    && z.get(7).equals(eintrag.get(11))) {
                frei = frei.minus(TmBetrag.parseStringOhneException(z.get(5)));
            }
        }
        if (anzahl.istGroesse(frei)) {
            JOptionPane.showMessageDialog(this, controller.s("folgende_artikel_gibt_es_nicht_genug_im_bestand:")
                    + "\n" + zeile.get(4) + " [" + anzahl + " " + zeile.get(6) + "]", controller.s("fehler"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        DataboxZeile ziel = zeile;
        // The old row keeps the remainder and its old place, since fields 7 to 9 are only written
        // on ziel. The new row copies fields 1 to 6 and gets the chosen amount.
        if (anzahl.istKleiner(geplant)) {
            // Split: the new row takes the amount from the chosen place, the rest stays.
            zeile.set(5, geplant.minus(anzahl).toString());
            ziel = controller.newDto();
            for (int f = 1; f <= 6; f++) {
                ziel.set(f, zeile.get(f));
            }
            ziel.set(5, anzahl.toString());
            controller.getData().add(10023, ziel);
        }
        ziel.set(7, eintrag.get(11));
        ziel.set(8, eintrag.get(12));
        ziel.set(9, eintrag.get(13));
        // Only reached when every check passed.
        setVisible(false);
    }
}
