package tmtemplate.databox.tabelle;
import tmtemplate.databox.DataboxZeile;
public class TabellenModell extends javax.swing.table.AbstractTableModel {
  public DataboxZeile getObjNachIndex(int i) { return null; }
  public int getRowCount() { return 0; }
  public int getColumnCount() { return 0; }
  public Object getValueAt(int r, int c) { return null; }
}
