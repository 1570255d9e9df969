package tmtemplate.einstellungen.miListe;
import javax.swing.JPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
public class PE_TAB {
  public PE_TAB(Controller c, InterfacePanelEinstellungen_Detail d, PanelEinstellungListe_Filter_BenDef f) {}
  public void refreshForm() {}
  public JPanel getPanel() { return null; }
  public void refreshTabelle(DataboxZeile z) {}
}
