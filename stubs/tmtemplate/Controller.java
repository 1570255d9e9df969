package tmtemplate;
import java.util.List;
import javax.swing.JFrame;
import tmtemplate.databox.Data;
import tmtemplate.databox.DataboxZeile;
public class Controller {
  public Controller(String dbName, String version) {}
  public List getWizardPanels(boolean toolbarStart) { return null; }
  public static boolean isMacOs() { return false; }
  public String s(String key) { return key; }
  public Data getData() { return null; }
  public DataboxZeile newDto() { return null; }
  public String getEinstellung(String k) { return null; }
  public int getEinstellungInt(String k) { return 0; }
  public void setEinstellung(String k, String v) {}
  public void setEinstellung(String k, int v) {}
  public String getDBEinstellung(String k) { return null; }
  public void setDBEinstellung(String k, String v) {}
  public JFrame getGui() { return null; }
  public void setGui(JFrame f) {}
  public void setCursorWait() {}
  public void setCursorDefault() {}
  public void showUnerwartetenFehler() {}
  public String getWaehrungszeichen() { return ""; }
  public String getFormatTmZeitLang() { return ""; }
  public boolean showOtherFonts() { return false; }
  public java.awt.Font getOtherFont() { return null; }
}
