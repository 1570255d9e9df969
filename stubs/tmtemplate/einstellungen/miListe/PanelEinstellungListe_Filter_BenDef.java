// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen.miListe;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/** Fixed conditions of a list: a row is shown only when every field equals its value. */
public class PanelEinstellungListe_Filter_BenDef {

    private final List<Object[]> bedingungen = new ArrayList<>();

    public PanelEinstellungListe_Filter_BenDef(Controller c) {
    }

    public void addBedingung(int feld, String wert) {
        bedingungen.add(new Object[] {feld, wert});
    }

    public boolean passt(DataboxZeile z) {
        for (Object[] b : bedingungen) {
            if (!z.get((Integer) b[0]).equals(b[1])) {
                return false;
            }
        }
        return true;
    }
}
