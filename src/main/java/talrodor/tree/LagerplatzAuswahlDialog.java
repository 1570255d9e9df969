/*
 * Shows the storage-place tree built from table 761 in a modal dialog with a text filter, and
 * reports the chosen node to a listener. baum builds the tree and is also used elsewhere. It turns
 * each 761 row into an ItemNode, hands the list to a TreeManager, wraps the built root in a
 * FilterTreeModel, expands everything and installs the TreeManager's handling on the tree. The
 * filter field's document listener comes from TreeManager and works on that tree and field.
 */
package talrodor.tree;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Modal chooser of a storage place from the tree of table 761. OK hands the chosen ItemNode, with
 * its path in getExtra(), to the listener; right-click opens the tree's context menu.
 */
public final class LagerplatzAuswahlDialog extends JDialog {
    /**
     * Package-private so code in the same package can reach the tree, the filter field and the OK
     * button.
     */
    final JTree tree;
    final JTextField filterField = new JTextField();
    final JButton okButton;

    public LagerplatzAuswahlDialog(Controller controller, IListener listener) {
        super(controller.getGui(), controller.s("lagerplatz"), true);

        // One TreeManager serves both building the tree and reading the selection on OK.
        TreeManager treeManager = new TreeManager();
        tree = baum(controller, treeManager);
        filterField.getDocument().addDocumentListener(TreeManager.createFilterListener(tree, filterField));

        okButton = new JButton(controller.s("auswaehlen"));
        okButton.addActionListener(e -> {
            ItemNode node = treeManager.getSelectedNode(tree);
            // The dialog is disposed before the listener runs, so whatever the listener opens does
            // not appear over this modal dialog.
            dispose();
            listener.updateListener(node);
        });
        JButton cancelButton = new JButton(controller.s("abbrechen"));
        cancelButton.addActionListener(e -> dispose());

        JPanel filterPanel = new JPanel(new BorderLayout(5, 0));
        filterPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        filterPanel.add(new JLabel(controller.s("suchen") + ":"), BorderLayout.WEST);
        filterPanel.add(filterField);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        add(filterPanel, BorderLayout.NORTH);
        add(new JScrollPane(tree));
        add(buttonPanel, BorderLayout.SOUTH);
        // Enter anywhere in the dialog, the filter field included, triggers OK.
        getRootPane().setDefaultButton(okButton);
        setSize(400, 500);
        setLocationRelativeTo(controller.getGui());
    }

    /**
     * The expanded tree of table 761 with its context menu; the settings tab shows it as well.
     */
    public static JTree baum(Controller controller, TreeManager treeManager) {
        List<ItemNode> nodes = new ArrayList<>();
        for (DataboxZeile z : controller.getData().getTabelle(761, 0).getZeilen())
            nodes.add(new ItemNode(z.getId(), TmUtils.pars(z.get(0), -1), z.get(1)));
        // The nodes must be set before buildTree reads them.
        treeManager.setNodes(nodes);
        JTree tree = new JTree(new FilterTreeModel(treeManager.buildTree()));
        TreeManager.expandAll(tree);
        treeManager.install(tree, controller);
        return tree;
    }
}
