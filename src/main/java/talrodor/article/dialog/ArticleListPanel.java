/*
 * Shows the positions (table 10001) of the order held by a ShipmentController, and wires eight
 * buttons to static handlers through forwarder listeners that pass this panel in. aktualisiere
 * filters the table on field 3 by the owner's order id and refreshes the count label; it runs at
 * construction and can be called again. Deletions go to the controller's data and are reported to
 * the owner, and shipping saves the order through the owner before it opens ShipArticleDialog.
 */
package talrodor.article.dialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmZahl;

/**
 * The positions (table 10001) of one order, with the buttons that add, change, delete, scan and
 * ship them and print, export or save the list as PDF.
 */
@SuppressWarnings("serial")
public final class ArticleListPanel extends JPanel implements InterfaceWaitCursor {

    private Controller controller;
    /**
     * Supplies the order id, saving, barcode input and the title used for printing and export.
     */
    private ShipmentController owner;
    private JTable tabelle = new JTable();
    /**
     * Replaced on every aktualisiere, and auswahl reads rows from it, so it must match the table's
     * current filter.
     */
    private TabellenModell tabellenModell;
    /**
     * Shows the row count in brackets; "[-]" appears only until the first reload in the
     * constructor.
     */
    private JLabel anzahlLabel = new JLabel("[-]");

    ArticleListPanel(Controller controller, ShipmentController owner) {
        this.controller = controller;
        this.owner = owner;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton add = button(buttons, "hinzufuegen", null, new AddActionForwarder(this));
        JButton edit = button(buttons, "aendern", null, new EditActionForwarder(this));
        JButton delete = button(buttons, "loeschen", null, new DeleteActionForwarder(this));
        button(buttons, "strichcode_eingeben", null, new BarcodeActionForwarder(this));
        button(buttons, "artikel_versenden", null, new ShipActionForwarder(this));
        button(buttons, "tabelle_ausdrucken", "/print 24-24.png", new PrintActionForwarder(this));
        button(buttons, "tabelle_in_csv-format_exportieren", "/export_24.png", new ExportActionForwarder(this));
        button(buttons, "tabelle_als_pdf-datei_abspeichern", "/pdf_24.png", new PdfActionForwarder(this));
        buttons.add(anzahlLabel);
        setLayout(new BorderLayout());
        add(buttons, BorderLayout.NORTH);
        add(new JScrollPane(tabelle), BorderLayout.CENTER);
        addComponentListener(new ComponentShownAdapter(this));
        aktualisiere();
        // Called after aktualisiere, so the table already has its model, and the button texts are
        // passed as read from the buttons.
        TmTabelle.setButtonsEnabled(tabelle, null, add, add.getText(), delete, delete.getText(),
                edit, edit.getText(), null, null);
    }

    /** A button with the text of key, or with the icon and key's text as tooltip. */
    private JButton button(JPanel panel, String key, String icon, ActionListener listener) {
        JButton b = new JButton(controller.s(key));
        if (icon != null) {
            // Icon buttons carry no text, and a leading slash makes getResource search from the
            // classpath root.
            b.setText(null);
            b.setIcon(new ImageIcon(getClass().getResource(icon)));
            b.setToolTipText(controller.s(key));
        }
        b.addActionListener(listener);
        panel.add(b);
        return b;
    }

    /**
     * Reloads the positions of the order; the filter is built anew since a new order gets its id
     * only when it is first saved.
     */
    final void aktualisiere() {
        PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // Keeps only the rows whose field 3 equals the order id as text; for example, id 42 gives
        // the condition "42".
        filter.addBedingung(3, owner.getOrderId() + "");
        tabellenModell = TmTabelle.setTabMod(controller, 10001, 0, tabelle, filter);
        // Counts the rows now in the table, so three positions show "[3]".
        anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, tabelle.getRowCount()) + "]");
    }

    private List<DataboxZeile> auswahl() {
        List<DataboxZeile> zeilen = new ArrayList<>();
        // Rows come back in selection order, and the list is empty when nothing is selected.
        for (int row : tabelle.getSelectedRows()) {
            zeilen.add(tabellenModell.getObjNachIndex(row));
        }
        return zeilen;
    }

    @Override
    public final void setCursorWait() {
        controller.setCursorWait();
        // The table also gets its own cursor, so the wait cursor shows while the pointer is over
        // the table.
        tabelle.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    @Override
    public final void setCursorDefault() {
        controller.setCursorDefault();
        tabelle.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    static void beimAnzeigen(ArticleListPanel panel, ComponentEvent event) {
        panel.aktualisiere();
    }

    /** New position: the article is chosen in the article list, then priced in ArticleDialog. */
    static void hinzufuegen(ArticleListPanel panel, ActionEvent event) {
        new ArticleDialog(panel.controller, new ShipmentRowListener(panel.owner), null, true);
    }

    static void aendern(ArticleListPanel panel, ActionEvent event) {
        List<DataboxZeile> zeilen = panel.auswahl();
        // The dialog opens only when exactly one row is selected; with none or several, nothing
        // happens.
        if (zeilen.size() == 1) {
            new ArticleDialog(panel.controller, new ShipmentRowListener(panel.owner), zeilen.get(0), false)
                    .setVisible(true);
        }
    }

    static void loeschen(ArticleListPanel panel, ActionEvent event) {
        Controller c = panel.controller;
        List<DataboxZeile> zeilen = panel.auswahl();
        // Returns without deleting when nothing is selected or the answer is anything but Yes,
        // which includes closing the dialog.
        if (zeilen.isEmpty() || JOptionPane.showConfirmDialog(panel, c.s("wirklich_loeschen?"), c.s("loeschen"),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        for (DataboxZeile z : zeilen) {
            c.getData().remove(10001, z);
        }
        // The owner is told once, after all rows are removed, not once per row.
        panel.owner.feldeGeaendert(3);
    }

    static void strichcodeEingeben(ArticleListPanel panel, ActionEvent event) {
        panel.owner.startBarcodeInput();
    }

    /** Ships the open positions; the order is saved first, so the journal sees its number. */
    static void versenden(ArticleListPanel panel, ActionEvent event) {
        // When save returns false, no dialog opens, so shipping never starts on an unsaved order.
        if (panel.owner.save()) {
            new ShipArticleDialog(panel.controller, panel.owner.getOrderId(), panel.owner).setVisible(true);
        }
    }

    static void drucken(ArticleListPanel panel, ActionEvent event) {
        new DialogPrintPdf(panel.controller, panel.tabelle, panel.owner.getPanelTitelEdit(), panel).drucken();
    }

    static void exportieren(ArticleListPanel panel, ActionEvent event) {
        // The export name is the panel title followed by the current date as formatted by TmDatum.
        TmExportTabelle.export(panel.controller, panel.tabelle,
                panel.owner.getPanelTitelEdit() + " " + TmDatum.getCurDatum(panel.controller));
    }

    static void alsPdfSpeichern(ArticleListPanel panel, ActionEvent event) {
        new DialogPrintPdf(panel.controller, panel.tabelle, panel.owner.getPanelTitelEdit(), panel).speichernAlsPdf();
    }
}
