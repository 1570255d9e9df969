// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.sql.Connection;

import tmtemplate.tmUtils.TmUtils;

/** Installation data; constructing it counts one program start. */
public class DataInstallation {

    private final Installation installation;

    public DataInstallation(Connection con) {
        DataEinstellungen e = new DataEinstellungen(con, "installation");
        int starts = TmUtils.pars(e.getEinstellung("starts"), 0) + 1;
        e.setEinstellung("starts", "" + starts);
        installation = new Installation(starts);
    }

    public Installation getInstallation() {
        return installation;
    }
}
