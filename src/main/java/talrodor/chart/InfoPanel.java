package talrodor.chart;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import tmtemplate.Controller;

/**
 * Static page of the evaluations: says what the chart pages show and when they are rebuilt.
 */
public class InfoPanel extends javax.swing.JPanel {
    /**
     * Static like the captions of the chart pages; set by the constructor.
     */
    public static String title;

    public InfoPanel(Controller controller) {
        super(new BorderLayout());
        // Each new panel overwrites the shared title with the text of the current language.
        title = controller.s("info");
        // Wrapping the text in html lets the JLabel break it across lines. Top alignment keeps it
        // at the top of the page.
        JLabel text = new JLabel("<html>" + controller.s("auswertungen_info") + "</html>");
        text.setVerticalAlignment(SwingConstants.TOP);
        text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(text, BorderLayout.CENTER);
    }
}
