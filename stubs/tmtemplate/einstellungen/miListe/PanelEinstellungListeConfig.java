// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.Dimension;

/** Settings of one list; read by PanelEinstellungListe and DialogEinstellungenDict. */
public class PanelEinstellungListeConfig {

    String jtreeName = "";
    int tabelleNummer;
    int tabellenVariante;
    boolean filter1Hide;
    boolean filter2Hide;
    boolean multiSelect = true;
    boolean panelDetailHide;
    /** Rows with "J" in this field cannot be deleted; -1 for none. */
    int feldNoDel = -1;
    boolean dublHide;
    boolean createHide;
    boolean editHide;
    boolean deleteHide;
    boolean pdfHide;
    boolean exportHide;
    boolean printHide;
    boolean refreshHide;
    Dimension dialogSize = new Dimension(800, 600);
    InterfaceOpenReiter reiterListener;

    public PanelEinstellungListeConfig() {
    }

    /** Title of the list in the settings tree and of its tab. */
    public void setJtreeName(String s) {
        jtreeName = s;
    }

    public String getJtreeName() {
        return jtreeName;
    }

    /** Classpath path of the list's 16x16 icon, without the leading slash; the stand-in shows none. */
    public void setJtreeIcon(String s) {
    }

    public void setTabelleNummer(int n) {
        tabelleNummer = n;
    }

    /** Variant of the column layout and sort order; the rows belong to the table number. */
    public void setTabellenVariante(int n) {
        tabellenVariante = n;
    }

    public void setFilter1Hide(boolean b) {
        filter1Hide = b;
    }

    public void setFilter2Hide(boolean b) {
        filter2Hide = b;
    }

    public void setMultiSelect(boolean b) {
        multiSelect = b;
    }

    public void setPanelDetailHide(boolean b) {
        panelDetailHide = b;
    }

    public void setFeldNoDel(int n) {
        feldNoDel = n;
    }

    public void setButtonDublHide(boolean b) {
        dublHide = b;
    }

    public void setButtonCreateHide(boolean b) {
        createHide = b;
    }

    public void setButtonEditHide(boolean b) {
        editHide = b;
    }

    public void setButtonDeleteHide(boolean b) {
        deleteHide = b;
    }

    public void setButtonPDFHide(boolean b) {
        pdfHide = b;
    }

    public void setButtonExportHide(boolean b) {
        exportHide = b;
    }

    public void setButtonPrintHide(boolean b) {
        printHide = b;
    }

    public void setButtonRefreshHide(boolean b) {
        refreshHide = b;
    }

    /** Size of the DialogEinstellungenDict showing this list. */
    public void setDialogSize(Dimension d) {
        dialogSize = d;
    }

    /** Where set, create and edit open a tab through this owner instead of the edit dialog. */
    public void setReiterListener(InterfaceOpenReiter r) {
        reiterListener = r;
    }
}
