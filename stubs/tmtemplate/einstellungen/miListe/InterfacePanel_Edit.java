// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmListenersInterface;

/** Edit form of a list row, shown in the list's edit dialog or in a closable tab. */
public interface InterfacePanel_Edit extends TmListenersInterface {
    String getPanelTitelEdit();

    String getPanelTitelNew();

    /** Shows the row; null for a new record. */
    void setObjToGui(DataboxZeile z);

    DataboxZeile getObj();

    boolean sindEingabenKorrekt();

    void setGuiToObj(DataboxZeile z);

    JPanel getPanel();

    // The tab* methods are called only for panels in tabs (TmTabReiter).
    boolean tabEscFragen();

    String tabFrageTitle();

    String tabFrageMess();

    boolean tabEscClickSave();

    void tabEscClickCancel();

    void tabClose(int index);

    /** The listener saves the form; the panel calls it on Enter. */
    void setEnterKeyListener(IListener l);
}
