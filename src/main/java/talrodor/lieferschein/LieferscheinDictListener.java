package talrodor.lieferschein;

import javax.swing.JOptionPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;

/**
 * Takes the stock entry (760) chosen in the "lagerplatz_aendern" list as the storage place of a
 * shipping row (10023) and hands the row on. An entry holding less than the row's amount besides what
 * the other planned rows already take from it is refused, since shipping takes the whole amount from
 * that one entry.
 */
final class LieferscheinDictListener implements IListener {
    private final Controller con;
    private final DataboxZeile zeile;
    private final IListener dl;

    LieferscheinDictListener(Controller con, int artikelId, DataboxZeile zeile, IListener dl) {
        this.con = con;
        this.zeile = zeile;
        this.dl = dl;
    }

    @Override
    public void updateListener(Object o) {
        DataboxZeile eintrag = (DataboxZeile) o;
        // Start from the entry's amount (field 9). Planned rows with the same article (2), unit
        // (6) and place (7) are subtracted from it.
        TmBetrag frei = TmBetrag.parseStringOhneException(eintrag.get(9));
        for (DataboxZeile z : con.getData().getTabelle(10023, 0).getZeilen()) {
            // The row is compared by identity: its own amount is checked below, so it must not be
            // subtracted here.
            if (z != zeile && z.get(2).equals(zeile.get(2)) && z.get(6).equals(zeile.get(6)) && z.get(7).equals(eintrag.get(11))) {
                frei = frei.minus(TmBetrag.parseStringOhneException(z.get(5)));
            }
        }
        // Only less than the row's amount is refused. For example, 10 in stock with 4 planned
        // elsewhere leaves 6, which is enough for 6 but not for 7.
        if (frei.istKleiner(TmBetrag.parseStringOhneException(zeile.get(5)))) {
            JOptionPane.showMessageDialog(con.getGui(), con.s("folgende_artikel_gibt_es_nicht_genug_im_bestand:") + "\n" + zeile.get(4), con.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The place id, name and path of the entry (fields 11 to 13) go into fields 7 to 9 of the
        // row.
        zeile.set(7, eintrag.get(11));
        zeile.set(8, eintrag.get(12));
        zeile.set(9, eintrag.get(13));
        // The row is handed on only when it is accepted. A refusal leaves the row unchanged and
        // does not call the listener.
        dl.updateListener(zeile);
    }
}
