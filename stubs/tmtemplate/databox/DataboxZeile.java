// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

/** One row of a data table: a database id and text fields by index. */
public class DataboxZeile {

    private int id = -1;
    private final List<String> felder = new ArrayList<>();

    /** The field's text; "" when unset or out of range, never null. */
    public String get(int i) {
        if (i < 0 || i >= felder.size() || felder.get(i) == null) {
            return "";
        }
        return felder.get(i);
    }

    public void set(int i, String v) {
        while (felder.size() <= i) {
            felder.add("");
        }
        felder.set(i, v == null ? "" : v);
    }

    /** Number of fields held, the highest set index plus one. */
    public int getAnzahlFelder() {
        return felder.size();
    }

    /** The database id, -1 while the row is not saved. */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
