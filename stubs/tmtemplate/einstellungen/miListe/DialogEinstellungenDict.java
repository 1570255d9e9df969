package tmtemplate.einstellungen.miListe;
import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
public class DialogEinstellungenDict extends javax.swing.JDialog {
  public DialogEinstellungenDict(Controller c, PE_TAB p, IListener l) {}
}
