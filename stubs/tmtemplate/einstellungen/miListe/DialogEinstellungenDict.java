// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Modal dialog around a list: picking a row (double-click, Enter or the select button) hands it
 * to the listener and then hides the dialog. The caller shows it.
 */
public class DialogEinstellungenDict extends JDialog {

    public DialogEinstellungenDict(Controller c, PE_TAB p, IListener l) {
        super(c.getGui(), true);
        PanelEinstellungListe liste = p.liste;
        setTitle(liste.cfg.jtreeName);
        p.refreshForm();
        liste.auswahl = o -> waehlen(liste.getAuswahl(), l);
        JButton ok = new JButton(c.s("auswaehlen"));
        ok.addActionListener(e -> waehlen(liste.getAuswahl(), l));
        JButton zu = new JButton(c.s("schliessen"));
        zu.addActionListener(e -> setVisible(false));
        JPanel unten = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        unten.add(ok);
        unten.add(zu);
        add(p.getPanel());
        add(unten, BorderLayout.SOUTH);
        getRootPane().registerKeyboardAction(e -> setVisible(false), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().setDefaultButton(ok);
        setSize(liste.cfg.dialogSize);
        setLocationRelativeTo(getOwner());
    }

    private void waehlen(DataboxZeile z, IListener l) {
        if (z == null) {
            return;
        }
        l.updateListener(z);
        if (isVisible()) {
            setVisible(false);
        }
    }
}
