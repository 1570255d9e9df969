/*
 * Tree node that carries an integer id, the id of its parent and a display text, which is also its
 * user object so that the default tree renderer shows it; an optional extra string, empty by
 * default, is kept beside it.
 */
package talrodor.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public final class ItemNode extends DefaultMutableTreeNode {
	private int    id;
	private int    parentId;
	private String text;               
	private String extra = "";    // optional änderbar mit setExtra ...

	public ItemNode(int id, int parentId, String text) {
		super(text);
		this.id       = id;  
		this.parentId = parentId;
		this.text     = text;		 
	}	
	

	public final int getParentId() {
		return parentId;
	}

	public final int getId() {
		return id;
	}	

	public final String getText() {
		return text;
	}


    // Text ändern, auch im User-Object
	public final void setText(String text) {
		this.text = text;
		// Keeps the user object equal to the text field, as the constructor does, so the tree
		// shows the new text.
		super.setUserObject(this.text);  // mit super
	}

	
	public final String getExtra() {
		return extra;
	}


	public final void setExtra(String extra) {
		this.extra = extra;
	}
}
