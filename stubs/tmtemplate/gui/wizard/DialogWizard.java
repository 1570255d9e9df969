// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;

/**
 * The pages of controller.getWizardPanels with back, next and finish. Finishing or closing shows
 * the main window, which the first start leaves hidden.
 */
public class DialogWizard extends JDialog {

    private final Controller c;
    private int seite;

    public DialogWizard(Controller c, boolean toolbarStart) {
        super(c.getGui(), c.s("assistent"), true);
        this.c = c;
        List seiten = c.getWizardPanels(toolbarStart);
        CardLayout karten = new CardLayout();
        JPanel mitte = new JPanel(karten);
        mitte.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (int i = 0; i < seiten.size(); i++) {
            mitte.add((Component) seiten.get(i), "" + i);
        }
        JLabel nummer = new JLabel();
        JButton zurueck = new JButton("< " + c.s("zurueck"));
        JButton weiter = new JButton(c.s("weiter") + " >");
        JButton fertig = new JButton(c.s("fertig"));
        Runnable zeigen = () -> {
            karten.show(mitte, "" + seite);
            nummer.setText(Math.min(seite + 1, seiten.size()) + " / " + seiten.size());
            zurueck.setEnabled(seite > 0);
            weiter.setEnabled(seite < seiten.size() - 1);
        };
        zurueck.addActionListener(e -> {
            seite--;
            zeigen.run();
        });
        weiter.addActionListener(e -> {
            seite++;
            zeigen.run();
        });
        fertig.addActionListener(e -> beenden());
        JPanel unten = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        unten.add(nummer);
        unten.add(zurueck);
        unten.add(weiter);
        unten.add(fertig);
        add(mitte);
        add(unten, BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                beenden();
            }
        });
        zeigen.run();
        pack();
        setSize(new Dimension(Math.max(getWidth(), 640), Math.max(getHeight(), 480)));
        setLocationRelativeTo(null);
    }

    private void beenden() {
        dispose();
        if (c.getGui() != null) {
            c.getGui().setVisible(true);
        }
    }
}
