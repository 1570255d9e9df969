package talrodor.artikel3;

import talrodor.artikel.ArtikelStammdatenPanel;
import talrodor.artikel.einstellungen.panel.ListenDefinition;
import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * The article list on table 700: the article tab's list and, in variant 1, the article search of
 * the stock-entry and position dialogs. Articles created or edited from it get their master data
 * only (ArtikelStammdatenPanel).
 */
public final class ArtikelSucheModel extends ListenDefinition {

    private Controller controller;

    public ArtikelSucheModel(Controller controller) {
        // The caption comes from the translation key "artikel", and the list reads table 700.
        super(controller.s("artikel"), "16_16/article16.png", 700);
        this.controller = controller;
    }

    @Override
    public final InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Each call gives a new panel, so no state carries over from one edit to the next.
        return new ArtikelStammdatenPanel(controller);
    }
}
