package talrodor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import tmtemplate.TmTemplate;

/** Opens the program's controller on a new database in a scratch home folder. */
public final class TestDb {

    private TestDb() {
    }

    public static LageController neu() {
        try {
            // A new home folder on every call gives each test its own database; it is set before
            // the controller is built.
            System.setProperty("user.home", Files.createTempDirectory("talrodor").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TmTemplate.parseArgs(new String[0], "Kontorsoft" + File.separator + "lage");
        return new LageController("tm02_lage", "V2.01.11");
    }
}
