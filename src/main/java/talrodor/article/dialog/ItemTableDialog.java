package talrodor.article.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import talrodor.artikel3.ArtikelSucheModel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Barcode input: every code scanned or typed is looked up in the articles (table 700, field 13).
 * A found article goes to the listener and is listed with its code; an unknown code is reported
 * and listed without an article, and a double click on it lets the user choose the article.
 */
@SuppressWarnings("serial")
public final class ItemTableDialog extends JDialog {

    private Controller controller;
    private IListener listener;
    private JTextField codeField = new JTextField(20);
    private EditableColumnsModel model;
    private JTable itemTable;
    private DialogEinstellungenDict dictDialog;
    /** Table row of the code an article is being chosen for. */
    private int itemRow = -1;

    public ItemTableDialog(Controller controller, IListener listener) {
        super(controller.getGui(), true);
        this.controller = controller;
        this.listener = listener;
        setTitle(controller.s("strichcode_eingeben"));
        // Starts with no rows; column 0 holds the entered code, column 1 the article.
        model = new EditableColumnsModel(this, new Object[0][],
                new Object[] {controller.s("barcode"), controller.s("artikel")});
        itemTable = new JTable(model);
        itemTable.addMouseListener(new TablePressAdapter(this));
        // Enter in the field and the add button use the same forwarder class.
        codeField.addActionListener(new TableActionForwarder(this));
        JButton addButton = new JButton(controller.s("hinzufuegen"));
        addButton.addActionListener(new TableActionForwarder(this));
        // Escape only hides the dialog; articles already passed to the listener stay passed.
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        JPanel input = new JPanel(new FlowLayout(FlowLayout.LEFT));
        input.add(new JLabel(controller.s("barcode") + ":"));
        input.add(codeField);
        input.add(addButton);
        getContentPane().add(input, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(itemTable), BorderLayout.CENTER);
        setSize(500, 400);
        setLocationRelativeTo(getOwner());
    }

    /**
     * Looks up the entered code, lists it and hands a found article to the listener.
     */
    static void addCode(ItemTableDialog dialog, ActionEvent event) {
        String code = dialog.codeField.getText().trim();
        // Cleared before the lookup, so the next scan starts empty even after a blank or unknown
        // code.
        dialog.codeField.setText("");
        // A blank entry is neither looked up nor listed.
        if (code.isEmpty()) {
            return;
        }
        // Searches field 13 of table 700; null when no article has this code.
        DataboxZeile artikel = dialog.controller.getData().getTabelle(700, 0).suchen(13, code);
        // An unknown code gets an empty article cell; chooseArticle finds such rows by exactly
        // this "".
        dialog.model.addRow(new Object[] {code, artikel == null ? "" : artikel.get(4)});
        if (artikel == null) {
            JOptionPane.showMessageDialog(dialog, dialog.controller.s("kein_artikel_mit_diesem_barcode") + ": " + code,
                    dialog.controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
        } else {
            dialog.listener.updateListener(artikel);
        }
        // Focus returns to the field so the next code can be scanned at once.
        dialog.codeField.requestFocusInWindow();
    }

    /**
     * A double click on a code without an article opens the article list to choose it.
     */
    static void chooseArticle(ItemTableDialog dialog, MouseEvent event) {
        int row = dialog.itemTable.rowAtPoint(event.getPoint());
        // Ignores single clicks, clicks below the last row and rows that already have an article.
        if (event.getClickCount() == 2 && row >= 0 && "".equals(dialog.model.getValueAt(row, 1))) {
            // Remembered so updateItemRow writes the chosen article into this row.
            dialog.itemRow = row;
            ArtikelSucheModel mi = new ArtikelSucheModel(dialog.controller);
            mi.getConfig().setPanelDetailHide(true);
            mi.getConfig().setTabellenVariante(1);
            // The chooser is 1000 wide and 100 short of the screen height, e.g. 980 on a 1080
            // screen.
            mi.getConfig().setDialogSize(new Dimension(1000, Toolkit.getDefaultToolkit().getScreenSize().height - 100));
            dialog.dictDialog = new DialogEinstellungenDict(dialog.controller, new PE_TAB(dialog.controller, mi, null),
                    new TableRowListener(dialog));
            dialog.dictDialog.setVisible(true);
        }
    }

    /**
     * The article chosen for an unknown code: listed in its row and handed to the listener.
     */
    final void updateItemRow(DataboxZeile artikel) {
        // The chooser may already be hidden when this is called, so it is hidden only if still
        // visible.
        if (dictDialog != null && dictDialog.isVisible()) {
            dictDialog.setVisible(false);
        }
        // Field 4 of the article, as addCode lists it, goes into the remembered row.
        model.setValueAt(artikel.get(4), itemRow, 1);
        listener.updateListener(artikel);
    }
}
