package talrodor.artikel.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static talrodor.SwingHilfe.finde;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.klicke;
import static talrodor.SwingHilfe.warte;
import static talrodor.SwingHilfe.warteBis;
import static talrodor.SwingHilfe.zeige;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.TestDb;
import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.gui.wizard.DialogWizard;

/** The first-start wizard's pages store what the user enters, for the next start. */
@ExtendWith(SwingHilfe.class)
class WizardPanelTest {

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void pagesStoreArticlePrefixAndDeliveryNoteTexts() throws Exception {
        LageController c = TestDb.neu();
        String anrede = new LieferscheinHelper(c).getSalutationNeutral();

        zeige(() -> new DialogWizard(c, true));
        JTextField praefix = warte(JTextField.class, f -> f.getParent() instanceof ArticleWizardPanel);
        jetzt(() -> {
            praefix.setText("AR-");
            klicke(c.s("weiter") + " >");
        });
        JTextField titel = warte(JTextField.class, f -> f.getParent() instanceof ShippingWizardPanel);
        jetzt(() -> {
            titel.setText("Versandschein");
            klicke(c.s("fertig"));
        });
        warteBis(() -> finde(DialogWizard.class, x -> true) == null);

        LageController naechsterStart = new LageController("tm02_lage", "V2.01.11");
        assertEquals("AR-", naechsterStart.getEinstellung("num.praefix.700"));
        LieferscheinHelper h = new LieferscheinHelper(naechsterStart);
        assertEquals("Versandschein", h.getDeliveryNoteTitle());
        assertEquals(anrede, h.getSalutationNeutral());
    }
}
