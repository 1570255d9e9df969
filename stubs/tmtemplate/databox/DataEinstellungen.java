// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.sql.Connection;
import java.util.List;

import tmtemplate.dto.DtoUtilsH2;

/** Key/value settings of one area (user settings, DB settings, installation), persisted at once. */
public class DataEinstellungen {

    private final Connection con;
    private final String bereich;

    public DataEinstellungen(Connection con, String bereich) {
        this.con = con;
        this.bereich = bereich;
    }

    /** The value, or null when the key is absent. */
    public String getEinstellung(String k) {
        List<Object[]> r = DtoUtilsH2.abfrage(con, "SELECT WERT FROM EINSTELLUNG WHERE BEREICH = ? AND NAME = ?", bereich, k);
        return r.isEmpty() ? null : (String) r.get(0)[0];
    }

    public void setEinstellung(String k, String v) {
        DtoUtilsH2.sql(con, "MERGE INTO EINSTELLUNG KEY(BEREICH, NAME) VALUES(?, ?, ?)", bereich, k, v);
    }

    public void deleteEinstellungDto(String k) {
        DtoUtilsH2.sql(con, "DELETE FROM EINSTELLUNG WHERE BEREICH = ? AND NAME = ?", bereich, k);
    }
}
