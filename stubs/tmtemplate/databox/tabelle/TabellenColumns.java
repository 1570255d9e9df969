// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.List;

/** Column layout of one table variant, with the version it was built for. */
public class TabellenColumns {

    /** One column: field index, header key, display position (-1 hidden), width, alignment, type. */
    public static class Spalte {
        public final int feld;
        public final String name;
        public int position;
        public final int breite;
        public final int ausrichtung;
        public final int typ;

        public Spalte(int feld, String name, int position, int breite, int ausrichtung, int typ) {
            this.feld = feld;
            this.name = name;
            this.position = position;
            this.breite = breite;
            this.ausrichtung = ausrichtung;
            this.typ = typ;
        }
    }

    private final int tabNr;
    private final int variante;
    private final String version;
    private final List<Spalte> spalten = new ArrayList<>();

    public TabellenColumns(int nr, int var, String version) {
        this.tabNr = nr;
        this.variante = var;
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public int getTabNr() {
        return tabNr;
    }

    public int getVariante() {
        return variante;
    }

    /** All defined columns, in the order they were added. */
    public List<Spalte> getSpalten() {
        return spalten;
    }

    public void addColumn(int feld, String name, int pos, int width, int align, int typ) {
        spalten.add(new Spalte(feld, name, pos, width, align, typ));
    }
}
