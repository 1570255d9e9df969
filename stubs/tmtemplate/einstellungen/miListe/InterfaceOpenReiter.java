// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.Component;

import tmtemplate.databox.DataboxZeile;

/** Owner of a list whose rows are edited in closable tabs instead of a dialog. */
public interface InterfaceOpenReiter {
    void refreshTabName(Component c, String name);

    void refreshTabelle(DataboxZeile z);

    void tabClose(int index);

    /** Opens an edit tab for the row, null for a new one. */
    void openTab(DataboxZeile z);
}
