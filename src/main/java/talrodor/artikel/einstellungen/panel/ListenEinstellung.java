package talrodor.artikel.einstellungen.panel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * A lookup list of the article form (categories, subcategories, status, units): one table whose
 * entries have a single value field, created and edited with ListenEintragPanel.
 */
public class ListenEinstellung extends ListenDefinition {

    private Controller controller;
    private String name;
    private int feld;
    private int vorgabeFeld;
    private String vorgabe;

    /**
     * New entries get vorgabe in field vorgabeFeld (-1 for none), e.g. the parent category of a
     * subcategory.
     */
    public ListenEinstellung(Controller controller, String nameKey, int tabNr, int feld, int vorgabeFeld, String vorgabe) {
        super(controller.s(nameKey), null, tabNr);
        this.controller = controller;
        // Translated the same way as the name in the super call; the edit panel shows this text.
        this.name = controller.s(nameKey);
        this.feld = feld;
        this.vorgabeFeld = vorgabeFeld;
        this.vorgabe = vorgabe;
    }

    @Override
    public final InterfacePanel_Edit getPanelEinstellung_Edit() {
        // A new panel on every call, each carrying the preset for new entries.
        return new ListenEintragPanel(controller, name, feld, vorgabeFeld, vorgabe);
    }
}
