// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.reiter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/** Closable edit tabs after a number of fixed tabs; the tab of open panel i is offset + i. */
public class TmTabReiter {

    /** Selects the tab already showing the row, or adds the panel as a new closable tab. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void openTab(DataboxZeile z, List open, JTabbedPane p, InterfacePanel_Edit panel, int n) {
        for (int i = 0; z != null && i < open.size(); i++) {
            DataboxZeile o = ((InterfacePanel_Edit) open.get(i)).getObj();
            if (o != null && o.getId() == z.getId()) {
                p.setSelectedIndex(n + i);
                return;
            }
        }
        open.add(panel);
        JPanel inhalt = panel.getPanel();
        p.add(z == null ? panel.getPanelTitelNew() : panel.getPanelTitelEdit(), inhalt);
        JPanel reiter = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        reiter.setOpaque(false);
        reiter.add(new JLabel() {
            @Override
            public String getText() {
                int i = p.indexOfComponent(inhalt);
                return i < 0 ? "" : p.getTitleAt(i);
            }
        });
        JButton x = new JButton("x");
        x.setMargin(new Insets(0, 3, 0, 3));
        x.setFocusable(false);
        x.addActionListener(e -> schliessen(panel, p));
        reiter.add(x);
        p.setTabComponentAt(p.indexOfComponent(inhalt), reiter);
        inhalt.registerKeyboardAction(e -> schliessen(panel, p), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        p.setSelectedComponent(inhalt);
    }

    /** Asks first where the panel wants it; "yes" saves (staying open if that fails), "no" discards. */
    private static void schliessen(InterfacePanel_Edit panel, JTabbedPane p) {
        if (panel.tabEscFragen()) {
            int a = JOptionPane.showConfirmDialog(p, panel.tabFrageMess(), panel.tabFrageTitle(),
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if (a == JOptionPane.YES_OPTION) {
                if (!panel.tabEscClickSave()) {
                    return;
                }
            } else if (a == JOptionPane.NO_OPTION) {
                panel.tabEscClickCancel();
            } else {
                return;
            }
        }
        int i = p.indexOfComponent(panel.getPanel());
        panel.tabClose(i);
        p.remove(i);
    }

    public static void refreshTabName(Component c, String name, JTabbedPane p) {
        int i = p.indexOfComponent(c);
        if (i >= 0) {
            p.setTitleAt(i, name);
            p.revalidate();
            p.repaint();
        }
    }
}
