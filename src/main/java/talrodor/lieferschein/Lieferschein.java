/*
 * Builds the delivery note of one order as an XHTML string by filling placeholders in the
 * "delivery" template, and shows it in a preview dialog that can print or save it. erstelle reads
 * the salutation key from table 10015, the order's positions from table 10001 and the totals from
 * the order row itself. Labels, column widths, visibility flags and margins come from a
 * LieferscheinHelper. Order and position fields pass through xml before entering the markup. zeige
 * renders once with the screen style for the preview and again with the file style each time the
 * user saves.
 */
package talrodor.lieferschein;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmLog;

/**
 * Der Lieferschein einer Bestellung (10000) als XHTML: die Vorlage "delivery", gefüllt aus der
 * Bestellung, ihren Positionen (10001) und den Einstellungen des LieferscheinHelper.
 */
public final class Lieferschein {

    /**
     * Only static methods are offered, so no instance is ever created.
     */
    private Lieferschein() {
    }

    /** Der Lieferschein der Bestellung mit dem Stil der Vorlage stil ("delivery_screen" oder "delivery_file"). */
    public static String erstelle(Controller con, DataboxZeile bestellung, String stil) {
        LieferscheinHelper h = new LieferscheinHelper(con);
        // Kunde 7 ist der Text der Anrede aus 10015, dessen Schlüssel (Feld 5) herr oder frau ist
        DataboxZeile anredeZeile = con.getData().getTabelle(10015, 0).suchen(4, bestellung.get(35));
        // A missing 10015 row gives an empty key, which falls through to the neutral salutation
        // below.
        String key = anredeZeile == null ? "" : anredeZeile.get(5);
        String anrede = key.equals("herr") ? h.getSalutationMale()
                : key.equals("frau") ? h.getSalutationFemale() : h.getSalutationNeutral();
        // Kopfzeile und Positionen: Beschreibung und Menge immer, die übrigen Spalten nach Einstellung
        StringBuilder pos = new StringBuilder("<tr>");
        // Description and quantity headers always come first. Their widths are emitted as
        // percentages by zelle, for example 20 becomes width="20%".
        zelle(pos, "th", h.getRemainingWidth(), h.getDescriptionLabel());
        zelle(pos, "th", h.getQuantityWidth(), h.getQuantityLabel());
        // These four arrays are read by the same index i, so they must keep the same length and
        // the same column order; a shift would put a title over another column's data.
        boolean[] zeigen = {h.isHeaderUnitVisible(), h.isHeaderPriceVisible(), h.isHeaderVatRateVisible(),
                h.isHeaderVatVisible(), h.isHeaderAmountVisible()};
        int[] breiten = {h.getUnitWidth(), h.getPriceWidth(), h.getVatRateWidth(), h.getVatWidth(), h.getAmountWidth()};
        String[] titel = {h.getUnitLabel(), h.getPriceLabel(), h.getVatRateLabel(), h.getVatLabel(), h.getAmountLabel()};
        // Felder der Position zu den Spalten: Einheit, Preis, Steuersatz, Steuer, Betrag (brutto)
        int[] felder = {10, 8, 12, 13, 14};
        for (int i = 0; i < felder.length; i++) {
            if (zeigen[i]) {
                zelle(pos, "th", breiten[i], titel[i]);
            }
        }
        pos.append("</tr>\n");
        // Positions are matched by text: field 3 must equal the order id rendered as a string, so
        // order 42 matches "42". Rows appear in the order the table returns them.
        for (DataboxZeile p : con.getData().getTabelle(10001, 0).getZeilen()) {
            if (p.get(3).equals(bestellung.getId() + "")) {
                pos.append("<tr>");
                // Body cells pass -1 so they carry no width; only the header row sets the column
                // widths.
                zelle(pos, "td", -1, p.get(5));
                zelle(pos, "td", -1, p.get(9));
                for (int i = 0; i < felder.length; i++) {
                    if (zeigen[i]) {
                        zelle(pos, "td", -1, p.get(felder[i]));
                    }
                }
                pos.append("</tr>\n");
            }
        }
        // Field 44 holds the net total and field 45 the gross total of the order.
        TmBetrag netto = TmBetrag.parseStringOhneException(bestellung.get(44));
        TmBetrag brutto = TmBetrag.parseStringOhneException(bestellung.get(45));
        StringBuilder summen = new StringBuilder();
        summe(summen, h.isHeaderSumNetVisible(), h.getSumNetLabel(), netto);
        // VAT is not stored but derived: with net 100.00 and gross 119.00 the VAT line shows
        // 19.00.
        summe(summen, h.isHeaderSumVatVisible(), h.getSumVatLabel(), brutto.minus(netto));
        summe(summen, h.isHeaderSumGrossVisible(), h.getSumGrossLabel(), brutto);

        // pos and summen are already escaped by zelle and summe, so they are inserted as they are.
        // The style template is inserted into the delivery template first.
        String html = con.getData().getDataVorlagen().getVorlage("delivery")
                .replace("!style!", con.getData().getDataVorlagen().getVorlage(stil))
                .replace("!title!", xml(h.getDeliveryNoteTitle()))
                .replace("!top!", h.getEnvelopeTopMargin() + "")
                .replace("!left!", h.getEnvelopeLeftMargin() + "")
                .replace("!bottom!", h.getEnvelopeBottomMargin() + "")
                .replace("!number!", xml(bestellung.get(8)))
                .replace("!date!", xml(bestellung.get(6)))
                .replace("!salutation!", xml(anrede))
                .replace("!positions!", pos)
                .replace("!sums!", summen);
        // Kunde N steht im Feld 28 + N, in der Adresse wie in der Anrede
        for (int n = 0; n <= 10; n++) {
            // The closing "!" keeps the placeholders apart, so replacing "!customer1!" does not
            // touch "!customer10!".
            html = html.replace("!customer" + n + "!", xml(bestellung.get(28 + n)));
        }
        return html;
    }

    /**
     * A negative width omits the attribute entirely; the text is always escaped.
     */
    private static void zelle(StringBuilder sb, String tag, int breite, String text) {
        sb.append('<').append(tag).append(breite < 0 ? "" : " width=\"" + breite + "%\"").append('>')
                .append(xml(text)).append("</").append(tag).append('>');
    }

    /**
     * The amount is appended through its string form without escaping; only the label goes through
     * xml.
     */
    private static void summe(StringBuilder sb, boolean zeigen, String titel, TmBetrag betrag) {
        if (zeigen) {
            sb.append("<tr><td>").append(xml(titel)).append("</td><td>").append(betrag).append("</td></tr>\n");
        }
    }

    /** Text als XHTML-Inhalt. */
    public static String xml(String text) {
        // The ampersand is replaced first; doing it later would turn the "&" of the inserted
        // "&lt;" and "&gt;" into "&amp;" again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Vorschau des Lieferscheins mit Drucken und Speichern. */
    public static void zeige(Controller con, DataboxZeile bestellung) {
        // The dialog is built without a modality flag, so it does not block the main window.
        JDialog d = new JDialog(con.getGui(), con.s("lieferschein") + " " + bestellung.get(8));
        JEditorPane ansicht = new JEditorPane("text/html", "");
        // die Zeichensatzangabe der Vorlage gilt der Datei, der Text liegt schon vor
        ansicht.getDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);
        ansicht.setText(erstelle(con, bestellung, "delivery_screen"));
        ansicht.setEditable(false);
        JButton drucken = new JButton(con.s("drucken"));
        drucken.addActionListener(e -> {
            try {
                ansicht.print();
            } catch (PrinterException ex) {
                TmLog.log("Drucken: " + ex);
                con.showUnerwartetenFehler();
            }
        });
        JButton speichern = new JButton(con.s("speichern"));
        speichern.addActionListener(e -> {
            JFileChooser fc = new JFileChooser();
            // The proposed file name is the localized "lieferschein" text, the order number from
            // field 8 and the extension .xhtml.
            fc.setSelectedFile(new File(con.s("lieferschein") + " " + bestellung.get(8) + ".xhtml"));
            if (fc.showSaveDialog(d) == JFileChooser.APPROVE_OPTION) {
                try {
                    // Saving renders again with the file style rather than reusing the screen
                    // text, and writes it as UTF-8.
                    Files.writeString(fc.getSelectedFile().toPath(), erstelle(con, bestellung, "delivery_file"),
                            StandardCharsets.UTF_8);
                } catch (IOException ex) {
                    TmLog.log("Lieferschein: " + ex);
                    con.showUnerwartetenFehler();
                }
            }
        });
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        knoepfe.add(drucken);
        knoepfe.add(speichern);
        d.add(new JScrollPane(ansicht), BorderLayout.CENTER);
        d.add(knoepfe, BorderLayout.SOUTH);
        d.setSize(new Dimension(800, 900));
        d.setLocationRelativeTo(con.getGui());
        d.setVisible(true);
    }
}
