package tmtemplate.gui.andere;
import javax.swing.JTable;
import tmtemplate.Controller;
public class DialogPrintPdf {
  public DialogPrintPdf(Controller c, JTable t, String titel, InterfaceWaitCursor w) {}
  public void drucken() {}
  public void speichernAlsPdf() {}
}
