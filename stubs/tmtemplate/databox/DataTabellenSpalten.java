// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.sql.Connection;
import java.util.List;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.dto.DtoUtilsH2;

/** Stored column layouts per table number and variant. */
public class DataTabellenSpalten {

    private final Connection con;

    public DataTabellenSpalten(Connection con) {
        this.con = con;
    }

    /** A fresh copy of the stored layout, or null. */
    public TabellenColumns getTabellenColumnNachTabNr(int nr, int var) {
        List<Object[]> r = DtoUtilsH2.abfrage(con,
                "SELECT VERSION, NAMEN, ZAHLEN FROM LAYOUT WHERE ART = 'S' AND TABNR = ? AND VARIANTE = ?", nr, var);
        if (r.isEmpty()) {
            return null;
        }
        TabellenColumns c = new TabellenColumns(nr, var, (String) r.get(0)[0]);
        Object[] namen = (Object[]) r.get(0)[1];
        Object[] z = (Object[]) r.get(0)[2];
        for (int i = 0; i < namen.length; i++) {
            c.addColumn((Integer) z[5 * i], (String) namen[i], (Integer) z[5 * i + 1], (Integer) z[5 * i + 2],
                    (Integer) z[5 * i + 3], (Integer) z[5 * i + 4]);
        }
        return c;
    }

    /** Stores (replaces) the layout of its table number and variant. */
    public void set(TabellenColumns c) {
        List<TabellenColumns.Spalte> s = c.getSpalten();
        String[] namen = new String[s.size()];
        Integer[] z = new Integer[5 * s.size()];
        for (int i = 0; i < namen.length; i++) {
            TabellenColumns.Spalte sp = s.get(i);
            namen[i] = sp.name;
            z[5 * i] = sp.feld;
            z[5 * i + 1] = sp.position;
            z[5 * i + 2] = sp.breite;
            z[5 * i + 3] = sp.ausrichtung;
            z[5 * i + 4] = sp.typ;
        }
        DtoUtilsH2.sql(con, "MERGE INTO LAYOUT KEY(ART, TABNR, VARIANTE) VALUES('S', ?, ?, ?, NULL, ?, ?)",
                c.getTabNr(), c.getVariante(), c.getVersion(), namen, z);
    }
}
