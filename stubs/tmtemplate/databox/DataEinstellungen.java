package tmtemplate.databox;
public class DataEinstellungen {
  public String getEinstellung(String k) { return null; }
  public void setEinstellung(String k, String v) {}
  public void deleteEinstellungDto(String k) {}
}
