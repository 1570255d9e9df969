package talrodor.tree;

import java.awt.Component;
import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import talrodor.lieferschein.Lieferschein;

/**
 * Realisiert HeighLight-Renderer innerhalb des Trees      
 */
final class HighlightRenderer extends DefaultTreeCellRenderer {	// own renderer - for painting text as desired -use bold text for highlighting filter text
	private TreeFilterListener filterListener; 

    HighlightRenderer(TreeFilterListener filterListener) {
       super();
       this.filterListener = filterListener; 
    }
	
    public final Component getTreeCellRendererComponent(JTree tree,
    		                                Object value, boolean sel,
    		                                boolean expanded,
    		                                boolean leaf, int row,
    		                                boolean hasFocus) {    	
    	// The superclass sets up colours and icons first. Only the text is replaced afterwards.
    	super.getTreeCellRendererComponent(tree, value, sel,  expanded, leaf, row, hasFocus);
    	
		// The user object must be a String, otherwise this cast fails.
		String text = (String)( (DefaultMutableTreeNode) value).getUserObject();  // ursprungstext

		String newText = "";
		if(!filterListener.filterField.getText().equals("")) {
			String filterText = filterListener.filterField.getText();			

			// Every exact, case-sensitive occurrence of the filter text is wrapped in bold. The
			// HTML wrapper makes Swing render that markup, so the text between the occurrences
			// and the filter text are escaped first.
			String marke = "<B><font color=\"black\">" + Lieferschein.xml(filterText) + "</font></B>";
			String highligtedText = Arrays.stream(text.split(Pattern.quote(filterText), -1))
					.map(Lieferschein::xml).collect(Collectors.joining(marke));
			newText = "<html>" + highligtedText + "</html>";
		}
		else {
			// With an empty filter, any leftover markup is stripped and plain text is shown.
			text = text.replace("<B>",""); 
			text = text.replace("<html>",""); 
			newText = text;
		}
    	
		setText(newText);    	
		return this;
    }
}
