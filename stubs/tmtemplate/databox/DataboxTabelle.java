// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.util.List;

/** The cached rows of one data table. */
public class DataboxTabelle {

    private final int tabNr;
    private final List<DataboxZeile> zeilen;
    private boolean nichtPersistieren;

    public DataboxTabelle(int tabNr, List<DataboxZeile> zeilen) {
        this.tabNr = tabNr;
        this.zeilen = zeilen;
    }

    public int getTabNr() {
        return tabNr;
    }

    /** The live list of rows. */
    public List<DataboxZeile> getZeilen() {
        return zeilen;
    }

    public int size() {
        return zeilen.size();
    }

    /** The first row whose field col equals v, or null. */
    public DataboxZeile suchen(int col, String v) {
        for (DataboxZeile z : zeilen) {
            if (z.get(col).equals(v)) {
                return z;
            }
        }
        return null;
    }

    /** true: later add, remove and update of this table change only memory. */
    public void setNichtPersistieren(boolean b) {
        nichtPersistieren = b;
    }

    public boolean istNichtPersistieren() {
        return nichtPersistieren;
    }
}
