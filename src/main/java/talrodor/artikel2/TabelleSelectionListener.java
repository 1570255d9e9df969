package talrodor.artikel2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the merge button while at least two stock entries are selected.
 */
final class TabelleSelectionListener implements ListSelectionListener {

    private ArtikelPanel panel;

    TabelleSelectionListener(ArtikelPanel pPanel) {
        this.panel = pPanel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent pE) {
        this.panel.zusammenfuegenButton.setEnabled(this.panel.tabelle.getSelectedRows().length >= 2);
    }
}
