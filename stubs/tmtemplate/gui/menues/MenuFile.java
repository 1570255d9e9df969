package tmtemplate.gui.menues;
import javax.swing.JMenu;
import tmtemplate.Controller;
import tmtemplate.databox.tabelle.DialogImportInterface;
public class MenuFile {
  public static JMenu getMenuImport(Controller c) { return null; }
  public static void addTabelle(Controller c, JMenu m, int nr, int var, String name, DialogImportInterface i) {}
  public static JMenu getMenuSicherung(Controller c) { return null; }
  public static javax.swing.JMenuItem getMenuBeenden(Controller c) { return null; }
}
