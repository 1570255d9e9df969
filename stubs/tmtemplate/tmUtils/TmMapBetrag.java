// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A named running total. */
public class TmMapBetrag {

    private final String name;
    private TmBetrag betrag = new TmBetrag();

    public TmMapBetrag(String name) {
        this.name = name;
    }

    /** Adds b to the total. */
    public void plus(TmBetrag b) {
        betrag = betrag.plus(b);
    }

    public TmBetrag getBetrag() {
        return betrag;
    }

    public String getName() {
        return name;
    }

    /** The map's totals, largest first. */
    public static List<TmMapBetrag> getListeSortNachBetrDesc(Map<String, TmMapBetrag> m) {
        List<TmMapBetrag> l = new ArrayList<>(m.values());
        l.sort((a, b) -> b.betrag.compareTo(a.betrag));
        return l;
    }
}
