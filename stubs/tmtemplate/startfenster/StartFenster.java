// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.startfenster;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/** Splash window with the logo and the version; shown as soon as it is created. */
public class StartFenster {

    private final JWindow fenster = new JWindow();

    public StartFenster(String version, ImagePanel p) {
        JLabel v = new JLabel(version, SwingConstants.RIGHT);
        v.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
        fenster.add(p);
        fenster.add(v, BorderLayout.SOUTH);
        fenster.pack();
        fenster.setLocationRelativeTo(null);
        fenster.setVisible(true);
    }

    public void hideStartFenster() {
        fenster.dispose();
    }
}
