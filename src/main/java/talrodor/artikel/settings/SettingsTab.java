package talrodor.artikel.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import talrodor.LageController;
import talrodor.artikel.einstellungen.panel.EinheitEinstellungPanel;
import talrodor.artikel.einstellungen.panel.KategorieEinstellungPanel;
import talrodor.artikel.einstellungen.panel.ListenEinstellung;
import talrodor.artikel.einstellungen.panel.StatusEinstellungPanel;
import talrodor.artikel.einstellungen.panel.SubkategorieEinstellungPanel;
import talrodor.tree.LagerplatzAuswahlDialog;
import talrodor.tree.TreeManager;
import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Settings tab: a tree of the settings lists, with the selected list beside it. The tab's menu
 * opens the same entries through the opener, which selects this tab first.
 */
@SuppressWarnings("serial")
public final class SettingsTab extends JPanel {

    /**
     * Static and set by each constructor. The root node and the menu both read it afterwards.
     */
    public static String K_NAME;

    private LageController controller;
    private InterfaceOpenEinstellungenTab opener;
    /**
     * Name keys of the entries, in tree order; the last two are the storage-place tree and the
     * delivery-note page.
     */
    private static final String[] NAMEN = {"kategorie", "subkategorie", "einheit", "status",
            "umsatzsteuersatz", "lieferantengruppe", "lieferantenstatus", "kundengruppe",
            "kundenstatus", "lagerplatz", "lieferschein"};
    /**
     * Tables of the group and status lists (entries 5 to 8), each with its name in field 2.
     */
    private static final int[] GRUPPEN = {743, 744, 793, 794};
    private JTree tree;
    private JPanel listePanel = new JPanel(new BorderLayout());

    /**
     * @param miGroups the list MainFrame hands over for the settings groups; the entries here are
     *            fixed, so it is not read
     */
    public SettingsTab(LageController controller, InterfaceOpenEinstellungenTab opener, List miGroups) {
        super(new BorderLayout());
        this.controller = controller;
        this.opener = opener;
        // Must be set before the root node and the menu title use it.
        K_NAME = controller.s("einstellungen");

        DefaultMutableTreeNode root = new DefaultMutableTreeNode(K_NAME);
        for (String name : NAMEN) {
            root.add(new DefaultMutableTreeNode(controller.s(name)));
        }
        tree = new JTree(root);
        // The root is hidden and all children are leaves, so tree row i is always entry NAMEN[i].
        // Menu indexes, selectEntry and zeige rely on this.
        tree.setRootVisible(false);
        // getMinSelectionRow is -1 when the selection is cleared. zeige ignores that case.
        tree.addTreeSelectionListener(e -> zeige(tree.getMinSelectionRow()));
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), listePanel),
                BorderLayout.CENTER);
    }

    public final JMenu getMenu() {
        JMenu menu = new JMenu(K_NAME);
        for (int i = 0; i < NAMEN.length; i++) {
            // The lambda needs an effectively final copy of the loop index.
            final int n = i;
            JMenuItem item = new JMenuItem(controller.s(NAMEN[i]));
            item.addActionListener(e -> opener.showEinstellungenTab(n));
            menu.add(item);
        }
        return menu;
    }

    public final void selectEntry(int n) {
        // This fires the selection listener, which shows the list. Selecting the row already
        // selected fires no event, so the list is not reloaded.
        tree.setSelectionRow(n);
    }

    /**
     * Shows list n beside the tree, freshly loaded.
     */
    private void zeige(int n) {
        Component c;
        if (n < 0) {
            return;
        } else if (n == NAMEN.length - 1) {
            // The reset callback runs zeige again with the same index, which replaces the page
            // with a fresh one.
            c = new JScrollPane(new LieferscheinEinstellung(controller, () -> zeige(n)));
        } else if (n == NAMEN.length - 2) {
            c = new JScrollPane(LagerplatzAuswahlDialog.baum(controller, new TreeManager()));
        } else {
            PE_TAB tab = new PE_TAB(controller, liste(n), null);
            tab.refreshForm();
            c = tab.getPanel();
        }
        // Swapping content after the panel is shown needs revalidate and repaint, or the old
        // component stays painted.
        listePanel.removeAll();
        listePanel.add(c, BorderLayout.CENTER);
        listePanel.revalidate();
        listePanel.repaint();
    }

    private InterfacePanelEinstellungen_Detail liste(int n) {
        switch (n) {
            case 0:
                return new KategorieEinstellungPanel(controller);
            case 1:
                return new SubkategorieEinstellungPanel(controller, null);
            case 2:
                EinheitEinstellungPanel einheiten = new EinheitEinstellungPanel(controller);
                einheiten.getConfig().setTabellenVariante(1);
                return einheiten;
            case 3:
                return new StatusEinstellungPanel(controller);
            case 4:
                // VAT rates: table 710, value in field 5.
                return new ListenEinstellung(controller, NAMEN[n], 710, 5, -1, null);
            default:
                // Indexes 5 to 8 map to GRUPPEN[n - 5]. For example, n = 7 (kundengruppe) gives
                // table 793.
                return new ListenEinstellung(controller, NAMEN[n], GRUPPEN[n - 5], 2, -1, null);
        }
    }
}
