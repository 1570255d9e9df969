// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

import javax.swing.UIManager;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmLog;

/** Start-up statics: edition, language, data folder, texts. */
public class TmTemplate {

    /** Edition, "demo" or "pro"; set by main. */
    public static String DEMO_PRO;
    public static String ARGS_LANG = "de";

    private static String configDir = "";
    private static Properties texte;

    /** Remembers the data folder, relative to user.home. */
    public static void parseArgs(String[] a, String dir) {
        configDir = dir;
    }

    /** <user.home>/<configDir>, where the database and the log live. */
    public static File getDatenOrdner() {
        return new File(System.getProperty("user.home"), configDir);
    }

    /** Look and feel, texts of ARGS_LANG, log. */
    public static void initStandard(String prog) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            TmLog.log("Look and Feel: " + e);
        }
        text("");
        TmLog.log("Start " + prog);
    }

    /** Takes the program's one language. */
    public static void selectLang(List<String> l) {
        ARGS_LANG = l.get(0);
    }

    /** Sets field textField of each row with a translatable key in keyField to the key's text, and stores it. */
    public static void translateDataboxTabelle(Controller c, int nr, int var, int keyField, int textField) {
        for (DataboxZeile z : c.getData().getTabelle(nr, var).getZeilen()) {
            String key = z.get(keyField);
            if (!key.isEmpty() && texte().containsKey(key) && !c.s(key).equals(z.get(textField))) {
                z.set(textField, c.s(key));
                c.getData().updateTabelle(nr, z);
            }
        }
    }

    /** The trial check: true for the demo edition. */
    public static boolean istTestVersion(Controller c) {
        return "demo".equals(DEMO_PRO);
    }

    /** The text of key for ARGS_LANG from /texte_<lang>.properties, else the key; never null. */
    static String text(String key) {
        return key == null ? "" : texte().getProperty(key, key);
    }

    private static synchronized Properties texte() {
        if (texte == null) {
            texte = new Properties();
            try (InputStream in = TmTemplate.class.getResourceAsStream("/texte_" + ARGS_LANG + ".properties")) {
                if (in != null) {
                    texte.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                TmLog.log("Texte " + ARGS_LANG + ": " + e);
            }
        }
        return texte;
    }
}
