// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox.tabelle;

import java.awt.Component;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.table.TableStringConverter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns.Spalte;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmZeit;

/**
 * The cached rows of one table that pass the filter, sorted by the stored sort order, with the
 * shown columns of the stored layout. Column types: 1 date and 2 time of a timestamp, 3 date,
 * 5 J/N, 6 number, 7 amount.
 */
public class TabellenModell extends AbstractTableModel {

    final Controller c;
    final int tabNr;
    final int variante;
    private final PanelEinstellungListe_Filter_BenDef filter;
    JTable tabelle;
    private List<Spalte> spalten = new ArrayList<>();
    private final List<DataboxZeile> zeilen = new ArrayList<>();

    TabellenModell(Controller c, int tabNr, int variante, PanelEinstellungListe_Filter_BenDef filter) {
        this.c = c;
        this.tabNr = tabNr;
        this.variante = variante;
        this.filter = filter;
        spaltenLaden();
        laden();
    }

    TabellenColumns layout() {
        return c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
    }

    /** The shown columns in position order; without a stored layout, every field the rows hold. */
    void spaltenLaden() {
        spalten = new ArrayList<>();
        TabellenColumns l = layout();
        if (l == null) {
            int n = 0;
            for (DataboxZeile z : c.getData().getTabelle(tabNr, variante).getZeilen()) {
                n = Math.max(n, z.getAnzahlFelder());
            }
            for (int i = 0; i < n; i++) {
                spalten.add(new Spalte(i, "" + i, i, 100, SwingConstants.LEFT, 0));
            }
            return;
        }
        for (Spalte s : l.getSpalten()) {
            if (s.position >= 0) {
                spalten.add(s);
            }
        }
        spalten.sort(Comparator.comparingInt(s -> s.position));
    }

    void laden() {
        zeilen.clear();
        for (DataboxZeile z : c.getData().getTabelle(tabNr, variante).getZeilen()) {
            if (filter == null || filter.passt(z)) {
                zeilen.add(z);
            }
        }
        TabellenSortierung s = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
        if (s == null) {
            return;
        }
        Comparator<DataboxZeile> cmp = null;
        for (TabellenSortierungsFeld f : s.getFelder()) {
            Comparator<String> wert = vergleich(typVon(f.getFeld()));
            Comparator<DataboxZeile> k = (a, b) -> wert.compare(a.get(f.getFeld()), b.get(f.getFeld()));
            k = f.istAbsteigend(s) ? k.reversed() : k;
            cmp = cmp == null ? k : cmp.thenComparing(k);
        }
        if (cmp != null) {
            zeilen.sort(cmp);
        }
    }

    private int typVon(int feld) {
        TabellenColumns l = layout();
        if (l != null) {
            for (Spalte s : l.getSpalten()) {
                if (s.feld == feld) {
                    return s.typ;
                }
            }
        }
        return 0;
    }

    /** Numbers and amounts (types 6, 7) compare by value, everything else as text. */
    static Comparator<String> vergleich(int typ) {
        if (typ != 6 && typ != 7) {
            return Collator.getInstance()::compare;
        }
        return (a, b) -> {
            Double x = zahl(a);
            Double y = zahl(b);
            if (x == null || y == null) {
                return x != null ? 1 : y != null ? -1 : a.compareTo(b);
            }
            return Double.compare(x, y);
        };
    }

    private static Double zahl(String s) {
        try {
            return Double.valueOf(s.trim().replace(".", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The cell as shown: dates and times formatted, everything else as stored. */
    String text(int modelZeile, int spalte) {
        Spalte s = spalten.get(spalte);
        String v = zeilen.get(modelZeile).get(s.feld);
        switch (s.typ) {
            case 1:
            case 3:
                String d = TmDatum.getGuiDatumAusTS(c, v);
                return d == null || d.isEmpty() ? v : d;
            case 2:
                return TmZeit.getZeitAusTS(c.getFormatTmZeitLang(), v);
            default:
                return v;
        }
    }

    /** Sets the model, sorter, widths and renderers on the table; again after a layout change. */
    @SuppressWarnings("unchecked")
    void einrichten(JTable t) {
        tabelle = t;
        RowFilter rf = t.getRowSorter() instanceof TableRowSorter ? ((TableRowSorter) t.getRowSorter()).getRowFilter() : null;
        t.setModel(this);
        TableRowSorter<TabellenModell> sorter = new TableRowSorter<>(this);
        sorter.setStringConverter(new TableStringConverter() {
            @Override
            public String toString(TableModel m, int row, int column) {
                return text(row, column);
            }
        });
        DefaultTableCellRenderer r = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable tab, Object v, boolean sel, boolean focus, int row, int col) {
                int mc = tab.convertColumnIndexToModel(col);
                setHorizontalAlignment(spalten.get(mc).ausrichtung);
                return super.getTableCellRendererComponent(tab, text(tab.convertRowIndexToModel(row), mc), sel, focus, row, col);
            }
        };
        for (int i = 0; i < spalten.size(); i++) {
            Spalte s = spalten.get(i);
            if (s.typ != 5) {
                sorter.setComparator(i, vergleich(s.typ));
            }
            TableColumn tc = t.getColumnModel().getColumn(i);
            tc.setPreferredWidth(s.breite);
            if (s.typ != 5) {
                tc.setCellRenderer(r);
            }
        }
        sorter.setRowFilter(rf);
        t.setRowSorter(sorter);
    }

    /** The row behind a view row of the table. */
    public DataboxZeile getObjNachIndex(int i) {
        return zeilen.get(tabelle == null ? i : tabelle.convertRowIndexToModel(i));
    }

    /** Model index of the row, or -1; a reloaded row is found by its id. */
    int indexVon(DataboxZeile z) {
        for (int i = 0; i < zeilen.size(); i++) {
            DataboxZeile y = zeilen.get(i);
            if (y == z || (z.getId() >= 0 && y.getId() == z.getId())) {
                return i;
            }
        }
        return -1;
    }

    List<Spalte> getSpalten() {
        return spalten;
    }

    @Override
    public int getRowCount() {
        return zeilen.size();
    }

    @Override
    public int getColumnCount() {
        return spalten.size();
    }

    @Override
    public String getColumnName(int i) {
        return c.s(spalten.get(i).name);
    }

    @Override
    public Class<?> getColumnClass(int i) {
        return spalten.get(i).typ == 5 ? Boolean.class : String.class;
    }

    @Override
    public Object getValueAt(int r, int i) {
        String v = zeilen.get(r).get(spalten.get(i).feld);
        return spalten.get(i).typ == 5 ? "J".equals(v) : v;
    }
}
