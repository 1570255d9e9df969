package tmtemplate.tmUtils;
import tmtemplate.Controller;
public class TmZahl { public static String getZahlToString(Controller c, int n) { return ""; } }
