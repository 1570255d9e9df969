package tmtemplate.gui.wizard;
import tmtemplate.Controller;
public class DialogWizard_Panel_Lang extends javax.swing.JPanel {
  public DialogWizard_Panel_Lang(Controller c) {}
}
