// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import tmtemplate.TmTemplate;

/** The program log: stderr and a file in the data folder. */
public class TmLog {

    public static synchronized void log(String s) {
        String zeile = TmTimestamp.getCurTimeStamp() + " " + s;
        System.err.println(zeile);
        File f = getLogDatei();
        try {
            f.getParentFile().mkdirs();
            Files.writeString(f.toPath(), zeile + System.lineSeparator(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("Log nicht schreibbar: " + f + " (" + e + ")");
        }
    }

    /** The log file, log.txt in the data folder. */
    public static File getLogDatei() {
        return new File(TmTemplate.getDatenOrdner(), "log.txt");
    }
}
