// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen.miListe;

import java.util.List;

import javax.swing.JPanel;

/** Definition of one list: its configuration, detail panel and (asked for lazily) edit panel. */
public interface InterfacePanelEinstellungen_Detail {
    JPanel getPanel();

    /** Asked for only when a create, edit or duplicate action is used. */
    InterfacePanel_Edit getPanelEinstellung_Edit();

    PanelEinstellungListeConfig getConfig();

    void setPanelTabelle(PanelEinstellungListe p);

    /** The selection changed; the selected rows. */
    void showDataboxZeile(List l);
}
