package tmtemplate.einstellungen.miListe;
import java.util.List;
import javax.swing.JPanel;
public interface InterfacePanelEinstellungen_Detail {
  JPanel getPanel();
  InterfacePanel_Edit getPanelEinstellung_Edit();
  PanelEinstellungListeConfig getConfig();
  void setPanelTabelle(PanelEinstellungListe p);
  void showDataboxZeile(List l);
}
