/*
 * Builds the delivery-note settings page as rows of one grid. The superclass constructor adds the
 * title and salutation fields first. This constructor then appends rows through spalte, summe,
 * haken and zahl, which all end in zeile, so the rows stack in call order. Every value is read
 * from one LieferscheinHelper while the page is built, and each edit goes straight to that
 * helper's setter.
 */
package talrodor.artikel.settings;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import talrodor.LageController;
import talrodor.artikel.wizard.ShippingWizardPanel;
import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.tmUtils.TmUtils;

/**
 * Settings page of the delivery note: the wizard's title and salutations, then the captions,
 * visibilities and widths of the columns, the sums and the envelope margins. Each change is stored
 * at once; the reset button deletes them all and has the page shown anew.
 */
@SuppressWarnings("serial")
final class LieferscheinEinstellung extends ShippingWizardPanel {

    private final LageController controller;

    LieferscheinEinstellung(LageController controller, Runnable neuZeigen) {
        super(controller);
        this.controller = controller;
        // Nothing reads the helper again after construction, so a page left open keeps showing the
        // values it was built with.
        LieferscheinHelper h = new LieferscheinHelper(controller);
        feld(s("beschreibung"), h.getDescriptionLabel(), h::setDescriptionLabel);
        feld(s("menge"), h.getQuantityLabel(), h::setQuantityLabel);
        // Quantity has no visibility switch, so its caption and width rows are added one by one
        // instead of through spalte.
        zahl(s("menge") + " " + s("breite_in_prozent"), h.getQuantityWidth(), h::setQuantityWidth);
        spalte("einheit", h.getUnitLabel(), h::setUnitLabel, h.isHeaderUnitVisible(), h::setHeaderUnitVisible,
                h.getUnitWidth(), h::setUnitWidth);
        spalte("preis", h.getPriceLabel(), h::setPriceLabel, h.isHeaderPriceVisible(), h::setHeaderPriceVisible,
                h.getPriceWidth(), h::setPriceWidth);
        spalte("umsatzsteuersatz", h.getVatRateLabel(), h::setVatRateLabel, h.isHeaderVatRateVisible(),
                h::setHeaderVatRateVisible, h.getVatRateWidth(), h::setVatRateWidth);
        spalte("umsatzsteuer", h.getVatLabel(), h::setVatLabel, h.isHeaderVatVisible(), h::setHeaderVatVisible,
                h.getVatWidth(), h::setVatWidth);
        spalte("betrag", h.getAmountLabel(), h::setAmountLabel, h.isHeaderAmountVisible(), h::setHeaderAmountVisible,
                h.getAmountWidth(), h::setAmountWidth);
        summe("netto", h.getSumNetLabel(), h::setSumNetLabel, h.isHeaderSumNetVisible(), h::setHeaderSumNetVisible);
        summe("umsatzsteuer", h.getSumVatLabel(), h::setSumVatLabel, h.isHeaderSumVatVisible(),
                h::setHeaderSumVatVisible);
        summe("brutto", h.getSumGrossLabel(), h::setSumGrossLabel, h.isHeaderSumGrossVisible(),
                h::setHeaderSumGrossVisible);
        zahl(s("abstand_oben"), h.getEnvelopeTopMargin(), h::setEnvelopeTopMargin);
        zahl(s("abstand_links"), h.getEnvelopeLeftMargin(), h::setEnvelopeLeftMargin);
        zahl(s("abstand_unten"), h.getEnvelopeBottomMargin(), h::setEnvelopeBottomMargin);
        JButton zuruecksetzen = new JButton(s("zuruecksetzen"));
        // Without neuZeigen the fields would still show the deleted values, and the next keystroke
        // in a field would store its whole text again.
        zuruecksetzen.addActionListener(e -> {
            h.deleteAllSettings();
            neuZeigen.run();
        });
        zeile(s("standardwerte"), zuruecksetzen);
    }

    private String s(String key) {
        return controller.s(key);
    }

    /** Caption, visibility and width of a position column. */
    private void spalte(String key, String titel, Consumer<String> setTitel, boolean sichtbar,
            Consumer<Boolean> setSichtbar, int breite, IntConsumer setBreite) {
        // Each column gives three rows. For the key preis the labels are the preis text, then that
        // text plus sichtbar, then that text plus breite_in_prozent.
        feld(s(key), titel, setTitel);
        haken(s(key) + " " + s("sichtbar"), sichtbar, setSichtbar);
        zahl(s(key) + " " + s("breite_in_prozent"), breite, setBreite);
    }

    /** Caption and visibility of a sum. */
    private void summe(String key, String titel, Consumer<String> setTitel, boolean sichtbar,
            Consumer<Boolean> setSichtbar) {
        feld(s("summe") + " " + s(key), titel, setTitel);
        haken(s("summe") + " " + s(key) + " " + s("sichtbar"), sichtbar, setSichtbar);
    }

    private void haken(String label, boolean wert, Consumer<Boolean> setter) {
        JCheckBox box = new JCheckBox("", wert);
        // The initial state is set before this listener exists, so building the page stores
        // nothing; only a later toggle calls the setter.
        box.addItemListener(e -> setter.accept(box.isSelected()));
        zeile(label, box);
    }

    private void zahl(String label, int wert, IntConsumer setter) {
        // Every keystroke passes the whole text to TmUtils.pars, with the value shown at build
        // time as its second argument. For a width of 20, clearing the field and typing 25 hands
        // over 2, an empty text, 2 and 25 in turn.
        feld(label, wert + "", t -> setter.accept(TmUtils.pars(t, wert)));
    }
}
