package talrodor.artikel.einstellungen.panel;

import tmtemplate.Controller;

/**
 * Status list, table 709, value in field 2.
 */
public final class StatusEinstellungPanel extends ListenEinstellung {

    public StatusEinstellungPanel(Controller controller) {
        // No category field (-1), so the entry form shows no category combo.
        super(controller, "status", 709, 2, -1, null);
    }
}
