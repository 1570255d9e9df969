package talrodor.artikel.orders;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import talrodor.LageController;
import talrodor.article.dialog.ShipmentController;
import talrodor.artikel.delivery.PartnerListe;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.reiter.TmTabReiter;

/**
 * Reiter Bestellungen: die Liste der Bestellungen (10000, zugleich ihre Listendefinition), die
 * Kunden (780) und je geöffneter Bestellung ein ShipmentController.
 */
@SuppressWarnings("serial")
public final class OrdersTab extends JPanel implements InterfaceOpenReiter, InterfacePanelEinstellungen_Detail {

    public static String tabName;

    private final LageController controller;
    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    private final PartnerListe kunden;
    private final PE_TAB bestellungenTab, kundenTab;
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final List openPanels = new ArrayList();

    public OrdersTab(LageController controller) {
        super(new BorderLayout());
        this.controller = controller;
        tabName = controller.s("bestellungen");
        config.setJtreeName(tabName);
        config.setJtreeIcon("16_16/order16.png");
        config.setTabelleNummer(10000);
        config.setTabellenVariante(0);
        config.setPanelDetailHide(true);
        // a copied order would lack its positions
        config.setButtonDublHide(true);
        config.setReiterListener(this);
        bestellungenTab = new PE_TAB(controller, this, null);
        bestellungenTab.refreshForm();
        tabbedPane.add(tabName, bestellungenTab.getPanel());

        kunden = new PartnerListe(controller, 780);
        kundenTab = new PE_TAB(controller, kunden, null);
        kundenTab.refreshForm();
        tabbedPane.add(kunden.getConfig().getJtreeName(), kundenTab.getPanel());
        add(tabbedPane);
    }

    public void openTab(DataboxZeile row) {
        // Vor den Bestellungen stehen die zwei Listen
        TmTabReiter.openTab(row, openPanels, tabbedPane, new ShipmentController(controller, this, row), 2);
    }

    public void showCustomerList() {
        tabbedPane.setSelectedIndex(1);
    }

    public void createCustomer() {
        DataboxZeile z = kunden.anlegen();
        if (z != null) {
            kundenTab.refreshTabelle(z);
        }
    }

    /** Strichcodes in die offene Bestellung; ist keine gewählt, in eine neue. */
    public void startBarcodeInput() {
        if (!(tabbedPane.getSelectedComponent() instanceof ShipmentController)) {
            openTab(null);
        }
        ((ShipmentController) tabbedPane.getSelectedComponent()).startBarcodeInput();
    }

    @Override
    public void refreshTabName(Component c, String name) {
        TmTabReiter.refreshTabName(c, name, tabbedPane);
    }

    @Override
    public void refreshTabelle(DataboxZeile z) {
        bestellungenTab.refreshTabelle(z);
    }

    @Override
    public void tabClose(int index) {
        openPanels.remove(index - 2);
    }

    public JPanel getPanel() {
        return new JPanel();
    }

    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new ShipmentController(controller, this, null);
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public void setPanelTabelle(PanelEinstellungListe p) {
    }

    @Override
    public void showDataboxZeile(List l) {
    }
}
