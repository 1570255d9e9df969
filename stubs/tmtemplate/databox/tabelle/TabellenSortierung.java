// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox.tabelle;

/** Sort order of one table variant: the fields in priority order, with the version it was built for. */
public class TabellenSortierung {

    private final int tabNr;
    private final int variante;
    private final String version;
    private final boolean aufsteigend;
    private final TabellenSortierungsFeld[] felder;

    public TabellenSortierung(int nr, int var, String version, boolean b, TabellenSortierungsFeld[] f) {
        this.tabNr = nr;
        this.variante = var;
        this.version = version;
        this.aufsteigend = b;
        this.felder = f == null ? new TabellenSortierungsFeld[0] : f;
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

    /** false sorts the whole list newest (highest) first. */
    public boolean isAufsteigend() {
        return aufsteigend;
    }

    public TabellenSortierungsFeld[] getFelder() {
        return felder;
    }
}
