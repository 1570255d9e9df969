package talrodor.artikel2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the merge button while at least two stock entries are selected.
 */
final class TabelleSelectionListener implements ListSelectionListener {

    private ArtikelPanel panel;

    TabelleSelectionListener(ArtikelPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        // Merging needs at least two entries. This is checked again on every selection event,
        // including events sent while the selection is still adjusting.
        this.panel.zusammenfuegenButton.setEnabled(this.panel.tabelle.getSelectedRows().length >= 2);
    }
}
