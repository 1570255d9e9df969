/*
 * Edits one delivery row of table 10050 together with its positions in table 10051. setObjToGui
 * loads the header and builds a table filtered on field 3 with the delivery id; speichern adds or
 * updates the row. Every change to the positions goes through positionenGeaendert, which refreshes
 * the table, writes net and gross into the delivery and stores it. A delivery is saved before
 * positions are added, because each position carries its id in field 3. wareneingang books every
 * position whose field 15 is not "J" into table 760 at one chosen place and then marks it
 * received.
 */
package talrodor.artikel.delivery;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import talrodor.artikel.MainFrame;
import talrodor.artikel.einstellungen.panel.EditPanel;
import talrodor.artikel2.ArticleTabPanel;
import talrodor.artikel3.ArtikelEditDialog;
import talrodor.lieferschein.LieferscheinHelper;
import talrodor.tree.ItemNode;
import talrodor.tree.LagerplatzAuswahlDialog;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Reiter einer Lieferung (10050): Kopf mit Lieferant (Felder 28..38), Datum und Nummer, darunter
 * die Positionen (10051) und der Wareneingang, der sie ins Lager (760) bucht.
 */
final class DeliveryEditPanel extends EditPanel {

    /** Die Lieferung; null, solange sie nicht gespeichert ist. */
    private DataboxZeile zeile;
    /**
     * Written to field 0. A new delivery takes it from when the panel was built, a loaded one from
     * its field 0, and istVergeben is given it along with the number.
     */
    private String createdStamp = TmTimestamp.getCurTimeStamp();
    /** Lieferant in den Feldern 28..38 wie in 10050. */
    private DataboxZeile lieferant;
    /**
     * Kept so that lieferantUebernehmen can hide the chooser after a pick.
     */
    private DialogEinstellungenDict dictDialog;

    private final JTextField nummerField = new JTextField(10);
    private final JTextField datumField = new JTextField(10);
    private final JTextField bezeichnungField = new JTextField(30);
    private final JCheckBox bezahltBox = new JCheckBox();
    private final JTextArea lieferantArea = new JTextArea(3, 30);
    private final JLabel summeLabel = new JLabel();
    final JTable tabelle = new JTable();
    /**
     * Replaced on each ladePositionen; positionAendern and positionenLoeschen map selected table
     * rows to position rows through it.
     */
    private TabellenModell modell;

    DeliveryEditPanel(Controller controller, DeliveryTab tab, DataboxZeile zeile) {
        super(new BorderLayout(), controller, tab);

        JPanel kopf = new JPanel(new GridBagLayout());
        PartnerEditPanel.feld(kopf, controller.s("nummer"), nummerField);
        PartnerEditPanel.feld(kopf, controller.s("lieferdatum"), datumField);
        PartnerEditPanel.feld(kopf, controller.s("bezeichnung"), bezeichnungField);
        PartnerEditPanel.feld(kopf, controller.s("bezahlt"), bezahltBox);
        lieferantArea.setEditable(false);
        // Borrows the text field's border so that the read-only area looks like the other fields.
        lieferantArea.setBorder(nummerField.getBorder());
        PartnerEditPanel.feld(kopf, controller.s("lieferant"), lieferantArea);
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
        knopf(knoepfe, "speichern", e -> speichern());
        knopf(knoepfe, "lieferant_auswaehlen", e -> lieferantAuswaehlen());
        knopf(knoepfe, "hinzufuegen", e -> positionHinzufuegen());
        knopf(knoepfe, "aendern", e -> positionAendern());
        knopf(knoepfe, "loeschen", e -> positionenLoeschen());
        knopf(knoepfe, "wareneingang_buchen", e -> wareneingang());
        knoepfe.add(summeLabel);
        JPanel oben = new JPanel(new BorderLayout());
        oben.add(kopf, BorderLayout.WEST);
        oben.add(knoepfe, BorderLayout.SOUTH);
        add(oben, BorderLayout.NORTH);
        add(new JScrollPane(tabelle), BorderLayout.CENTER);

        // The listeners are attached after setObjToGui, so its setText and setSelected calls reach
        // none of them.
        setObjToGui(zeile);
        TmListeners.initListener(this, nummerField, 0);
        TmListeners.initListener(this, datumField, 0);
        TmListeners.initListener(this, bezeichnungField, 0);
        TmListeners.initListener(this, bezahltBox, 0);
        formInitialisiert = true;
    }

    private void knopf(JPanel panel, String text, ActionListener a) {
        JButton b = new JButton(controller.s(text));
        b.addActionListener(a);
        panel.add(b);
    }

    /** Speichert die Lieferung (neu oder geändert). */
    final boolean speichern() {
        if (!sindEingabenKorrekt()) {
            return false;
        }
        // The table filter was built on -1 while the delivery was unsaved, so ladePositionen
        // rebuilds it on the saved row's id.
        if (zeile == null) {
            DataboxZeile z = controller.newDto();
            setGuiToObj(z);
            controller.getData().add(10050, z);
            zeile = z;
            ladePositionen();
        } else {
            setGuiToObj(zeile);
            controller.getData().updateTabelle(10050, zeile);
        }
        geaendert = false;
        owner.refreshTabName(this, getPanelTitelEdit());
        owner.refreshTabelle(zeile);
        return true;
    }

    private void lieferantAuswaehlen() {
        // Supplier list of table 730 in variant 1, shown as a chooser; the picked row comes back
        // to lieferantUebernehmen.
        PartnerListe liste = new PartnerListe(controller, 730);
        liste.getConfig().setTabellenVariante(1);
        liste.getConfig().setDialogSize(new Dimension(850, 600));
        dictDialog = new DialogEinstellungenDict(controller, new PE_TAB(controller, liste, null), this::lieferantUebernehmen);
        dictDialog.setVisible(true);
    }

    /** Übernimmt den Lieferanten (730 Felder 4..11 und 14..16) in die Felder 28..38. */
    private void lieferantUebernehmen(Object o) {
        // The supplier is copied only into the form state and marked as an edit; it reaches table
        // 10050 with the next save.
        BelegTab.partnerUebernehmen((DataboxZeile) o, lieferant);
        zeigeLieferant();
        feldeGeaendert(0);
        if (dictDialog.isVisible()) {
            dictDialog.setVisible(false);
        }
    }

    private void zeigeLieferant() {
        // Three lines: fields 28 and 29, then 31, then 32 and 33.
        lieferantArea.setText(lieferant.get(28) + " " + lieferant.get(29) + "\n" + lieferant.get(31) + "\n"
                + lieferant.get(32) + " " + lieferant.get(33));
    }

    private void positionHinzufuegen() {
        // Die Positionen brauchen die Id der Lieferung
        if (zeile != null || speichern()) {
            // The dialog hands its result to positionSpeichern.
            new ArtikelEditDialog(controller, this::positionSpeichern, null, true);
        }
    }

    private void positionAendern() {
        // Editing acts on exactly one selected row; any other selection does nothing.
        if (tabelle.getSelectedRowCount() == 1) {
            new ArtikelEditDialog(controller, this::positionSpeichern,
                    modell.getObjNachIndex(tabelle.getSelectedRow()), false).setVisible(true);
        }
    }

    private void positionenLoeschen() {
        int[] rows = tabelle.getSelectedRows();
        if (rows.length == 0 || JOptionPane.showConfirmDialog(this, controller.s("wirklich_loeschen?"),
                controller.s("loeschen"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // All rows are read before any removal, so the view indexes still match the model while
        // they are being mapped.
        List<DataboxZeile> weg = new ArrayList<>();
        for (int r : rows) {
            weg.add(modell.getObjNachIndex(r));
        }
        for (DataboxZeile p : weg) {
            controller.getData().remove(10051, p);
        }
        positionenGeaendert();
    }

    /** Nimmt eine Position aus dem ArtikelEditDialog oder der Strichcode-Eingabe auf. */
    private void positionSpeichern(Object o) {
        DataboxZeile p = (DataboxZeile) o;
        // An empty field 3 marks a new position, which gets the delivery id and is added; a filled
        // one is updated. Callers save the delivery first, so zeile is set here.
        if (p.get(3).isEmpty()) {
            p.set(3, "" + zeile.getId());
            controller.getData().add(10051, p);
        } else {
            controller.getData().updateTabelle(10051, p);
        }
        positionenGeaendert();
    }

    /** Fügt einen Artikel (700) mit Anzahl 1 als Position an; den Einkaufspreis trägt man nach. */
    final void artikelHinzufuegen(DataboxZeile artikel) {
        // A save that is refused stops the article from being added.
        if (zeile == null && !speichern()) {
            return;
        }
        DataboxZeile p = controller.newDto();
        String ts = TmTimestamp.getCurTimeStamp();
        p.set(0, ts);
        p.set(2, ts);
        p.set(4, "" + artikel.getId());
        p.set(5, artikel.get(4));
        p.set(6, artikel.get(11));
        // Field 9, read as the quantity by wareneingang, starts at one; field 8, which
        // wareneingang reads as the price, stays unset.
        p.set(7, "1");
        p.set(9, new TmBetrag(1L).toString());
        p.set(10, artikel.get(10));
        p.set(12, artikel.get(21));
        positionSpeichern(p);
    }

    private List<DataboxZeile> positionen() {
        List<DataboxZeile> l = new ArrayList<>();
        for (DataboxZeile p : controller.getData().getTabelle(10051, 0).getZeilen()) {
            // An unsaved delivery yields an empty list.
            if (zeile != null && p.get(3).equals("" + zeile.getId())) {
                l.add(p);
            }
        }
        return l;
    }

    private void ladePositionen() {
        PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // The filter uses "-1" while the delivery has no row, so the table stays empty until it is
        // saved.
        filter.addBedingung(3, "" + (zeile == null ? -1 : zeile.getId()));
        modell = TmTabelle.setTabMod(controller, 10051, 0, tabelle, filter);
        summen(zeile == null ? controller.newDto() : zeile);
    }

    private void positionenGeaendert() {
        // zeile must be set here; every caller runs after the delivery is saved.
        TmTabelle.refreshTabelle(modell, null, tabelle);
        summen(zeile);
        controller.getData().updateTabelle(10050, zeile);
        owner.refreshTabelle(zeile);
    }

    /** Netto (44) und Brutto (45) als Summe der Positionen. */
    private void summen(DataboxZeile z) {
        // The totals always belong to the panel's own delivery, but they are written into z, which
        // setGuiToObj may pass as a fresh row.
        BelegTab.summen(controller, 10051, zeile == null ? -1 : zeile.getId(), z);
        summeLabel.setText(controller.s("netto") + ": " + z.get(44) + " " + controller.getWaehrungszeichen()
                + "   " + controller.s("brutto") + ": " + z.get(45) + " " + controller.getWaehrungszeichen());
    }

    /** Bucht die noch nicht erhaltenen Positionen an einem gewählten Lagerplatz ins Lager. */
    private void wareneingang() {
        List<DataboxZeile> offen = new ArrayList<>();
        for (DataboxZeile p : positionen()) {
            // "J" in field 15 marks a position already booked, so running the goods receipt twice
            // books nothing twice.
            if (!p.get(15).equals("J")) {
                offen.add(p);
            }
        }
        if (offen.isEmpty()) {
            JOptionPane.showMessageDialog(this, controller.s("keine_offenen_positionen"));
            return;
        }
        // A one-element array because the lambda cannot assign a local variable; it stays null if
        // the chooser closes without a pick, and then nothing is booked.
        ItemNode[] platz = new ItemNode[1];
        new LagerplatzAuswahlDialog(controller, o -> platz[0] = (ItemNode) o).setVisible(true);
        if (platz[0] == null) {
            return;
        }
        for (DataboxZeile p : offen) {
            TmBetrag preis = TmBetrag.parseStringOhneException(p.get(8));
            TmBetrag anzahl = TmBetrag.parseStringOhneException(p.get(9));
            DataboxZeile s = controller.newDto();
            String ts = TmTimestamp.getCurTimeStamp();
            s.set(0, ts);
            s.set(2, ts);
            s.set(4, p.get(4));
            s.set(5, p.get(5));
            s.set(6, p.get(6));
            // Field 7 gets the value as price times quantity: price 2.50 and quantity 4 give
            // 10.00. The place's id, text and extra follow in fields 11 to 13.
            s.set(7, preis.multiplizieren(anzahl).toString());
            s.set(8, preis.toString());
            s.set(9, anzahl.toString());
            s.set(10, p.get(10));
            s.set(11, "" + platz[0].getId());
            s.set(12, platz[0].getText());
            s.set(13, platz[0].getExtra());
            controller.getData().add(760, s);
            // Records the received article with the delivery id and the new stock row's quantity,
            // field 10 and place fields.
            LieferscheinHelper.addReceivedArticleRow(controller, p.get(4), p.get(6), p.get(5), "" + zeile.getId(),
                    s.get(9), s.get(10), s.get(11), s.get(12), s.get(13));
            // Marked and stored at once, so each position is booked at most once.
            p.set(15, "J");
            controller.getData().updateTabelle(10051, p);
            // Updates the article's totals and refreshes any open edits of that article.
            ArticleTabPanel.updateArticleTotals(controller, p.get(4));
            ((MainFrame) controller.getGui()).getArticleTab().refreshEditsFor(p.get(4));
        }
        // The table and the delivery totals are refreshed once, after all positions are booked.
        positionenGeaendert();
    }

    @Override
    public String getPanelTitelEdit() {
        return controller.s("lieferung") + " " + nummerField.getText();
    }

    @Override
    public String getPanelTitelNew() {
        return controller.s("neue_lieferung");
    }

    @Override
    public void setObjToGui(DataboxZeile z) {
        zeile = z;
        lieferant = controller.newDto();
        if (z == null) {
            // A new delivery gets the next free number for field 8 of table 10050.
            nummerField.setText(PartnerEditPanel.naechsteNummer(controller, 10050, 8));
            datumField.setText(TmDatum.getCurDatumToDb());
        } else {
            createdStamp = z.get(0);
            bezeichnungField.setText(z.get(4));
            datumField.setText(z.get(6));
            nummerField.setText(z.get(8));
            bezahltBox.setSelected(z.get(9).equals("J"));
            for (int i = 28; i <= 38; i++) {
                lieferant.set(i, z.get(i));
            }
        }
        zeigeLieferant();
        ladePositionen();
    }

    @Override
    public DataboxZeile getObj() {
        return zeile;
    }

    @Override
    public boolean sindEingabenKorrekt() {
        if (nummerField.getText().trim().isEmpty()) {
            FehlerMeldungController fehler = new FehlerMeldungController();
            fehler.addFehlerLeeresFeld(controller.s("nummer"));
            fehler.showFehlermeldung(controller);
            return false;
        }
        // Besides being non-blank, the number must not be taken already; createdStamp is passed
        // along with it.
        return !PartnerEditPanel.istVergeben(controller, 10050, 8, nummerField.getText().trim(), createdStamp);
    }

    @Override
    public void setGuiToObj(DataboxZeile z) {
        z.set(0, createdStamp);
        // The first save sets field 2 to the creation stamp, so fields 0 and 2 match; every later
        // save sets it to the current time.
        z.set(2, z.get(2).isEmpty() ? createdStamp : TmTimestamp.getCurTimeStamp());
        z.set(4, bezeichnungField.getText());
        z.set(6, datumField.getText().trim());
        z.set(8, nummerField.getText().trim());
        z.set(9, bezahltBox.isSelected() ? "J" : "N");
        for (int i = 28; i <= 38; i++) {
            z.set(i, lieferant.get(i));
        }
        // The totals are written into z before it is stored.
        summen(z);
    }

    @Override
    public boolean tabEscClickSave() {
        return speichern();
    }
}
