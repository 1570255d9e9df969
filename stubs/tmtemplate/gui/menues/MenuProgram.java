// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.menues;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.gui.TmMainFrame;

/** The "program" menu: about, with program name and version. */
public class MenuProgram {

    public static JMenu getMenu(Controller c, JTabbedPane p) {
        JMenu m = new JMenu(c.s("programm"));
        JMenuItem ueber = new JMenuItem(c.s("ueber") + " " + TmMainFrame.PROGRAMM);
        ueber.addActionListener(e -> JOptionPane.showMessageDialog(c.getGui(),
                TmMainFrame.PROGRAMM + "\n" + c.s("version") + " " + c.getVersion(), c.s("ueber"),
                JOptionPane.INFORMATION_MESSAGE));
        m.add(ueber);
        return m;
    }
}
