// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;

/** Writes the visible table, headers and cells as shown, as a CSV file with ';'. */
public class TmExportTabelle {

    public static void export(Controller c, JTable t, String dateiname) {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter("CSV", "csv"));
        fc.setSelectedFile(new File(dateiname + ".csv"));
        if (fc.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            schreibeCsv(t, fc.getSelectedFile());
        } catch (IOException e) {
            TmLog.log("Export: " + e);
            c.showUnerwartetenFehler();
        }
    }

    static void schreibeCsv(JTable t, File f) throws IOException {
        try (Writer w = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8)) {
            for (int r = -1; r < t.getRowCount(); r++) {
                for (int i = 0; i < t.getColumnCount(); i++) {
                    String v = r < 0 ? t.getColumnName(i) : zellText(t, r, i);
                    if (v.contains(";") || v.contains("\"") || v.contains("\n")) {
                        v = "\"" + v.replace("\"", "\"\"") + "\"";
                    }
                    w.write(i == 0 ? v : ";" + v);
                }
                w.write("\r\n");
            }
        }
    }

    /** The text of a view cell as its renderer shows it; a check box gives "J" or "N". */
    public static String zellText(JTable t, int r, int i) {
        Component k = t.prepareRenderer(t.getCellRenderer(r, i), r, i);
        if (k instanceof JLabel) {
            String s = ((JLabel) k).getText();
            return s == null ? "" : s;
        }
        if (k instanceof AbstractButton) {
            return ((AbstractButton) k).isSelected() ? "J" : "N";
        }
        Object v = t.getValueAt(r, i);
        return v == null ? "" : v.toString();
    }
}
