package talrodor.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model that shows only the nodes whose text holds the filter text (case-sensitive, as
 * HighlightRenderer marks it), together with the nodes above them. The root always shows.
 */
final class FilterTreeModel extends DefaultTreeModel {
    /**
     * At the start every node matches, because String.contains is true for an empty text.
     */
    private String filterText = "";

    FilterTreeModel(TreeNode root) {
        super(root);
    }

    void setFilterText(String filterText) {
        // Nothing is refreshed here; the model must be reloaded to apply the new filter. A null
        // filter makes passt throw.
        this.filterText = filterText;
    }

    /** The model itself filters; its reload() shows the new filter. */
    TreeModel getFilteredModel() {
        return this;
    }

    /**
     * A node passes by its own text or through any descendant that passes. Each query walks the
     * whole subtree again.
     */
    private boolean passt(TreeNode node) {
        if (node.toString().contains(filterText))
            return true;
        for (int i = 0; i < node.getChildCount(); i++)
            if (passt(node.getChildAt(i)))
                return true;
        return false;
    }

    /**
     * The list is built again on every call. getChild, getChildCount and getIndexOfChild agree
     * only while the filter and the tree stay the same between calls.
     */
    private List<TreeNode> sichtbar(Object parent) {
        List<TreeNode> kinder = new ArrayList<>();
        TreeNode node = (TreeNode) parent;
        for (int i = 0; i < node.getChildCount(); i++)
            if (passt(node.getChildAt(i)))
                kinder.add(node.getChildAt(i));
        return kinder;
    }

    @Override
    public Object getChild(Object parent, int index) {
        // The index refers to the filtered list, not to the node's own children.
        return sichtbar(parent).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return sichtbar(parent).size();
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        // Returns -1 for a child that the filter hides.
        return sichtbar(parent).indexOf(child);
    }
}
