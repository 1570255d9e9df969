/*
 * Builds a titled page of four text fields, each showing the helper's current value and writing
 * every edit back through the matching setter. The class is not final, so LieferscheinEinstellung
 * appends its own rows below these four.
 */
package talrodor.artikel.wizard;

import talrodor.LageController;
import talrodor.lieferschein.LieferscheinHelper;

/** First-start wizard page: the title and the salutations of the delivery note. */
public class ShippingWizardPanel extends WizardFelder {

    public ShippingWizardPanel(LageController controller) {
        super(controller.s("lieferschein"));
        LieferscheinHelper helper = new LieferscheinHelper(controller);
        feld(controller.s("titel"), helper.getDeliveryNoteTitle(), helper::setDeliveryNoteTitle);
        feld(controller.s("herr"), helper.getSalutationMale(), helper::setSalutationMale);
        feld(controller.s("frau"), helper.getSalutationFemale(), helper::setSalutationFemale);
        feld(controller.s("anrede"), helper.getSalutationNeutral(), helper::setSalutationNeutral);
    }
}
