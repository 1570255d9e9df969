// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.sql.Connection;
import java.util.List;

import tmtemplate.dto.DtoUtilsH2;

/** Named text templates. */
public class DataVorlagen {

    private final Connection con;

    public DataVorlagen(Connection con) {
        this.con = con;
    }

    /** Adds or replaces the template; null content is stored as "". */
    public void addVorlage(String name, String content) {
        DtoUtilsH2.sql(con, "MERGE INTO VORLAGE KEY(NAME) VALUES(?, ?)", name, content == null ? "" : content);
    }

    /** The template's content, or null when absent. */
    public String getVorlage(String name) {
        List<Object[]> r = DtoUtilsH2.abfrage(con, "SELECT INHALT FROM VORLAGE WHERE NAME = ?", name);
        return r.isEmpty() ? null : (String) r.get(0)[0];
    }
}
