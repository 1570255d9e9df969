package tmtemplate.tmUtils;
public class TmZeit { public static String getZeitAusTS(String format, String ts) { return ""; } }
