// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.standard.extras;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

/** Shows the log file that TmLog writes. */
public class PanelLog extends JPanel {

    /** Tab title of the panel. */
    public static String K_NAME = "Log";

    private final JTextArea text = new JTextArea();

    public PanelLog(Controller c) {
        super(new BorderLayout());
        text.setEditable(false);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        JButton neu = new JButton(c.s("aktualisieren"));
        neu.addActionListener(e -> laden());
        JPanel oben = new JPanel(new FlowLayout(FlowLayout.LEFT));
        oben.add(neu);
        add(oben, BorderLayout.NORTH);
        add(new JScrollPane(text));
        laden();
    }

    private void laden() {
        text.setText(TmLog.getLogDatei().exists() ? TmUtils.leseDatei(TmLog.getLogDatei().getPath()) : "");
        text.setCaretPosition(text.getDocument().getLength());
    }
}
