package tmtemplate.gui.menues;
import javax.swing.*;
import tmtemplate.Controller;
public class MenuProgram {
  public static JMenu getMenu(Controller c, JTabbedPane p) { return null; }
}
