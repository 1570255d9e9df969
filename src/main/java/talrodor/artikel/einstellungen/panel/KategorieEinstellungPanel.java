/*
 * Registers the categories as a lookup list whose new entries get no preset value.
 */
package talrodor.artikel.einstellungen.panel;

import tmtemplate.Controller;

/**
 * Categories, table 706, value in field 2.
 */
public final class KategorieEinstellungPanel extends ListenEinstellung {

    public KategorieEinstellungPanel(Controller controller) {
        super(controller, "kategorie", 706, 2, -1, null);
    }
}
