package talrodor.tree;

import java.util.List;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import talrodor.LageController;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Builds the item tree from a flat list of ItemNodes linked by parentId. It also owns the
 * context-menu actions that are wired up by install().
 */
public class TreeManager {
	private List<ItemNode> nodes    = null;  // alle Nodes, in einer Liste
	TreeActions  actions;

	/**
	 * Erstelle Baum aus der Nodes-Liste, gebe Root-Node zurück ...
	 * 
	 * @return
	 */
	public final DefaultMutableTreeNode buildTree() {
		// Without a list, a placeholder node with a message is shown instead of the tree.
		if(nodes == null)
			return new DefaultMutableTreeNode("items not defined");

		ItemNode root = null;
	
		// The first node with parentId -1 becomes the root. Any further nodes with -1 are never
		// attached.
		for (ItemNode r : nodes) {
			  if(r.getParentId() == -1) {  // Root hat Parent-ID -1
				  root = r;								
				  break;
			  }
		}
		if (root == null) 
			return new DefaultMutableTreeNode("root not defined");
			
		// The root is returned only after all of its descendants are linked in.
		attachChildren(root);	    

		return root;
	}


	/**
	 * Findet die untergeordneten Nodes des übergeordneten Items
	 * 
	 * @param parent
	 */
	private void attachChildren(ItemNode parent)  {
		// The whole list is scanned once for every node, so the cost grows with the square of the
		// list size. DefaultMutableTreeNode.add removes a node from its previous parent, so
		// building again re-parents the same node objects.
		for (ItemNode c : nodes) {
		  if(c.getParentId() == parent.getId()) {  // direktes Child gefunden
			  parent.add(c);
			  attachChildren(c);   // verarbeite jetzt das Child ...			 
		  }
		}	
	} 

	/**
	 * Setzt alle NODES (in einer Liste): Struktur gemäß den ItemIDs
	 * 
	 * @param nodes
	 */
	public final void setNodes(List<ItemNode> nodes) {
		this.nodes = nodes;
	}
	
	
	/**
	 * This must run before any run method call or right-click. Until then actions is null, and
	 * the run methods do nothing.
	 */
	public final void install(JTree tree, Controller controller) {
		actions = new TreeActions(tree, controller);						
		tree.addMouseListener(new TreeMouseListener(this, tree));        
	}
	
	
	/**
	 * getRowCount() is read again on every pass. Expanding a row adds its children as new rows
	 * below it, so one top-down loop also reaches and expands the deeper levels.
	 */
	public static void expandAll(JTree tree) {
	  for (int i=0;i<tree.getRowCount();i++) {
	      tree.expandRow(i);
	  }    	
	}
			
     /**
      * Gebe den selektierten Knoten zurück, mit seinem Pfad als Extra
      * (oder den Root-Knoten, wenn nicht genau ein Knoten selektiert ist)
      * 
      * @param tree
      * @return
      */
	public final ItemNode getSelectedNode(JTree tree) {
	  	// Beschreibung des root bereit stellen ...
		ItemNode root = null;		
		// The root is looked up the same way as in buildTree. When not exactly one node is
		// selected, the root is returned with its own text as the path; without a list or a
		// root, that is null, as buildTree then shows only a placeholder.
		if (nodes != null)
		for (ItemNode r : nodes) {
			  if(r.getParentId() == -1) {  // Root hat Parent-ID -1
				  root = r;								
				  break;
			  }
		}		
		if (root != null)
			root.setExtra(root.getText());
			
       TreePath[] selectionPath = tree.getSelectionPaths();  // ausgewählte einträge	           	
       


  	  // A multi-selection counts as no selection.
  	  if (selectionPath != null && selectionPath.length == 1) { 
  		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectionPath[0].getLastPathComponent();

        if(selectedNode instanceof ItemNode) {
    		ItemNode n = (ItemNode) selectedNode;      	  
    		
    		// The breadcrumb path is stored on the node, so callers can read it through
    		// getExtra().
    		n.setExtra(buildPath(n));
    		return n;    				
        }    
   	  }      
      return root;      
      }
 

	
    static String buildPath(ItemNode item) {
    	TreeNode  parentNode = item.getParent();
    	String parentPath = "";
    	if(parentNode != null && parentNode instanceof ItemNode)
              parentPath = buildPath((ItemNode)parentNode);     		
    	String text = item.getText();
    	
    	// Only ItemNode ancestors are joined, separated by an arrow. For example, Lager, Raum 1
    	// and Regal 1 give "Lager→Raum 1→Regal 1". A top-level item yields just its text.
    	return parentPath.length() > 0 ? parentPath + "\u2192" + text : text;
	}


	// --------------------------
   public final void runNewSubPlace() {
	   if(actions != null)
	       actions.newSubPlace();
   }
   
   public final void runNewPlace() {
	   if(actions != null)
	       actions.newPlace();
   }
   
   public final void runRename() {
	   if(actions != null)
	        actions.rename();
   }
   
   public final void runDelete() {
	   if(actions != null)
		   actions.delete();			  
   }

   public final void runShowStock() {
	   if(actions != null)
	       actions.showStock();
   }
   
   public final void runCollapseAll() {
	   if(actions != null)
	       actions.collapseAll();
   }
   
   public final void runExpandAll() {
	   if(actions != null)
	       actions.expandAll();
   }
   
   /**
    * Brings the invoice table layout and sort order up to the given versions. It then
    * re-translates the table on every call.
    */
   public static void upgradeInvoiceTables(LageController controller, int tableNr, int tabNr) {
	   // ----   Invoice-------------------------------------------		
		TabellenColumns spalten = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10008, tabNr);
		String version = "1.08";
        // Any version that differs, older or newer, rebuilds the column set from scratch.
        if(spalten == null || !spalten.getVersion().equals(version)) {			
			// (alte) Defaultspalten in Tabelle "Rechnung" ändern, wenn notwendig
			spalten = new TabellenColumns(10008, tabNr, version);   
			if(tabNr == 0) {
				spalten.addColumn( 0, "createdt",  0, 110, 2, 1);	
				spalten.addColumn( 0, "createtime",  1, 105, 2, 2);																		
				spalten.addColumn( 2,    "updatetime",  -1, 200, 2,  2);  // nicht sichtbar
				spalten.addColumn( 2,    "updatedt",  -1, 200, 2,  1);  // nicht sichtbar					
				spalten.addColumn( 4, "standard", 2, 160, 2, 5);
				spalten.addColumn( 5, "bezeichnung",  3, 400, 2, 0);   
				spalten.addColumn( 6, "textblock_1",  -1, 200, 2, 0);   // nicht sichtbar
				spalten.addColumn( 7, "textblock_2",  -1, 200, 2, 0);   // nicht sichtbar
			}
			else if(tabNr == 1) {
				spalten.addColumn( 5, "bezeichnung",   0, 300, 2, 0);   
			}
					
			controller.getData().getTabellenSpalten().set(spalten);																			
               // Rechnungstabelle, Standard "Rechnungsstellung" einfügen, wenn notwendig
			DataboxTabelle t = controller.getData().getTabelle(10008,tabNr); 
			// The default invoice row is inserted only during a column upgrade, and only if no row
			// has "rechnung" in field 8. Because of that check, repeated upgrades do not duplicate
			// it.
			DataboxZeile zeile = t.suchen(8,  "rechnung");	  
             if(zeile == null) { 
            	  // -- erstelle Default-Invoice  
            	 zeile = controller.newDto();
            	 zeile.set(0,  TmTimestamp.getCurTimeStamp());  // createtime
            	 zeile.set(2,  TmTimestamp.getCurTimeStamp());  // updatedate
            	 zeile.set(4,  "J");  // standard
            	 zeile.set(8,  "rechnung");  // typ
            	 String textRechnung = controller.s("sehr_geehrte_damen_und_herren") + ",\n\n" +  						    		   		    		   
							    		   controller.s("dummy_rechnung_1");
            	 
            	 String textMahnung = controller.s("dummy_rechnung_2")  + "\n\n" +  controller.s("mit_freundlichen_gruessen") + ",\n[" +												        controller.s("bitte_einfuegen") + "]";
            	 zeile.set(6,  textRechnung);                             	 
                 zeile.set(7,  textMahnung);
                 controller.getData().add(10008,zeile);                    
             }
        }  
		// sortierung für Rechnung anpassen   
		TabellenSortierung sort =  controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10008, tabNr);
		version = "1.05";
        // The sort order has its own version, so it is upgraded independently of the columns.
        if(sort == null || !sort.getVersion().equals(version)) {			
			if(tabNr == 0) {				
				TabellenSortierungsFeld[] m = new TabellenSortierungsFeld[1];				
				m[0] = new TabellenSortierungsFeld( 5,  0);  // Bezeichnung					
                sort =  new TabellenSortierung(10008, tabNr, version, true, m);								
		    }
			else if(tabNr == 1) {			
				TabellenSortierungsFeld[] m = new TabellenSortierungsFeld[1];				
				m[0] = new TabellenSortierungsFeld( 5,  0);  // Bezeichnung					
                sort =  new TabellenSortierung(10008, tabNr, version, true, m);								
		    }
            controller.getData().getTabellenSortierungen().set(sort);
        }		
        
        TmTemplate.translateDataboxTabelle(controller, 10008, tabNr, 8, 5); 
	}
   
   /**
    * Always works on table 761, tab 0, whatever tabNr is passed.
    */
   public static void upgradeStorageTables(Controller controller, int tableNr, int tabNr) { 
	   
       // Lager       
	    TabellenColumns spalten = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(761, 0);
	    String version = "1.10";
        if(spalten == null || !spalten.getVersion().equals(version)) { 			
			// (alte) Defaultspalten in Tabelle ändern, wenn notwendig
			spalten = new TabellenColumns(761, 0, version);  // Bezeichnung		
			spalten.addColumn( 1, "bezeichnung",  0, 200, 2, 0);				
			controller.getData().getTabellenSpalten().set(spalten);                		
				                
            DataboxTabelle t = controller.getData().getTabelle(761, 0);
            DataboxZeile zeile;  // Default-Einträge einfügen, wenn notwendig
            
	       // The root row is recognised by parent "-1", the same marker buildTree uses to pick the
	       // root.
	       zeile = t.suchen( 0, "-1");  // Root-Eintrag (Parent = -1)
	       if(zeile == null) {
                 	 
            	  // -- Default-Lagerraum-Struktur
   	               zeile = controller.newDto();
	               zeile.set(0,  "-1");  // parent
	               zeile.set(1,  controller.s("lager"));  // bez	   	        
	               // The row must be added before getId() is read. Its children store this id as
	               // their parent.
	               controller.getData().add(761,zeile);                    
	               
	               String parentId = "" + zeile.getId(); // parent dieser beiden Nodes
		    		    	    
		               zeile = controller.newDto();  // Lagerraum 1
		               zeile.set(0,  parentId);  // parent
		               zeile.set(1,  controller.s("raum_1"));	  	  
		               controller.getData().add(761,zeile);                    
		               DataboxZeile raum1 = zeile;
		         
		               zeile = controller.newDto();  // Lagerraum 2
		               zeile.set(0,  parentId);  // parent
		               zeile.set(1,  controller.s("raum_2"));	  	  
		               controller.getData().add(761,zeile);                   
		               
		               // --
		               parentId = "" + raum1.getId(); // Lagerraum-1; parent der nächsten 3 Nodes Regale 
		               zeile = controller.newDto();  // Regal 1
		               zeile.set(0,  parentId); 
		               zeile.set(1,  controller.s("regal_1"));	  	  
		               controller.getData().add(761,zeile);                   
		               
		               zeile = controller.newDto();  // Regal 2
		               zeile.set(0,  parentId); 
		               zeile.set(1,  controller.s("regal_2"));	  	  
		               controller.getData().add(761,zeile);                   
		               
		               zeile = controller.newDto();  // Regal 3
		               zeile.set(0,  parentId); 
		               zeile.set(1,  controller.s("regal_3"));	  	  
		               controller.getData().add(761,zeile);                   
             }       
        }       
        //----------------  sortierung--------------------------------------    
        TabellenSortierung sort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(761, 0);
        version = "1.02";
        if(sort == null || !sort.getVersion().equals(version)) {
        	
        	TabellenSortierungsFeld[] m = new TabellenSortierungsFeld[1];
        	m[0] = new TabellenSortierungsFeld( 1,  0);  // nach bez. tree sortieren
    		sort =  new TabellenSortierung(761, 0, version, true, m);
            controller.getData().getTabellenSortierungen().set(sort);	     		
        }            
	}	
   
    public static DocumentListener createFilterListener(JTree tree, JTextField filterField) {
  	  return new TreeFilterListener(tree, filterField);
    }
}
