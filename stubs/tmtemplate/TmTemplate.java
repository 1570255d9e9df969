package tmtemplate;
import java.util.List;
public class TmTemplate {
  public static String DEMO_PRO;
  public static String ARGS_LANG;
  public static void parseArgs(String[] a, String configDir) {}
  public static void initStandard(String prog) {}
  public static void selectLang(List<String> l) {}
  public static void translateDataboxTabelle(Controller c, int tabNr, int var, int a, int b) {}
  public static boolean istTestVersion(Controller c) { return false; }
}
