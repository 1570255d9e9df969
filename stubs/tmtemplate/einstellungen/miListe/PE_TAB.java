// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/** A list of the table configured by the detail's config, with an optional fixed filter. */
public class PE_TAB {

    final PanelEinstellungListe liste;

    public PE_TAB(Controller c, InterfacePanelEinstellungen_Detail d, PanelEinstellungListe_Filter_BenDef f) {
        liste = new PanelEinstellungListe(c, d, f);
        d.setPanelTabelle(liste);
    }

    /** Reloads the rows. */
    public void refreshForm() {
        liste.refreshTabelle(null);
    }

    public JPanel getPanel() {
        return liste;
    }

    /** Reloads the rows and selects the given row, if any. */
    public void refreshTabelle(DataboxZeile z) {
        liste.refreshTabelle(z);
    }
}
