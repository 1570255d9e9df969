// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.text.NumberFormat;
import java.util.Locale;

import tmtemplate.Controller;

/** Numbers for display. */
public class TmZahl {

    /** n with German grouping, "1.234". */
    public static String getZahlToString(Controller c, int n) {
        return NumberFormat.getIntegerInstance(Locale.GERMANY).format(n);
    }
}
