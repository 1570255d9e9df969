package tmtemplate.databox;
import java.util.List;
public class DataboxTabelle {
  public List<DataboxZeile> getZeilen() { return null; }
  public int size() { return 0; }
  public DataboxZeile suchen(int col, String v) { return null; }
  public void setNichtPersistieren(boolean b) {}
}
