package tmtemplate.gui.wizard;
import tmtemplate.Controller;
public class DialogWizard extends javax.swing.JDialog {
  public DialogWizard(Controller c, boolean b) {}
}
