// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/** Lookup tables behind combo boxes. */
public class Databox_Combobox {

    /**
     * Creates or updates a lookup table when its stored layout version differs: one row per key
     * not present yet, field 4 = translated text, field 5 = key.
     */
    public static void initTabelleCombo(Controller c, int nr, int var, String version, List<String> keys) {
        DataTabellenSpalten spalten = c.getData().getTabellenSpalten();
        TabellenColumns tc = spalten.getTabellenColumnNachTabNr(nr, var);
        if (tc != null && tc.getVersion().equals(version)) {
            return;
        }
        DataboxTabelle t = c.getData().getTabelle(nr, var);
        for (String key : keys) {
            if (t.suchen(5, key) == null) {
                DataboxZeile z = neueZeile(c);
                z.set(4, c.s(key));
                z.set(5, key);
                c.getData().add(nr, z);
            }
        }
        tc = new TabellenColumns(nr, var, version);
        tc.addColumn(4, "bezeichnung", 0, 200, SwingConstants.LEFT, 0);
        spalten.set(tc);
    }

    /** Fills the box with a leading empty item and then field col of each row, without duplicates. */
    public static void fillComboAusDatabox(Controller c, JComboBox box, int nr, int var, int col) {
        Set<String> werte = new LinkedHashSet<>();
        werte.add("");
        for (DataboxZeile z : c.getData().getTabelle(nr, var).getZeilen()) {
            werte.add(z.get(col));
        }
        box.removeAllItems();
        for (String w : werte) {
            box.addItem(w);
        }
    }

    /** Adds the box's typed value as a new row ("N" = not the default) when no row has it yet. */
    public static void saveComboToDataboxLookup(Controller c, JComboBox box, int nr, int var, int col) {
        String wert = TmUtils.getComboValue(box);
        if (wert.isEmpty() || c.getData().getTabelle(nr, var).suchen(col, wert) != null) {
            return;
        }
        DataboxZeile z = neueZeile(c);
        z.set(4, "N");
        z.set(col, wert);
        c.getData().add(nr, z);
    }

    private static DataboxZeile neueZeile(Controller c) {
        DataboxZeile z = c.newDto();
        String ts = TmTimestamp.getCurTimeStamp();
        z.set(0, ts);
        z.set(2, ts);
        return z;
    }
}
