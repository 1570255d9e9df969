// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * The characteristics (name and value) of one record, editable. Table A holds the names
 * (4 name), B the values (4 value, 5 id of the name), C one row per characteristic of a record
 * (4 record id, 5 id of the name, 6 id of the value).
 */
public class TmPanelMerkmale extends JPanel {

    private final Controller c;
    private final String parentId;
    private final int[] tab;
    private final List<DataboxZeile> zeilen = new ArrayList<>();
    private final JTable tabelle = new JTable();

    public TmPanelMerkmale(Controller c, int parentId, int t1, int v1, int t2, int v2, int t3, int v3) {
        super(new BorderLayout());
        this.c = c;
        this.parentId = "" + parentId;
        this.tab = new int[] {t1, v1, t2, v2, t3, v3};
        AbstractTableModel m = new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return zeilen.size();
            }

            @Override
            public int getColumnCount() {
                return 2;
            }

            @Override
            public String getColumnName(int i) {
                return c.s(i == 0 ? "merkmal" : "wert");
            }

            @Override
            public Object getValueAt(int r, int i) {
                String id = zeilen.get(r).get(5 + i);
                for (DataboxZeile z : rows(i)) {
                    if (id.equals("" + z.getId())) {
                        return z.get(4);
                    }
                }
                return "";
            }

            @Override
            public boolean isCellEditable(int r, int i) {
                return true;
            }

            @Override
            public void setValueAt(Object v, int r, int i) {
                DataboxZeile z = zeilen.get(r);
                String text = v == null ? "" : v.toString().trim();
                z.set(5 + i, text.isEmpty() ? "" : "" + eintrag(i, text, z.get(5)).getId());
                z.set(2, TmTimestamp.getCurTimeStamp());
                c.getData().updateTabelle(tab[4], z);
                fireTableRowsUpdated(r, r);
            }
        };
        tabelle.setModel(m);
        for (int i = 0; i < 2; i++) {
            int spalte = i;
            JComboBox<String> box = new JComboBox<>();
            box.setEditable(true);
            tabelle.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(box) {
                @Override
                public Component getTableCellEditorComponent(JTable t, Object v, boolean s, int r, int col) {
                    box.removeAllItems();
                    for (DataboxZeile z : rows(spalte)) {
                        if (spalte == 0 || z.get(5).equals(zeilen.get(r).get(5))) {
                            box.addItem(z.get(4));
                        }
                    }
                    return super.getTableCellEditorComponent(t, v, s, r, col);
                }
            });
        }
        JButton neu = new JButton(c.s("hinzufuegen"));
        neu.addActionListener(e -> {
            // Characteristics belong to the record's id, which a new record gets on its first save.
            if (this.parentId.equals("-1")) {
                JOptionPane.showMessageDialog(this, c.s("bitte_zuerst_den_artikel_speichern"), c.s("hinweis"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            DataboxZeile z = c.newDto();
            z.set(0, TmTimestamp.getCurTimeStamp());
            z.set(2, z.get(0));
            z.set(4, this.parentId);
            c.getData().add(tab[4], z);
            laden();
            m.fireTableDataChanged();
            tabelle.editCellAt(zeilen.size() - 1, 0);
        });
        JButton weg = new JButton(c.s("loeschen"));
        weg.addActionListener(e -> {
            if (tabelle.isEditing()) {
                tabelle.getCellEditor().cancelCellEditing();
            }
            for (int r : tabelle.getSelectedRows()) {
                c.getData().remove(tab[4], zeilen.get(r));
            }
            laden();
            m.fireTableDataChanged();
        });
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
        knoepfe.add(neu);
        knoepfe.add(weg);
        add(knoepfe, BorderLayout.NORTH);
        add(new JScrollPane(tabelle));
        laden();
    }

    /** Rows of the names (0) or values (1) table. */
    private List<DataboxZeile> rows(int i) {
        return c.getData().getTabelle(tab[2 * i], tab[2 * i + 1]).getZeilen();
    }

    /** The name (0) or value (1) row with this text, added if missing; values belong to a name. */
    private DataboxZeile eintrag(int i, String text, String nameId) {
        for (DataboxZeile z : rows(i)) {
            if (z.get(4).equals(text) && (i == 0 || z.get(5).equals(nameId))) {
                return z;
            }
        }
        DataboxZeile z = c.newDto();
        z.set(0, TmTimestamp.getCurTimeStamp());
        z.set(2, z.get(0));
        z.set(4, text);
        if (i == 1) {
            z.set(5, nameId);
        }
        c.getData().add(tab[2 * i], z);
        return z;
    }

    private void laden() {
        zeilen.clear();
        for (DataboxZeile z : c.getData().getTabelle(tab[4], tab[5]).getZeilen()) {
            if (z.get(4).equals(parentId)) {
                zeilen.add(z);
            }
        }
    }

    /** Replaces the content of host, which has a BorderLayout, with this panel. */
    public void integrateIn(JPanel p) {
        p.removeAll();
        p.add(this, BorderLayout.CENTER);
        p.revalidate();
        p.repaint();
    }
}
