package tmtemplate.databox;
public class DataVorlagen {
  public void addVorlage(String name, String content) {}
}
