package tmtemplate.tmUtils;
import javax.swing.JComboBox;
public class TmUtils {
  public static int pars(String s, int def) { return def; }
  public static void setComboItem(String s, JComboBox b) {}
  public static String getComboValue(JComboBox b) { return ""; }
  public static String leseDatei(String path) { return ""; }
}
