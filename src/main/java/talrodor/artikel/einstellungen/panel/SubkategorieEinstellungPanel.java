package talrodor.artikel.einstellungen.panel;

import tmtemplate.Controller;

/**
 * Subcategories, table 707, value in field 4; new entries belong to the given category (field 2),
 * or with none (null) to the one picked in the entry form.
 */
public final class SubkategorieEinstellungPanel extends ListenEinstellung {

    public SubkategorieEinstellungPanel(Controller controller, String kategorie) {
        // With kategorie null, the entry form picks the category from table 706.
        super(controller, "subkategorie", 707, 4, 2, kategorie);
    }
}
