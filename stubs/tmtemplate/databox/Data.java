package tmtemplate.databox;
public class Data {
  public DataboxTabelle getTabelle(int nr, int var) { return null; }
  public void removeTabAusTabellen(DataboxTabelle t) {}
  public void add(int nr, DataboxZeile z) {}
  public void remove(int nr, DataboxZeile z) {}
  public void updateTabelle(int nr, DataboxZeile z) {}
  public DataTabellenSpalten getTabellenSpalten() { return null; }
  public DataTabellenSortierungen getTabellenSortierungen() { return null; }
  public DataEinstellungen getEinstellungen() { return null; }
  public DataVorlagen getDataVorlagen() { return null; }
  public DataInstallation getInstallation() { return null; }
}
