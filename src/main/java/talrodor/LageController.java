/*
 * Supplies the application's controller, built from a database name and a version string, and the
 * ordered list of wizard pages it offers: an article page followed by a shipping page.
 */
package talrodor;

import java.util.ArrayList;
import java.util.List;

import talrodor.artikel.wizard.ArticleWizardPanel;
import talrodor.artikel.wizard.ShippingWizardPanel;

import tmtemplate.Controller;
import tmtemplate.gui.wizard.DialogWizard_Panel_Lang;

public final class LageController extends Controller {

    public LageController(String tmdatabaseName, String version) {
        super(tmdatabaseName, version);
    }

    @Override
    public final List getWizardPanels(boolean toolbar_start) {

        List panel = new ArrayList();
        if (toolbar_start) {
            // Sprachauswahl-Panel wird erzeugt, aber nicht in die Liste aufgenommen
            DialogWizard_Panel_Lang dwp = new DialogWizard_Panel_Lang(this);
        }
        
        // Both panels receive this controller and are added in this order, article then shipping,
        // whatever value toolbar_start has.
        panel.add(new ArticleWizardPanel(this));
        panel.add(new ShippingWizardPanel(this));

        return panel;
    }
}
