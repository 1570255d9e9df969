// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.sql.Connection;
import java.util.List;

import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.dto.DtoUtilsH2;

/** Stored sort orders per table number and variant. */
public class DataTabellenSortierungen {

    private final Connection con;

    public DataTabellenSortierungen(Connection con) {
        this.con = con;
    }

    /** The stored sort order, or null. */
    public TabellenSortierung getTabellenSortierungNachTabNr(int nr, int var) {
        List<Object[]> r = DtoUtilsH2.abfrage(con,
                "SELECT VERSION, AUFSTEIGEND, ZAHLEN FROM LAYOUT WHERE ART = 'O' AND TABNR = ? AND VARIANTE = ?", nr, var);
        if (r.isEmpty()) {
            return null;
        }
        Object[] z = (Object[]) r.get(0)[2];
        TabellenSortierungsFeld[] f = new TabellenSortierungsFeld[z.length / 2];
        for (int i = 0; i < f.length; i++) {
            f[i] = new TabellenSortierungsFeld((Integer) z[2 * i], (Integer) z[2 * i + 1]);
        }
        return new TabellenSortierung(nr, var, (String) r.get(0)[0], (Boolean) r.get(0)[1], f);
    }

    /** Stores (replaces) the sort order of its table number and variant; null is ignored. */
    public void set(TabellenSortierung s) {
        if (s == null) {
            return;
        }
        Integer[] z = new Integer[2 * s.getFelder().length];
        for (int i = 0; i < s.getFelder().length; i++) {
            z[2 * i] = s.getFelder()[i].getFeld();
            z[2 * i + 1] = s.getFelder()[i].getRichtung();
        }
        DtoUtilsH2.sql(con, "MERGE INTO LAYOUT KEY(ART, TABNR, VARIANTE) VALUES('O', ?, ?, ?, ?, NULL, ?)",
                s.getTabNr(), s.getVariante(), s.getVersion(), s.isAufsteigend(), z);
    }
}
