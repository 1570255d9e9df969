package talrodor.artikel.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static talrodor.SwingHilfe.finde;
import static talrodor.SwingHilfe.spaeter;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import talrodor.LageController;
import talrodor.TestDb;
import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.gui.wizard.DialogWizard;

/** The first-start wizard's pages store what the user enters, for the next start. */
class WizardPanelTest {

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void pagesStoreArticlePrefixAndDeliveryNoteTexts() throws Exception {
        LageController c = TestDb.neu();
        String anrede = new LieferscheinHelper(c).getSalutationNeutral();

        SwingUtilities.invokeAndWait(() -> {
            spaeter(() -> {
                finde(JTextField.class, f -> f.getParent() instanceof ArticleWizardPanel).setText("AR-");
                finde(JButton.class, b -> b.getText().startsWith(c.s("weiter"))).doClick();
                JTextField titel = finde(JTextField.class, f -> f.getParent() instanceof ShippingWizardPanel);
                titel.setText("Versandschein");
                finde(JButton.class, b -> b.getText().equals(c.s("fertig"))).doClick();
            });
            new DialogWizard(c, true).setVisible(true);
        });

        LageController naechsterStart = new LageController("tm02_lage", "V2.01.11");
        assertEquals("AR-", naechsterStart.getEinstellung("num.praefix.700"));
        LieferscheinHelper h = new LieferscheinHelper(naechsterStart);
        assertEquals("Versandschein", h.getDeliveryNoteTitle());
        assertEquals(anrede, h.getSalutationNeutral());
    }
}
