package talrodor.artikel.einstellungen.panel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Edit form of a list row on its own panel. In a closable tab of its owner it asks before closing
 * while changed; forms shown only in the list's dialog have no owner.
 */
@SuppressWarnings("serial")
public abstract class EditPanel extends JPanel implements InterfacePanel_Edit {

    protected final Controller controller;
    protected final InterfaceOpenReiter owner;
    /**
     * Both start false. Here geaendert is only ever set by feldeGeaendert and never reset.
     */
    protected boolean formInitialisiert, geaendert;

    protected EditPanel(LayoutManager layout, Controller controller, InterfaceOpenReiter owner) {
        super(layout);
        this.controller = controller;
        this.owner = owner;
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public boolean isFormInitialisiert() {
        return formInitialisiert;
    }

    @Override
    public void feldeGeaendert(int id) {
        geaendert = true;
    }

    @Override
    public boolean tabEscFragen() {
        // Closing asks only once a field has changed.
        return geaendert;
    }

    @Override
    public String tabFrageTitle() {
        return controller.s("hinweis");
    }

    @Override
    public String tabFrageMess() {
        return controller.s("sollen_die_aenderungen_gespeichert_werden?");
    }

    @Override
    public void tabEscClickCancel() {
    }

    @Override
    public void tabClose(int index) {
        // Only for forms in a tab: owner is null for forms shown only in the list's dialog.
        owner.tabClose(index);
    }

    @Override
    public void setEnterKeyListener(IListener l) {
    }
}
