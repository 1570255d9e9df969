// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.Controller;

/** Collects the empty and invalid fields of a form and reports them in one message. */
public class FehlerMeldungController {

    private final List<String> leer = new ArrayList<>();
    private final List<String> inkorrekt = new ArrayList<>();

    public void addFehlerLeeresFeld(String f) {
        leer.add(f);
    }

    public void addFehlerInkorrektesFeld(String f) {
        inkorrekt.add(f);
    }

    public boolean istFehlerhaft() {
        return !leer.isEmpty() || !inkorrekt.isEmpty();
    }

    /** One modal message listing all collected fields. */
    public void showFehlermeldung(Controller c) {
        StringBuilder sb = new StringBuilder();
        liste(sb, c.s("folgende_felder_sind_leer"), leer);
        liste(sb, c.s("folgende_felder_sind_nicht_korrekt"), inkorrekt);
        JOptionPane.showMessageDialog(c.getGui(), sb.toString().trim(), c.s("fehler"), JOptionPane.ERROR_MESSAGE);
    }

    private static void liste(StringBuilder sb, String titel, List<String> felder) {
        if (!felder.isEmpty()) {
            sb.append(titel).append('\n');
            felder.forEach(f -> sb.append("  - ").append(f).append('\n'));
            sb.append('\n');
        }
    }
}
