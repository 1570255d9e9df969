package tmtemplate.databox;
import tmtemplate.databox.tabelle.TabellenColumns;
public class DataTabellenSpalten {
  public TabellenColumns getTabellenColumnNachTabNr(int nr, int var) { return null; }
  public void set(TabellenColumns c) {}
}
