package tmtemplate.tmUtils;
import java.util.Date;
public class TmTimestamp {
  public static String getCurTimeStamp() { return null; }
  public static Date getDateFromTimeStamp(String ts, String fmt) { return null; }
}
