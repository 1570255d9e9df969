// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Times of timestamps. */
public class TmZeit {

    /** The time of ts in format; "" when unreadable. */
    public static String getZeitAusTS(String format, String ts) {
        Date d = TmTimestamp.parse(ts);
        return d == null ? "" : new SimpleDateFormat(format).format(d);
    }
}
