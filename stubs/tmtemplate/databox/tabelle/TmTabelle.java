// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox.tabelle;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns.Spalte;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

/** Binds a JTable to the cached rows of a data table. */
public class TmTabelle {

    public static TabellenModell setTabMod(Controller c, int nr, int var, JTable t, PanelEinstellungListe_Filter_BenDef f) {
        TabellenModell m = new TabellenModell(c, nr, var, f);
        m.einrichten(t);
        return m;
    }

    /**
     * A popup showing or hiding each defined column; a change is stored in the layout. With a
     * button, clicking it shows the popup.
     */
    public static JPopupMenu initEinstPopup(Controller c, JButton b, int nr, int var, TabellenModell m, JTable t) {
        JPopupMenu p = new JPopupMenu();
        p.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                p.removeAll();
                TabellenColumns l = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(nr, var);
                if (l == null) {
                    return;
                }
                for (Spalte s : l.getSpalten()) {
                    JCheckBoxMenuItem item = new JCheckBoxMenuItem(c.s(s.name), s.position >= 0);
                    item.addActionListener(a -> {
                        int max = -1;
                        for (Spalte x : l.getSpalten()) {
                            max = Math.max(max, x.position);
                        }
                        s.position = s.position >= 0 ? -1 : max + 1;
                        c.getData().getTabellenSpalten().set(l);
                        m.spaltenLaden();
                        m.fireTableStructureChanged();
                        m.einrichten(t);
                    });
                    p.add(item);
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        if (b != null) {
            b.addActionListener(e -> p.show(b, 0, b.getHeight()));
        }
        return p;
    }

    /**
     * A context menu on the table whose entries (the tips) click the buttons, or show the column
     * popup; delete and edit are enabled only while rows are selected. Any argument but the table
     * may be null.
     */
    public static void setButtonsEnabled(JTable t, JPopupMenu p, JButton add, String addTip, JButton del, String delTip,
            JButton edit, String editTip, JButton einst, String einstTip) {
        JPopupMenu kontext = new JPopupMenu();
        Point[] maus = {new Point()};
        JButton[] buttons = {add, del, edit, einst};
        String[] tips = {addTip, delTip, editTip, einstTip};
        for (int i = 0; i < buttons.length; i++) {
            JButton b = buttons[i];
            if (b == null) {
                continue;
            }
            JMenuItem item = new JMenuItem(tips[i] != null ? tips[i] : b.getToolTipText());
            item.addActionListener(b == einst && p != null ? e -> p.show(t, maus[0].x, maus[0].y) : e -> b.doClick());
            b.addPropertyChangeListener("enabled", e -> item.setEnabled(b.isEnabled()));
            kontext.add(item);
        }
        Runnable status = () -> {
            boolean auswahl = t.getSelectedRowCount() > 0;
            if (del != null) {
                del.setEnabled(auswahl);
            }
            if (edit != null) {
                edit.setEnabled(auswahl);
            }
        };
        t.getSelectionModel().addListSelectionListener(e -> status.run());
        status.run();
        t.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                zeigen(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                zeigen(e);
            }

            private void zeigen(MouseEvent e) {
                if (!e.isPopupTrigger() || kontext.getComponentCount() == 0) {
                    return;
                }
                int r = t.rowAtPoint(e.getPoint());
                if (r >= 0 && !t.isRowSelected(r)) {
                    t.setRowSelectionInterval(r, r);
                }
                maus[0] = e.getPoint();
                kontext.show(t, e.getX(), e.getY());
            }
        });
    }

    /** Reloads the rows from the cached table and selects the given row, if any. */
    public static void refreshTabelle(TabellenModell m, DataboxZeile sel, JTable t) {
        m.laden();
        m.fireTableDataChanged();
        int i = sel == null ? -1 : m.indexVon(sel);
        if (i >= 0 && (i = t.convertRowIndexToView(i)) >= 0) {
            t.setRowSelectionInterval(i, i);
            t.scrollRectToVisible(t.getCellRect(i, 0, true));
        }
    }
}
