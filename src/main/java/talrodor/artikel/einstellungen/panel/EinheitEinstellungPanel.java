/*
 * Registers the units lookup list, whose new entries get no preset value.
 */
package talrodor.artikel.einstellungen.panel;

import tmtemplate.Controller;

/**
 * Units, table 708, value in field 6.
 */
public final class EinheitEinstellungPanel extends ListenEinstellung {

    public EinheitEinstellungPanel(Controller controller) {
        super(controller, "einheit", 708, 6, -1, null);
    }
}
