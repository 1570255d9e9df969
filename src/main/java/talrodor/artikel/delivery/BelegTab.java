/*
 * Base tab for one kind of document: a tabbed pane whose first tab lists the documents, whose
 * second lists the partners, and whose further tabs each hold an edit panel that the subclass
 * builds in editPanel. As the list's reiter listener, this class gets the rows opened from the
 * list through openTab, and openPanels tracks the edit tabs, which start at index 2 after the two
 * lists. The static helpers partnerUebernehmen and summen are shared with the order and delivery
 * editors.
 */
package talrodor.artikel.delivery;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import talrodor.LageController;
import talrodor.artikel.einstellungen.panel.ListenDefinition;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.reiter.TmTabReiter;
import tmtemplate.tmUtils.TmBetrag;

/**
 * Reiter einer Belegart: die Liste der Belege, die der Partner (PartnerListe) und je geöffnetem
 * Beleg dessen Bearbeitungsreiter.
 */
@SuppressWarnings("serial")
public abstract class BelegTab extends JPanel implements InterfaceOpenReiter {

    protected final LageController controller;
    private final PartnerListe partner;
    private final PE_TAB belegeTab, partnerTab;
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final List openPanels = new ArrayList();

    protected BelegTab(LageController controller, String name, int tabNr, int partnerNr) {
        super(new BorderLayout());
        this.controller = controller;
        ListenDefinition belege = new ListenDefinition(name, "16_16/order16.png", tabNr) {
            @Override
            public InterfacePanel_Edit getPanelEinstellung_Edit() {
                return editPanel(null);
            }
        };
        PanelEinstellungListeConfig config = belege.getConfig();
        config.setTabellenVariante(0);
        config.setPanelDetailHide(true);
        // ein kopierter Beleg hätte keine Positionen
        config.setButtonDublHide(true);
        config.setReiterListener(this);
        belegeTab = new PE_TAB(controller, belege, null);
        belegeTab.refreshForm();
        tabbedPane.add(name, belegeTab.getPanel());

        partner = new PartnerListe(controller, partnerNr);
        partnerTab = new PE_TAB(controller, partner, null);
        partnerTab.refreshForm();
        tabbedPane.add(partner.getConfig().getJtreeName(), partnerTab.getPanel());
        add(tabbedPane);
    }

    /** Übernimmt den Partner p (730/780 Felder 4..11 und 14..16) in die Felder 28..38 des Belegs z. */
    public static void partnerUebernehmen(DataboxZeile p, DataboxZeile z) {
        // For i from 0 to 7 the source is field 4..11, and for i from 8 to 10 it is field 14..16:
        // i = 8 writes z field 36 from p field 14.
        for (int i = 0; i < 11; i++) {
            z.set(28 + i, p.get(i < 8 ? 4 + i : 6 + i));
        }
    }

    /** Netto (44) und Brutto (45) in z: die Summe der Positionen (Tabelle posTab) des Belegs id. */
    public static void summen(Controller controller, int posTab, int id, DataboxZeile z) {
        TmBetrag netto = new TmBetrag(), brutto = new TmBetrag();
        // A position belongs to document id when its field 3 equals the id as text: two positions
        // with net 10.00 and 5.50 put 15.50 into field 44. Without any match, the initial TmBetrag
        // values are written.
        for (DataboxZeile p : controller.getData().getTabelle(posTab, 0).getZeilen()) {
            if (p.get(3).equals("" + id)) {
                netto = netto.plus(TmBetrag.parseStringOhneException(p.get(11)));
                brutto = brutto.plus(TmBetrag.parseStringOhneException(p.get(14)));
            }
        }
        z.set(44, netto.toString());
        z.set(45, brutto.toString());
    }

    /** Das Bearbeitungsformular eines Belegs, null für einen neuen. */
    protected abstract InterfacePanel_Edit editPanel(DataboxZeile row);

    @Override
    public void openTab(DataboxZeile row) {
        // Vor den Belegen stehen die zwei Listen
        TmTabReiter.openTab(row, openPanels, tabbedPane, editPanel(row), 2);
    }

    /** Der gewählte offene Beleg; ist keiner gewählt, ein neuer. */
    protected final Component offenerBeleg() {
        // If one of the two lists is selected, a tab for a new document is opened first; the
        // method returns whatever tab is selected afterwards.
        if (!openPanels.contains(tabbedPane.getSelectedComponent())) {
            openTab(null);
        }
        return tabbedPane.getSelectedComponent();
    }

    protected final void zeigePartner() {
        // Index 1 is the partner list.
        tabbedPane.setSelectedIndex(1);
    }

    protected final void partnerAnlegen() {
        DataboxZeile z = partner.anlegen();
        // null means no partner was created, so the list is left as it is.
        if (z != null) {
            partnerTab.refreshTabelle(z);
        }
    }

    @Override
    public void refreshTabName(Component c, String name) {
        TmTabReiter.refreshTabName(c, name, tabbedPane);
    }

    @Override
    public void refreshTabelle(DataboxZeile z) {
        // Only the document list is refreshed; the partner list is not touched.
        belegeTab.refreshTabelle(z);
    }

    @Override
    public void tabClose(int index) {
        // The tab index minus the two list tabs gives the entry in openPanels: closing tab 3
        // removes entry 1.
        openPanels.remove(index - 2);
    }
}
