package tmtemplate.gui.standard;
import javax.swing.JPanel;
import tmtemplate.Controller;
public class TmPanelMerkmale extends JPanel {
  public TmPanelMerkmale(Controller c, int parentId, int t1, int v1, int t2, int v2, int t3, int v3) {}
  public void integrateIn(JPanel p) {}
}
