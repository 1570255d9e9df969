package talrodor;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Shared steps of the Tabelle* upgrade helpers: a layout is rebuilt only when its stored version
 * differs, as in the inline blocks of TalroDor.main.
 */
final class TabellenLayout {

    private TabellenLayout() {
    }

    /**
     * New layout holding the two timestamp fields (shown first when zeitSichtbar), or null when
     * the stored layout already has this version.
     */
    static TabellenColumns spalten(Controller controller, int tableNr, int tabNr, String version, boolean zeitSichtbar) {
        TabellenColumns spalten = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tabNr);
        // Any other version, older or newer, rebuilds the whole layout, and set then replaces the
        // stored one.
        if (spalten != null && spalten.getVersion().equals(version))
            return null;
        spalten = new TabellenColumns(tableNr, tabNr, version);
        // Fields 0 and 2 each get two columns that differ only in the last argument. When
        // zeitSichtbar is set they take positions 0 to 3; otherwise callers start their own
        // columns at 0.
        spalten.addColumn(0, "createdt",   zeitSichtbar ? 0 : -1, 113, 2, 1);
        spalten.addColumn(0, "createtime", zeitSichtbar ? 1 : -1, 200, 2, 2);
        spalten.addColumn(2, "updatedt",   zeitSichtbar ? 2 : -1, 200, 2, 1);
        spalten.addColumn(2, "updatetime", zeitSichtbar ? 3 : -1, 200, 2, 2);
        return spalten;
    }

    /** Sort on one field (0 ascending, 1 descending) when the stored sort has another version. */
    static void sortierung(Controller controller, int tableNr, int tabNr, String version, int feld, int richtung) {
        TabellenSortierung sort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tabNr);
        // The sort is versioned apart from the columns, so a current layout can still get a new
        // sort.
        if (sort == null || !sort.getVersion().equals(version)) {
            // A single sort field; richtung 0 is ascending and 1 is descending.
            TabellenSortierungsFeld[] felder = { new TabellenSortierungsFeld(feld, richtung) };
            controller.getData().getTabellenSortierungen().set(new TabellenSortierung(tableNr, tabNr, version, true, felder));
        }
    }

    /** Tables no code reads: only the timestamp columns, as main does for 701 and 795. */
    static void nurZeitstempel(Controller controller, int tableNr, int tabNr) {
        TabellenColumns spalten = spalten(controller, tableNr, tabNr, "1.01", true);
        if (spalten != null)
            controller.getData().getTabellenSpalten().set(spalten);
        // Sorted ascending by field 0, the creation timestamp.
        sortierung(controller, tableNr, tabNr, "1.01", 0, 0);
    }

    /** A list of names in one field (categories, status, partner groups ...), sorted by it. */
    static void liste(Controller controller, int tableNr, int tabNr, int feld, String name) {
        TabellenColumns spalten = spalten(controller, tableNr, tabNr, "1.01", false);
        if (spalten != null) {
            // The name column is the only visible one, at position 0.
            spalten.addColumn(feld, name, 0, 300, 2, 0);
            controller.getData().getTabellenSpalten().set(spalten);
        }
        sortierung(controller, tableNr, tabNr, "1.01", feld, 0);
    }

    /** Adds a row with wert in feld and the default flag in field 4, unless one has that value. */
    static void addDefault(Controller controller, int tableNr, int feld, String wert, String standard) {
        // Any existing row with this value stops the add, whatever its flag, so a changed default
        // flag stays as it is.
        if (controller.getData().getTabelle(tableNr, 0).suchen(feld, wert) != null)
            return;
        DataboxZeile zeile = controller.newDto();
        // Fields 0 and 2 are the creation and update timestamps, both set to now for a new row.
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, TmTimestamp.getCurTimeStamp());
        zeile.set(4, standard);
        // Set after field 4, so if feld were 4, wert would replace the flag.
        zeile.set(feld, wert);
        controller.getData().add(tableNr, zeile);
    }
}
