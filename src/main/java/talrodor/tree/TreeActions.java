/*
 * Popup menu whose entries create, rename, delete and inspect storage places in table 761, and
 * expand or collapse the tree. Each action starts from the tree's last selected ItemNode and does
 * nothing when there is none. Changes are written to the table first and then mirrored onto the
 * in-memory nodes, so the tree does not need rebuilding. Renaming also rewrites the place name and
 * path copies held in stock entries of table 760. After each change zeige reloads the model,
 * expands it again and reselects the affected node.
 */
package talrodor.tree;

import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Context menu of the storage-place tree: its actions work on the selected place and on table 761
 * (field 0 parent id, field 1 name).
 */
final class TreeActions extends JPopupMenu {
    private final JTree tree;
    private final Controller controller;

    TreeActions(JTree tree, Controller controller) {
        this.tree = tree;
        this.controller = controller;
        // Items appear in the order they are added here.
        item("neuer_unterlagerplatz", e -> newSubPlace());
        item("neuer_lagerplatz", e -> newPlace());
        item("umbenennen", e -> rename());
        item("loeschen", e -> delete());
        addSeparator();
        item("lagerbestand", e -> showStock());
        addSeparator();
        item("alle_aufklappen", e -> expandAll());
        item("alle_zuklappen", e -> collapseAll());
    }

    private void item(String key, ActionListener l) {
        JMenuItem item = new JMenuItem(controller.s(key));
        item.addActionListener(l);
        add(item);
    }

    /**
     * Null when nothing is selected or the selection is not an ItemNode.
     */
    private ItemNode selected() {
        Object o = tree.getLastSelectedPathComponent();
        return o instanceof ItemNode ? (ItemNode) o : null;
    }

    /**
     * Linear search by id; null when no 761 row has the node's id.
     */
    private DataboxZeile zeile(ItemNode node) {
        for (DataboxZeile z : controller.getData().getTabelle(761, 0).getZeilen())
            if (z.getId() == node.getId())
                return z;
        return null;
    }

    /**
     * Returns the trimmed name, so "  Shelf " becomes "Shelf". Cancel and blank input give null,
     * which callers treat as "do nothing".
     */
    private String frageName(String key, String text) {
        String name = (String) JOptionPane.showInputDialog(tree, controller.s("bezeichnung") + ":", controller.s(key),
                JOptionPane.QUESTION_MESSAGE, null, null, text);
        return name == null || name.trim().isEmpty() ? null : name.trim();
    }

    /**
     * reload collapses the tree, so it is expanded again before the node is reselected. The reload
     * also reapplies the current filter.
     */
    private void zeige(ItemNode node) {
        ((DefaultTreeModel) tree.getModel()).reload();
        TreeManager.expandAll(tree);
        tree.setSelectionPath(new TreePath(node.getPath()));
    }

    private void neu(ItemNode parent, String key) {
        // A null parent skips the prompt, and the following check then returns.
        String name = parent == null ? null : frageName(key, "");
        if (name == null)
            return;
        DataboxZeile z = controller.newDto();
        z.set(0, "" + parent.getId());
        z.set(1, name);
        controller.getData().add(761, z);
        // The node takes the row's id and parent id so later lookups by id in table 761 find this
        // row.
        ItemNode node = new ItemNode(z.getId(), parent.getId(), name);
        parent.add(node);
        zeige(node);
    }

    /** New place below the selected one. */
    void newSubPlace() {
        neu(selected(), "neuer_unterlagerplatz");
    }

    /** New place beside the selected one (the root has no siblings). */
    void newPlace() {
        ItemNode node = selected();
        // A root selection has no ItemNode parent, so newPlace does nothing for it.
        neu(node != null && node.getParent() instanceof ItemNode ? (ItemNode) node.getParent() : null, "neuer_lagerplatz");
    }

    /** Rename the selected place. */
    void rename() {
        ItemNode node = selected();
        String name = node == null ? null : frageName("umbenennen", node.getText());
        if (name == null)
            return;
        DataboxZeile z = zeile(node);
        z.set(1, name);
        controller.getData().updateTabelle(761, z);
        node.setText(name);
        // the stock entries (760) keep copies: the name and path of this place, the path of places below it
        for (Enumeration<TreeNode> e = node.depthFirstEnumeration(); e.hasMoreElements();) {
            ItemNode platz = (ItemNode) e.nextElement();
            for (DataboxZeile s : controller.getData().getTabelle(760, 0).getZeilen())
                if (s.get(11).equals("" + platz.getId())) {
                    s.set(12, platz.getText());
                    s.set(13, TreeManager.buildPath(platz));
                    controller.getData().updateTabelle(760, s);
                }
        }
        zeige(node);
    }

    /** Delete the selected place; not the root, nor a place with places below it or with stock. */
    void delete() {
        ItemNode node = selected();
        if (node == null)
            return;
        // The root (parent id -1) and any place with child places are blocked before stock is
        // checked; |= keeps the flag true once set.
        boolean belegt = node.getParentId() == -1 || node.getChildCount() > 0;
        for (DataboxZeile z : controller.getData().getTabelle(760, 0).getZeilen())
            belegt |= z.get(11).equals("" + node.getId());
        if (belegt) {
            JOptionPane.showMessageDialog(tree, controller.s("eintrag_kann_nicht_geloescht_werden"), controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (JOptionPane.showConfirmDialog(tree, controller.s("wirklich_loeschen?") + "\n" + node.getText(), controller.s("loeschen"),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        // The row is removed before the node, then the parent is selected in its place.
        controller.getData().remove(761, zeile(node));
        ItemNode parent = (ItemNode) node.getParent();
        node.removeFromParent();
        zeige(parent);
    }

    /** Show the stock entries (760) kept at the selected place. */
    void showStock() {
        ItemNode node = selected();
        if (node == null)
            return;
        StringBuilder sb = new StringBuilder();
        for (DataboxZeile z : controller.getData().getTabelle(760, 0).getZeilen())
            if (z.get(11).equals("" + node.getId()))
                sb.append(z.get(6)).append("  ").append(z.get(5)).append(": ").append(z.get(9)).append(" ").append(z.get(10)).append("\n");
        JOptionPane.showMessageDialog(tree, sb.length() > 0 ? sb.toString() : controller.s("kein_bestand"), node.getText(),
                JOptionPane.INFORMATION_MESSAGE);
    }

    void expandAll() {
        TreeManager.expandAll(tree);
    }

    /** Collapse everything below the root. */
    void collapseAll() {
        // Collapsing runs bottom-up, so row indices not yet visited stay valid. It stops before
        // row 0, so the root stays expanded and its direct children remain visible.
        for (int i = tree.getRowCount() - 1; i > 0; i--)
            tree.collapseRow(i);
    }
}
