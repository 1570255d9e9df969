package tmtemplate.startfenster;
import java.awt.Image;
public class ImagePanel extends javax.swing.JPanel {
  public ImagePanel(Image i) {}
}
