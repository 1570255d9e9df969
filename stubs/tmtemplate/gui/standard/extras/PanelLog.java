package tmtemplate.gui.standard.extras;
import tmtemplate.Controller;
public class PanelLog extends javax.swing.JPanel {
  public static String K_NAME;
  public PanelLog(Controller c) {}
}
