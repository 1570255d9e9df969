// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui;

import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.tmUtils.TmLog;

/** Set-up of the main window and its menu items. */
public class TmMainFrame {

    public static final String PROGRAMM = "TalroDor";

    public static void setIcon(Image i, JFrame f) {
        if (i != null && f != null) {
            f.setIconImage(i);
        }
    }

    /** Title with program name, version and edition, maximised size, database closed on exit. */
    public static void initStandard(Controller c) {
        JFrame f = c.getGui();
        f.setTitle(PROGRAMM + " " + c.getVersion() + (TmTemplate.istTestVersion(c) ? " Demo" : ""));
        f.setSize(1024, 768);
        f.setLocationRelativeTo(null);
        f.setExtendedState(Frame.MAXIMIZED_BOTH);
        f.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                datenbankSchliessen(c);
            }
        });
    }

    public static void datenbankSchliessen(Controller c) {
        try {
            c.getConnection().close();
        } catch (SQLException e) {
            TmLog.log("Datenbank schliessen: " + e);
        }
    }

    public static JMenuItem createQuickMenuItem(Controller c, String text, String icon, KeyStroke ks, ActionListener l) {
        JMenuItem m = new JMenuItem(text, getIcon(icon));
        m.setAccelerator(ks);
        m.addActionListener(l);
        return m;
    }

    /** The classpath image at path (leading slash optional), or null when missing. */
    public static ImageIcon getIcon(String path) {
        URL u = path == null ? null : TmMainFrame.class.getResource(path.startsWith("/") ? path : "/" + path);
        return u == null ? null : new ImageIcon(u);
    }
}
