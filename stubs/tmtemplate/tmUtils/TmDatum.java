// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tmtemplate.Controller;

/** Dates: "yyyy-MM-dd" in the database, "dd.MM.yyyy" on screen. */
public class TmDatum {

    private static final String GUI = "dd.MM.yyyy";

    public static String getCurDatumToDb() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A copy of d moved by amount units of the Calendar field. */
    public static Date getDatum_Plus(Date d, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(field, amount);
        return c.getTime();
    }

    /** The screen date of a timestamp; "" when unreadable. */
    public static String getGuiDatumAusTS(Controller c, String ts) {
        Date d = TmTimestamp.parse(ts);
        return d == null ? "" : new SimpleDateFormat(GUI).format(d);
    }

    /** Today as screen date (no / or :, so it fits in file names). */
    public static String getCurDatum(Controller c) {
        return new SimpleDateFormat(GUI).format(new Date());
    }
}
