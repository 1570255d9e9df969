package talrodor.artikel.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import talrodor.LageController;
import talrodor.artikel.MainFrame;
import talrodor.artikel2.Lagerbuchung;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmUtils;

/**
 * Stock tab: the stock entries of all articles (table 760). Entries are added, changed and
 * deleted through PositionDialog and booked by Lagerbuchung, as in the articles tab.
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

        // Table 760 in variant 1; both popup calls below use the same table and variant.
        tabellenModell = TmTabelle.setTabMod(controller, 760, 1, tabelle, null);
        hinzufuegenButton.addActionListener(e -> hinzufuegen());
        loeschenButton.addActionListener(e -> loeschen());
        aendernButton.addActionListener(e -> aendern());
        TmTabelle.initEinstPopup(controller, einstellungenButton, 760, 1, tabellenModell, tabelle);
        // setButtonsEnabled gets its own popup instance, built without a button.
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
        // Every icon path must exist on the classpath. Otherwise getResource returns null and the
        // ImageIcon constructor fails.
        JButton b = new JButton(new ImageIcon(getClass().getResource(icon)));
        b.setToolTipText(controller.s(tip));
        return b;
    }

    /**
     * A new entry: the dialog opens the article search itself and shows itself once an article
     * is chosen.
     */
    final void hinzufuegen() {
        new PositionDialog(controller, new Lagerbuchung(controller, null, this::geaendert), null, -1, "", "", -1);
    }

    final void aendern() {
        // Only exactly one selected row is edited; none or several do nothing.
        if (tabelle.getSelectedRowCount() != 1) {
            return;
        }
        DataboxZeile z = tabellenModell.getObjNachIndex(tabelle.getSelectedRow());
        // Field 4 goes in as a number, defaulting to -1, followed by fields 6 and 5 in that order.
        new PositionDialog(controller, new Lagerbuchung(controller, z, this::geaendert), z, TmUtils.pars(z.get(4), -1),
                z.get(6), z.get(5), -1).setVisible(true);
    }

    final void loeschen() {
        // Deleting reports back through geaendert, just as the dialogs do.
        Lagerbuchung.loeschen(controller, controller.getGui(), tabelle, tabellenModell, this::geaendert);
    }

    /**
     * Reloads the list and refreshes the open edit tab of the article whose stock was booked.
     */
    private void geaendert(String artikelId) {
        TmTabelle.refreshTabelle(tabellenModell, null, tabelle);
        ((MainFrame) controller.getGui()).getArticleTab().refreshEditsFor(artikelId);
    }
}
