package talrodor.artikel.wizard;

import talrodor.LageController;

/** First-start wizard page: the prefix put before every new article number. */
public final class ArticleWizardPanel extends WizardFelder {

    public ArticleWizardPanel(LageController controller) {
        super(controller.s("artikel"));
        // A missing setting (null) shows an empty field. Each edit stores the text at once under
        // the same key.
        String praefix = controller.getEinstellung("num.praefix.700");
        feld(controller.s("artikelnummer_praefix"), praefix == null ? "" : praefix,
                t -> controller.setEinstellung("num.praefix.700", t));
    }
}
