// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Timestamps "yyyy-MM-dd HH:mm:ss.SSS": sortable as text, and unique within the program run. */
public class TmTimestamp {

    private static long letzter;

    /** Now; every call gives a later value than the one before. */
    public static synchronized String getCurTimeStamp() {
        letzter = Math.max(System.currentTimeMillis(), letzter + 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(letzter));
    }

    /** ts parsed with pattern fmt; unreadable text gives the oldest date (1970). */
    public static Date getDateFromTimeStamp(String ts, String fmt) {
        try {
            return new SimpleDateFormat(fmt).parse(ts);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /** A timestamp or a "yyyy-MM-dd" date as Date; null when unreadable. */
    static Date parse(String ts) {
        try {
            return ts.length() >= 19 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ts.substring(0, 19))
                    : new SimpleDateFormat("yyyy-MM-dd").parse(ts.substring(0, 10));
        } catch (Exception e) {
            return null;
        }
    }
}
