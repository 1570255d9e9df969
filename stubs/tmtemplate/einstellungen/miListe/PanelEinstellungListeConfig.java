package tmtemplate.einstellungen.miListe;
import java.awt.Dimension;
public class PanelEinstellungListeConfig {
  public PanelEinstellungListeConfig() {}
  public void setJtreeName(String s) {}
  public String getJtreeName() { return null; }
  public void setJtreeIcon(String s) {}
  public void setTabelleNummer(int n) {}
  public void setTabellenVariante(int n) {}
  public void setFilter1Hide(boolean b) {}
  public void setFilter2Hide(boolean b) {}
  public void setMultiSelect(boolean b) {}
  public void setPanelDetailHide(boolean b) {}
  public void setFeldNoDel(int n) {}
  public void setButtonDublHide(boolean b) {}
  public void setButtonCreateHide(boolean b) {}
  public void setButtonEditHide(boolean b) {}
  public void setButtonDeleteHide(boolean b) {}
  public void setButtonPDFHide(boolean b) {}
  public void setButtonExportHide(boolean b) {}
  public void setButtonPrintHide(boolean b) {}
  public void setButtonRefreshHide(boolean b) {}
  public void setDialogSize(Dimension d) {}
  public void setReiterListener(InterfaceOpenReiter r) {}
}
