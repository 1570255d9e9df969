package talrodor.artikel.delivery;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import talrodor.LageController;
import talrodor.article.dialog.ItemTableDialog;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.reiter.TmTabReiter;

/**
 * Reiter Lieferungen: die Liste der Lieferungen (10050, zugleich ihre Listendefinition), die
 * Lieferanten (730) und je geöffneter Lieferung ein DeliveryEditPanel.
 */
@SuppressWarnings("serial")
public final class DeliveryTab extends JPanel implements InterfaceOpenReiter, InterfacePanelEinstellungen_Detail {

    public static String tabName;

    private final LageController controller;
    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    private final PartnerListe lieferanten;
    private final PE_TAB lieferungenTab, lieferantenTab;
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final List openPanels = new ArrayList();

    public DeliveryTab(LageController controller) {
        super(new BorderLayout());
        this.controller = controller;
        tabName = controller.s("lieferungen");
        config.setJtreeName(tabName);
        config.setJtreeIcon("16_16/order16.png");
        config.setTabelleNummer(10050);
        config.setTabellenVariante(0);
        config.setPanelDetailHide(true);
        // eine kopierte Lieferung hätte keine Positionen
        config.setButtonDublHide(true);
        config.setReiterListener(this);
        lieferungenTab = new PE_TAB(controller, this, null);
        lieferungenTab.refreshForm();
        tabbedPane.add(tabName, lieferungenTab.getPanel());

        lieferanten = new PartnerListe(controller, 730);
        lieferantenTab = new PE_TAB(controller, lieferanten, null);
        lieferantenTab.refreshForm();
        tabbedPane.add(lieferanten.getConfig().getJtreeName(), lieferantenTab.getPanel());
        add(tabbedPane);
    }

    public void openTab(DataboxZeile row) {
        // Vor den Lieferungen stehen die zwei Listen
        TmTabReiter.openTab(row, openPanels, tabbedPane, new DeliveryEditPanel(controller, this, row), 2);
    }

    public void showSupplierList() {
        tabbedPane.setSelectedIndex(1);
    }

    public void createSupplier() {
        DataboxZeile z = lieferanten.anlegen();
        if (z != null) {
            lieferantenTab.refreshTabelle(z);
        }
    }

    /** Strichcodes in die offene Lieferung; ist keine gewählt, in eine neue. */
    public void startBarcodeInput() {
        if (!(tabbedPane.getSelectedComponent() instanceof DeliveryEditPanel)) {
            openTab(null);
        }
        DeliveryEditPanel lieferung = (DeliveryEditPanel) tabbedPane.getSelectedComponent();
        new ItemTableDialog(controller, o -> lieferung.artikelHinzufuegen((DataboxZeile) o)).setVisible(true);
    }

    @Override
    public void refreshTabName(Component c, String name) {
        TmTabReiter.refreshTabName(c, name, tabbedPane);
    }

    @Override
    public void refreshTabelle(DataboxZeile z) {
        lieferungenTab.refreshTabelle(z);
    }

    @Override
    public void tabClose(int index) {
        openPanels.remove(index - 2);
    }

    public JPanel getPanel() {
        return new JPanel();
    }

    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new DeliveryEditPanel(controller, this, null);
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
