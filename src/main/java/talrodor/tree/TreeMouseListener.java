/*
 * Opens the tree's context menu on a right click: the row nearest to the pointer is selected
 * first, then the owner's actions show the menu at the click point. All other mouse events are
 * ignored.
 */
package talrodor.tree;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

final class TreeMouseListener implements MouseListener {
    private JTree tree;
    private TreeManager  owner;   // für Menüs
    
    TreeMouseListener(TreeManager owner, JTree tree) {
      this.owner = owner; 
      this.tree  = tree;
    }    
   
    public final void mouseClicked(MouseEvent e) {
    	if(SwingUtilities.isRightMouseButton(e)) {  // Rechts Klick: Context Menu
 			// A click below the last row still yields the nearest row, so the menu then acts on
 			// that row.
 			int row = tree.getClosestRowForLocation(e.getX(), e.getY());
 		    tree.setSelectionRow(row); 		   			
 		    owner.actions.show(e.getComponent(), e.getX(), e.getY());
 	     }                      
    }

    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {}

    public final void mouseEntered(MouseEvent e) {}

    public final void mouseExited(MouseEvent e) {}

}
