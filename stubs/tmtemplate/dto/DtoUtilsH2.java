// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.dto;

import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import tmtemplate.databox.DataboxZeile;

/** H2 access: the framework's tables, parameterised SQL, and the rows of all data tables. */
public class DtoUtilsH2 {

    /** The connection of the last constructed Controller. */
    private static Connection con;

    private static final String[] TABELLEN = {
        "CREATE TABLE IF NOT EXISTS DATABOX(ID INT AUTO_INCREMENT PRIMARY KEY, TABNR INT NOT NULL,"
                + " FELDER VARCHAR(1000000) ARRAY)",
        "CREATE INDEX IF NOT EXISTS DATABOX_TABNR ON DATABOX(TABNR)",
        // column layouts (ART 'S') and sort orders (ART 'O'), numbers flattened into ZAHLEN
        "CREATE TABLE IF NOT EXISTS LAYOUT(ART CHAR(1), TABNR INT, VARIANTE INT, VERSION VARCHAR(100),"
                + " AUFSTEIGEND BOOLEAN, NAMEN VARCHAR(1000) ARRAY, ZAHLEN INT ARRAY, PRIMARY KEY(ART, TABNR, VARIANTE))",
        "CREATE TABLE IF NOT EXISTS EINSTELLUNG(BEREICH VARCHAR(20), NAME VARCHAR(1000), WERT VARCHAR(1000000),"
                + " PRIMARY KEY(BEREICH, NAME))",
        "CREATE TABLE IF NOT EXISTS VORLAGE(NAME VARCHAR(1000) PRIMARY KEY, INHALT VARCHAR(1000000))",
    };

    /** Creates the framework's tables where missing and makes c the connection for insertDataboxZeile. */
    public static void init(Connection c) {
        for (String sql : TABELLEN) {
            sql(c, sql);
        }
        con = c;
    }

    /** Writes the row straight to the database, bypassing the Data cache, and sets its id. */
    public static void insertDataboxZeile(long tabNr, DataboxZeile z) {
        insert(con, (int) tabNr, z);
    }

    public static void insert(Connection c, int tabNr, DataboxZeile z) {
        try (PreparedStatement ps = vorbereiten(c, "INSERT INTO DATABOX(TABNR, FELDER) VALUES(?, ?)",
                new Object[] {tabNr, felder(z)})) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                rs.next();
                z.setId(rs.getInt(1));
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void update(Connection c, DataboxZeile z) {
        sql(c, "UPDATE DATABOX SET FELDER = ? WHERE ID = ?", felder(z), z.getId());
    }

    public static void delete(Connection c, DataboxZeile z) {
        sql(c, "DELETE FROM DATABOX WHERE ID = ?", z.getId());
    }

    /** All rows of the table, in id order. */
    public static List<DataboxZeile> lesen(Connection c, int tabNr) {
        List<DataboxZeile> zeilen = new ArrayList<>();
        for (Object[] r : abfrage(c, "SELECT ID, FELDER FROM DATABOX WHERE TABNR = ? ORDER BY ID", tabNr)) {
            DataboxZeile z = new DataboxZeile();
            z.setId((Integer) r[0]);
            Object[] f = (Object[]) r[1];
            for (int i = 0; i < f.length; i++) {
                z.set(i, (String) f[i]);
            }
            zeilen.add(z);
        }
        return zeilen;
    }

    private static String[] felder(DataboxZeile z) {
        String[] f = new String[z.getAnzahlFelder()];
        for (int i = 0; i < f.length; i++) {
            f[i] = z.get(i);
        }
        return f;
    }

    /** Runs an INSERT, UPDATE, MERGE, DELETE or DDL statement with the given parameters. */
    public static void sql(Connection c, String sql, Object... p) {
        try (PreparedStatement ps = vorbereiten(c, sql, p)) {
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a query; each result row as an array, SQL arrays turned into Object[]. */
    public static List<Object[]> abfrage(Connection c, String sql, Object... p) {
        List<Object[]> liste = new ArrayList<>();
        try (PreparedStatement ps = vorbereiten(c, sql, p); ResultSet rs = ps.executeQuery()) {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] r = new Object[n];
                for (int i = 0; i < n; i++) {
                    r[i] = rs.getObject(i + 1);
                    if (r[i] instanceof Array) {
                        r[i] = ((Array) r[i]).getArray();
                    }
                }
                liste.add(r);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return liste;
    }

    private static PreparedStatement vorbereiten(Connection c, String sql, Object[] p) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < p.length; i++) {
            if (p[i] instanceof String[]) {
                ps.setArray(i + 1, c.createArrayOf("VARCHAR", (Object[]) p[i]));
            } else if (p[i] instanceof Integer[]) {
                ps.setArray(i + 1, c.createArrayOf("INTEGER", (Object[]) p[i]));
            } else {
                ps.setObject(i + 1, p[i]);
            }
        }
        return ps;
    }
}
