package tmtemplate.databox;
import tmtemplate.databox.tabelle.TabellenSortierung;
public class DataTabellenSortierungen {
  public TabellenSortierung getTabellenSortierungNachTabNr(int nr, int var) { return null; }
  public void set(TabellenSortierung c) {}
}
