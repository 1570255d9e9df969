package talrodor.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import talrodor.LageController;
import talrodor.artikel.MainFrame;
import talrodor.artikel2.ArticleTabPanel;
import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Stock tab: the stock entries of all articles (table 760). Entries are added, changed and
 * deleted through PositionDialog; each change is logged in the movement journal and the totals
 * of its article are recomputed, as in the articles tab.
 */
@SuppressWarnings("serial")
public final class StockTab extends JPanel {

    private LageController controller;
    private JTable tabelle = new JTable();
    private TabellenModell tabellenModell;

    public StockTab(LageController controller) {
        super(new BorderLayout());
        this.controller = controller;

        JButton hinzufuegenButton = button("/add 24-24.png", "hinzufuegen");
        JButton loeschenButton = button("/delete_24-24.png", "loeschen");
        JButton aendernButton = button("/Edit 24-24.png", "aendern");
        JButton einstellungenButton = button("/einst24.png", "einstellungen");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(hinzufuegenButton);
        buttonPanel.add(loeschenButton);
        buttonPanel.add(aendernButton);
        buttonPanel.add(einstellungenButton);
        add(buttonPanel, BorderLayout.NORTH);
        add(new JScrollPane(tabelle), BorderLayout.CENTER);

        tabellenModell = TmTabelle.setTabMod(controller, 760, 1, tabelle, null);
        hinzufuegenButton.addActionListener(e -> hinzufuegen());
        loeschenButton.addActionListener(e -> loeschen());
        aendernButton.addActionListener(e -> aendern());
        TmTabelle.initEinstPopup(controller, einstellungenButton, 760, 1, tabellenModell, tabelle);
        TmTabelle.setButtonsEnabled(tabelle,
                TmTabelle.initEinstPopup(controller, null, 760, 1, tabellenModell, tabelle),
                hinzufuegenButton, hinzufuegenButton.getToolTipText(),
                loeschenButton, loeschenButton.getToolTipText(),
                aendernButton, aendernButton.getToolTipText(),
                einstellungenButton, einstellungenButton.getToolTipText());

        // Stock also changes in the other tabs, so the list is reloaded whenever it is shown.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                TmTabelle.refreshTabelle(tabellenModell, null, tabelle);
            }
        });
    }

    private JButton button(String icon, String tip) {
        JButton b = new JButton(new ImageIcon(getClass().getResource(icon)));
        b.setToolTipText(controller.s(tip));
        return b;
    }

    /**
     * A new entry: the dialog opens the article search itself and shows itself once an article
     * is chosen.
     */
    final void hinzufuegen() {
        new PositionDialog(controller, new EntryListener(null), null, -1, "", "", -1);
    }

    final void aendern() {
        if (tabelle.getSelectedRowCount() != 1) {
            return;
        }
        DataboxZeile z = tabellenModell.getObjNachIndex(tabelle.getSelectedRow());
        // The dialog changes the row in place, so the old values are kept for the journal first.
        String[] alt = {z.get(9), z.get(10), z.get(11), z.get(12), z.get(13)};
        new PositionDialog(controller, new EntryListener(alt), z, TmUtils.pars(z.get(4), -1),
                z.get(6), z.get(5), -1).setVisible(true);
    }

    final void loeschen() {
        int[] sel = tabelle.getSelectedRows();
        if (sel.length == 0 || JOptionPane.showConfirmDialog(controller.getGui(),
                controller.s("wirklich_loeschen?"), controller.s("loeschen"),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        List<DataboxZeile> rows = new ArrayList<DataboxZeile>();
        for (int i : sel) {
            rows.add(tabellenModell.getObjNachIndex(i));
        }
        for (DataboxZeile z : rows) {
            controller.getData().remove(760, z);
            LieferscheinHelper.addDeletedArticleRow(controller, z.get(4), z.get(6), z.get(5),
                    z.get(9), z.get(10), z.get(11), z.get(12), z.get(13));
            geaendert(z.get(4));
        }
    }

    /**
     * Reloads the list, recomputes the article's totals and refreshes its open edit tab.
     */
    private void geaendert(String artikelId) {
        TmTabelle.refreshTabelle(tabellenModell, null, tabelle);
        ArticleTabPanel.updateArticleTotals(controller, artikelId);
        ((MainFrame) controller.getGui()).getArticleTab().refreshEditsFor(artikelId);
    }

    /**
     * Stores the entry PositionDialog hands back: alt holds the old quantity, unit and place
     * (id, name, path) of a changed entry, or is null for a new one.
     */
    private final class EntryListener implements IListener {

        private String[] alt;

        EntryListener(String[] alt) {
            this.alt = alt;
        }

        @Override
        public void updateListener(Object o) {
            DataboxZeile z = (DataboxZeile) o;
            if (alt == null) {
                controller.getData().add(760, z);
                LieferscheinHelper.addManuallyAddedArticleRow(controller, z.get(4), z.get(6),
                        z.get(5), z.get(9), z.get(10), z.get(11), z.get(12), z.get(13));
            } else {
                controller.getData().updateTabelle(760, z);
                LieferscheinHelper.addChangedArticleRow(controller, z.get(4), z.get(6), z.get(5),
                        alt[0], alt[1], z.get(9), z.get(10), alt[2], alt[3], alt[4],
                        z.get(11), z.get(12), z.get(13));
            }
            geaendert(z.get(4));
        }
    }
}
