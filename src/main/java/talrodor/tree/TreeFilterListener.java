package talrodor.tree;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultTreeModel;

/**
 * Re-filters the tree on every text change. Insert, remove and attribute changes are all handled
 * the same way.
 */
final class TreeFilterListener implements DocumentListener {
   private JTree tree;
   final JTextField filterField;

	TreeFilterListener(JTree tree, JTextField filterField) {
       this.tree        = tree;
       this.filterField = filterField;     
	}
	
	public final void insertUpdate(DocumentEvent e) {
		applyFilter();
	}

	public final void removeUpdate(DocumentEvent e) {
		applyFilter();
	}

	public final void changedUpdate(DocumentEvent e) {
		applyFilter();
	}
		
	private void applyFilter() {
		// The tree must use a FilterTreeModel, otherwise this cast fails.
		FilterTreeModel recentFilterTreeModel = (FilterTreeModel)tree.getModel();  //retrieve current 
		                       
		recentFilterTreeModel.setFilterText(filterField.getText());    // note filter text  ,  in Model abspeichern 

		

		// A fresh renderer is installed on each change. It reads the current filter text live from
		// the field.
		HighlightRenderer renderer =  new HighlightRenderer(this );    // using parent as referer - wird zb in cellRenderer verwendet
		tree.setCellRenderer(renderer);  // neuen Renderer setzen

		DefaultTreeModel filteredModel = (DefaultTreeModel)recentFilterTreeModel.getFilteredModel(); // /apply (source) filter and retrieve filtered tree model
		// reload() collapses the tree, so everything is expanded again afterwards to keep all
		// matches visible.
		filteredModel.reload();  // fire corresponding event - apply filtered model on tree
		TreeManager.expandAll(tree);
	}
	
}
