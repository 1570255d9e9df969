package tmtemplate.gui;
import java.awt.Image;
import java.awt.event.ActionListener;
import javax.swing.*;
import tmtemplate.Controller;
public class TmMainFrame {
  public static void setIcon(Image i, JFrame f) {}
  public static void initStandard(Controller c) {}
  public static JMenuItem createQuickMenuItem(Controller c, String text, String icon, KeyStroke ks, ActionListener l) { return null; }
}
