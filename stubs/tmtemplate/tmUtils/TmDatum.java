package tmtemplate.tmUtils;
import java.util.Date;
import tmtemplate.Controller;
public class TmDatum {
  public static String getCurDatumToDb() { return null; }
  public static Date getDatum_Plus(Date d, int field, int amount) { return null; }
  public static String getGuiDatumAusTS(Controller c, String ts) { return null; }
  public static String getCurDatum(Controller c) { return null; }
}
