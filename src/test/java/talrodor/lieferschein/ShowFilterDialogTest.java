package talrodor.lieferschein;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static talrodor.SwingHilfe.antworte;
import static talrodor.SwingHilfe.finde;
import static talrodor.SwingHilfe.spaeter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import talrodor.LageController;
import talrodor.Tabellen760Und10007;
import talrodor.TestDb;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;

/** Changing the storage place of a shipping row (10023) to another stock entry (760) of its article. */
class ShowFilterDialogTest {

    private static void eintrag(Controller c, String artikel, String anzahl, String einheit, String platzId, String platz) {
        DataboxZeile z = c.newDto();
        z.set(4, artikel);
        z.set(9, anzahl);
        z.set(10, einheit);
        z.set(11, platzId);
        z.set(12, platz);
        z.set(13, "Lager\u2192" + platz);
        c.getData().add(760, z);
    }

    /** Opens the list for the row, checks it shows the article's entries in the row's unit, picks place. */
    private static void waehle(Controller c, DataboxZeile zeile, List<Object> weiter, String platz, boolean zuWenig) throws Exception {
        List<Integer> zeilen = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            spaeter(() -> {
                JTable t = finde(JTable.class, x -> x.getModel() instanceof TabellenModell);
                TabellenModell m = (TabellenModell) t.getModel();
                zeilen.add(t.getRowCount());
                for (int i = 0; i < t.getRowCount(); i++)
                    if (m.getObjNachIndex(t.convertRowIndexToModel(i)).get(12).equals(platz))
                        t.setRowSelectionInterval(i, i);
                if (zuWenig)
                    antworte(null, JOptionPane.OK_OPTION);
                finde(JButton.class, b -> b.getText().equals(c.s("auswaehlen"))).doClick();
            });
            LieferscheinHelper.showFilterDialog(c, zeile, weiter::add);
        });
        assertEquals(List.of(2), zeilen);
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void chosenStockEntryBecomesThePlaceOfTheShippingRow() throws Exception {
        LageController c = TestDb.neu();
        Tabellen760Und10007.upgradeTables(c, 760, 2);
        eintrag(c, "7", "2,00", "Stück", "11", "Regal 1");
        eintrag(c, "7", "9,00", "Stück", "12", "Regal 2");
        eintrag(c, "7", "9,00", "Karton", "13", "Regal 3");
        eintrag(c, "8", "9,00", "Stück", "14", "Regal 4");
        DataboxZeile zeile = c.newDto();
        zeile.set(2, "7");
        zeile.set(5, "5,00");
        zeile.set(6, "Stück");
        zeile.set(7, "11");
        zeile.set(8, "Regal 1");
        List<Object> weiter = new ArrayList<>();

        waehle(c, zeile, weiter, "Regal 1", true);
        assertEquals(0, weiter.size(), "an entry holding less than the row is refused");
        assertEquals("11", zeile.get(7));

        waehle(c, zeile, weiter, "Regal 2", false);
        assertEquals(List.of(zeile), weiter);
        assertEquals("12", zeile.get(7));
        assertEquals("Regal 2", zeile.get(8));
        assertEquals("Lager\u2192Regal 2", zeile.get(9));
    }
}
