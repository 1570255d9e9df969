// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import tmtemplate.dto.DtoUtilsH2;

/**
 * The data facade of a Controller: the cached data tables and the stores for layouts, sort orders,
 * settings, templates and the installation. Rows belong to a table number; the variant only picks
 * the layout and sort order.
 */
public class Data {

    private final Connection con;
    private final Map<Integer, DataboxTabelle> tabellen = new HashMap<>();
    private final DataTabellenSpalten spalten;
    private final DataTabellenSortierungen sortierungen;
    private final DataEinstellungen einstellungen;
    private final DataVorlagen vorlagen;
    private final DataInstallation installation;

    /** Opens the stores on con and counts this start. */
    public Data(Connection con) {
        this.con = con;
        spalten = new DataTabellenSpalten(con);
        sortierungen = new DataTabellenSortierungen(con);
        einstellungen = new DataEinstellungen(con, "benutzer");
        vorlagen = new DataVorlagen(con);
        installation = new DataInstallation(con);
    }

    /** The cached table, loaded on first use; the same object until removeTabAusTabellen. */
    public DataboxTabelle getTabelle(int nr, int var) {
        return tabellen.computeIfAbsent(nr, n -> new DataboxTabelle(n, DtoUtilsH2.lesen(con, n)));
    }

    /** Drops the table from the cache, so the next getTabelle reads it again. */
    public void removeTabAusTabellen(DataboxTabelle t) {
        tabellen.remove(t.getTabNr(), t);
    }

    /** Inserts the row, sets its id and appends it to the cached rows. */
    public void add(int nr, DataboxZeile z) {
        DataboxTabelle t = getTabelle(nr, 0);
        if (t.istNichtPersistieren()) {
            z.setId(t.getZeilen().stream().mapToInt(DataboxZeile::getId).max().orElse(0) + 1);
        } else {
            DtoUtilsH2.insert(con, nr, z);
        }
        t.getZeilen().add(z);
    }

    public void remove(int nr, DataboxZeile z) {
        DataboxTabelle t = getTabelle(nr, 0);
        if (!t.istNichtPersistieren()) {
            DtoUtilsH2.delete(con, z);
        }
        t.getZeilen().removeIf(r -> r == z || (z.getId() >= 0 && r.getId() == z.getId()));
    }

    /** Stores the row's fields; the cached list keeps its size and order (callers iterate it meanwhile). */
    public void updateTabelle(int nr, DataboxZeile z) {
        DataboxTabelle t = getTabelle(nr, 0);
        if (!t.istNichtPersistieren()) {
            DtoUtilsH2.update(con, z);
        }
        for (int i = 0; i < t.getZeilen().size(); i++) {
            if (t.getZeilen().get(i).getId() == z.getId() && z.getId() >= 0) {
                t.getZeilen().set(i, z);
            }
        }
    }

    public DataTabellenSpalten getTabellenSpalten() {
        return spalten;
    }

    public DataTabellenSortierungen getTabellenSortierungen() {
        return sortierungen;
    }

    public DataEinstellungen getEinstellungen() {
        return einstellungen;
    }

    public DataVorlagen getDataVorlagen() {
        return vorlagen;
    }

    public DataInstallation getInstallation() {
        return installation;
    }
}
