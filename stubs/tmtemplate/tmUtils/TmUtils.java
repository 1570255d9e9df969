// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;

/** Small helpers for numbers, combo boxes and files. */
public class TmUtils {

    /** The whole number in s, or def when s is null, empty or no number. */
    public static int pars(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Selects the item whose text is s; adds s first when no item has it. */
    public static void setComboItem(String s, JComboBox b) {
        String wert = s == null ? "" : s;
        for (int i = 0; i < b.getItemCount(); i++) {
            if (String.valueOf(b.getItemAt(i)).equals(wert)) {
                b.setSelectedIndex(i);
                return;
            }
        }
        b.addItem(wert);
        b.setSelectedItem(wert);
    }

    /** The selected text, for an editable box the typed text; "" when nothing is selected. */
    public static String getComboValue(JComboBox b) {
        Object o = b.isEditable() ? b.getEditor().getItem() : b.getSelectedItem();
        return o == null ? "" : o.toString();
    }

    /** The whole file as UTF-8 text; "" (and a log entry) when it cannot be read. */
    public static String leseDatei(String path) {
        try {
            return Files.readString(Path.of(path), StandardCharsets.UTF_8);
        } catch (Exception e) {
            TmLog.log("Datei nicht lesbar: " + path + " (" + e + ")");
            return "";
        }
    }
}
