/*
 * Tests the storage-place tree of LagerplatzAuswahlDialog over table 761. The first test filters
 * the tree, picks a place and checks the ItemNode handed to the listener: its text, its id and its
 * path in getExtra. The second test works the context menu through kontextmenue: it adds, refuses
 * and deletes places and renames a room. It then checks table 761, the chosen node and the names
 * and paths copied into the stock rows of table 760.
 */
package talrodor.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import static talrodor.SwingHilfe.antworte;
import static talrodor.SwingHilfe.finde;
import static talrodor.SwingHilfe.jetzt;
import static talrodor.SwingHilfe.meldung;
import static talrodor.SwingHilfe.tue;
import static talrodor.SwingHilfe.zeige;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import talrodor.LageController;
import talrodor.SwingHilfe;
import talrodor.TestDb;
import tmtemplate.databox.DataboxZeile;

/** Choosing a storage place in the tree dialog over table 761. */
@ExtendWith(SwingHilfe.class)
class LagerplatzAuswahlDialogTest {

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void filteredChoiceHandsNodeWithPathToListener() throws Exception {
        LageController c = TestDb.neu();
        TreeManager.upgradeStorageTables(c, 761, 0);
        List<Object> gewaehlt = new ArrayList<>();
        // Row counts are read on the event thread into this array, so the asserts run later on the
        // test thread.
        int[] zeilen = new int[2];

        LagerplatzAuswahlDialog d = oeffne(c, gewaehlt);
        zeilen[0] = jetzt(d.tree::getRowCount);
        // Filtering keeps the matching place plus its ancestors, so the tree shrinks from 6 to 3
        // rows.
        jetzt(() -> d.filterField.setText("Regal 2"));
        zeilen[1] = jetzt(d.tree::getRowCount);
        jetzt(() -> {
            // Row 2 of the filtered tree is Regal 2.
            d.tree.setSelectionRow(2);
            d.okButton.doClick();
        });

        assertEquals(6, zeilen[0], "Lager, Raum 1, Regal 1-3, Raum 2 expanded");
        assertEquals(3, zeilen[1], "Lager, Raum 1, Regal 2");
        assertEquals(1, gewaehlt.size());
        ItemNode node = (ItemNode) gewaehlt.get(0);
        assertEquals("Regal 2", node.getText());
        // The node's id is that of the 761 row whose field 1 is Regal 2.
        assertEquals(c.getData().getTabelle(761, 0).suchen(1, "Regal 2").getId(), node.getId());
        assertEquals("Lager\u2192Raum 1\u2192Regal 2", node.getExtra());
    }

    private static LagerplatzAuswahlDialog oeffne(LageController c, List<Object> gewaehlt) throws Exception {
        return zeige(() -> new LagerplatzAuswahlDialog(c, gewaehlt::add));
    }

    /** Right-clicks row of the tree and clicks the context-menu entry with the given index. */
    private static void kontextmenue(LagerplatzAuswahlDialog d, int row, int eintrag) {
        // The click lands 5 pixels into the row's bounds, so it hits that row.
        Rectangle r = d.tree.getRowBounds(row);
        // A right-button MOUSE_CLICKED with the popup-trigger flag set makes the tree open its
        // TreeActions menu.
        d.tree.dispatchEvent(new MouseEvent(d.tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
        JPopupMenu menu = finde(TreeActions.class, m -> true);
        // The menu is hidden before its item is clicked, so no open popup is left behind for the
        // next step.
        menu.setVisible(false);
        ((JMenuItem) menu.getComponent(eintrag)).doClick();
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void contextMenuAddsAndDeletesPlacesButKeepsUsedOnes() throws Exception {
        LageController c = TestDb.neu();
        TreeManager.upgradeStorageTables(c, 761, 0);
        // Before the dialog opens, the tree rows are Lager 0, Raum 1 1, Regal 1 2, Regal 2 3,
        // Regal 3 4 and Raum 2 5.
        DataboxZeile raum2 = c.getData().getTabelle(761, 0).suchen(1, "Raum 2");
        DataboxZeile regal3 = c.getData().getTabelle(761, 0).suchen(1, "Regal 3");
        DataboxZeile bestand = c.newDto();
        // Stock on Regal 3 is what makes its deletion below refused.
        bestand.set(11, "" + regal3.getId());
        c.getData().add(760, bestand);
        // A stock row on Raum 1 itself, used to check that renaming updates both this row and the
        // rows below it.
        DataboxZeile raum1Bestand = SwingHilfe.zeile(c, 760, 11, c.getData().getTabelle(761, 0).suchen(1, "Raum 1").getId());
        List<Object> gewaehlt = new ArrayList<>();

        LagerplatzAuswahlDialog d = oeffne(c, gewaehlt);
        tue(() -> kontextmenue(d, 5, 0));                              // Raum 2: new place below
        antworte("Regal 4", JOptionPane.OK_OPTION);
        tue(() -> kontextmenue(d, 4, 3));                              // Regal 3 holds stock: refused
        meldung();
        tue(() -> kontextmenue(d, 1, 3));                              // Raum 1 has places below: refused
        meldung();
        tue(() -> kontextmenue(d, 2, 1));                              // beside Regal 1
        antworte("Fach", JOptionPane.OK_OPTION);
        // The new Fach is selected after it is added, so its row is found through the selection
        // path.
        tue(() -> kontextmenue(d, d.tree.getRowForPath(d.tree.getSelectionPath()), 3));  // delete Fach
        antworte(null, JOptionPane.YES_OPTION);
        tue(() -> kontextmenue(d, 1, 2));                              // rename Raum 1: its stock and the stock below follow
        antworte("Raum 1 oben", JOptionPane.OK_OPTION);
        jetzt(() -> {
            // After the rename, row 6 is Regal 4 under Raum 2.
            d.tree.setSelectionRow(6);
            d.okButton.doClick();
        });

        // Read through a new controller, so the checks see stored rows; 6 places + Regal 4 = 7,
        // because Fach was added and deleted.
        List<DataboxZeile> plaetze = new LageController("tm02_lage", "V2.01.11").getData().getTabelle(761, 0).getZeilen();
        assertEquals(7, plaetze.size());
        DataboxZeile neu = plaetze.get(6);
        assertEquals("Regal 4", neu.get(1));
        // Field 0 holds the parent's id, so Regal 4 hangs under Raum 2.
        assertEquals("" + raum2.getId(), neu.get(0));
        ItemNode node = (ItemNode) gewaehlt.get(0);
        assertEquals(neu.getId(), node.getId());
        assertEquals("Lager\u2192Raum 2\u2192Regal 4", node.getExtra());
        // Field 12 holds the place name and field 13 the path; Regal 3 keeps its name but gets the
        // new path.
        assertEquals(List.of("Raum 1 oben", "Lager\u2192Raum 1 oben", "Regal 3", "Lager\u2192Raum 1 oben\u2192Regal 3"),
                List.of(raum1Bestand.get(12), raum1Bestand.get(13), bestand.get(12), bestand.get(13)));
    }
}
