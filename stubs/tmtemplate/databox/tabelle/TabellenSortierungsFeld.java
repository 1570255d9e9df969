// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox.tabelle;

/** One sort field: the field index and its direction (1 descending, 0 ascending). */
public class TabellenSortierungsFeld {

    private final int feld;
    private final int richtung;

    public TabellenSortierungsFeld(int feld, int richtung) {
        this.feld = feld;
        this.richtung = richtung;
    }

    public int getFeld() {
        return feld;
    }

    public int getRichtung() {
        return richtung;
    }

    /** Descending when the field says so or the whole sort is not ascending. */
    public boolean istAbsteigend(TabellenSortierung s) {
        return richtung == 1 || !s.isAufsteigend();
    }
}
