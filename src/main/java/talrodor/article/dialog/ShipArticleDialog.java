/*
 * Modal dialog that plans and books the shipment of one document's open items from stock. While it
 * is built, it empties table 10023 and rebuilds it as a plan: for each row of table 10001 that has
 * documentId in column 3 and is not flagged "J", it checks the summed stock rows of table 760 for
 * that article and unit, then splits the needed amount into plan rows across those stock entries.
 * Items without enough stock are gathered into one error message. The ship action walks the plan,
 * reduces or removes the matching stock row, records a sold-article row, flags the item "J",
 * refreshes the article views, then hides the dialog and calls feldeGeaendert(3) on the parent.
 * The location and split actions edit a single selected plan row.
 */
package talrodor.article.dialog;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import talrodor.StockLocation;
import talrodor.artikel.MainFrame;
import talrodor.artikel2.ArticleTabPanel;
import talrodor.lieferschein.LieferscheinHelper;
import talrodor.stock.StockEntryDialog;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

public class ShipArticleDialog extends JDialog
    implements TmListenersInterface
{

    /**
     * Only the items of document documentId that are not yet flagged "J" are listed.
     */
    public ShipArticleDialog(Controller controller, int documentId, ShipmentController panel)
    {
        // The owner is the controller's main window, and the true flag makes the dialog modal, so
        // showing it blocks the caller until it is hidden or disposed.
        super(controller.getGui(), true);
        // Stays false until the end of the constructor, so isFormInitialisiert reports false while
        // the table is being filled.
        formInitialised = false;
        this.controller = controller;
        this.documentId = documentId;
        parentListener = panel;
        setTitle(controller.s("artikel_versenden"));
        // Must run before fillShipmentTable, which uses shipButton, articleTable, columnsButton
        // and rowCountLabel.
        initComponents();
        try
        {
            // Any exception while planning is reported through showUnerwartetenFehler, and the
            // dialog is still built and shown with whatever rows were planned.
            fillShipmentTable();
        }
        catch(Exception exception)
        {
            controller.showUnerwartetenFehler();
        }
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the packed dialog on screen; for example, a 1920-pixel-wide screen and a
        // 950-pixel-wide dialog give x = (1920 - 950) / 2 = 485.
        setLocation((dimension.width - getWidth()) / 2, (dimension.height - getHeight()) / 2);
        // close the dialog with the escape key
        getRootPane().registerKeyboardAction(new EscapeKeyListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        splitButton.setToolTipText(controller.s("lagerort_aendern"));
        shipButton.setText(controller.s("artikel_versenden"));
        locationButton.setText(controller.s("lagerplatz_aendern"));
        splitButton.setText(controller.s("teilen"));
        articleTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        // The column popup is still attached to columnsButton in fillShipmentTable, but the button
        // itself is not shown.
        columnsButton.setVisible(false);
        formInitialised = true;
    }

    private void initComponents()
    {
        shipButton = new JButton();
        tableScroll = new JScrollPane();
        articleTable = new JTable();
        columnsButton = new JButton();
        rowCountLabel = new JLabel();
        locationButton = new JButton();
        splitButton = new JButton();
        // Closing the window disposes the dialog, so it cannot be shown again afterwards.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        shipButton.setIcon(new ImageIcon(getClass().getResource("/left_right_24.png")));
        shipButton.setText("Erhalten");
        shipButton.addActionListener(new ShipButtonListener(this));
        articleTable.setModel(new DefaultTableModel(new Object[][] {
            {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String[] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        articleTable.setRowHeight(20);
        tableScroll.setViewportView(articleTable);
        columnsButton.setText("Columns");
        rowCountLabel.setText("[-]");
        locationButton.setText("Lagerplatz \u00e4ndern");
        // Both row buttons start disabled; the table selection listener enables them.
        locationButton.setEnabled(false);
        locationButton.addActionListener(new LocationButtonListener(this));
        splitButton.setText("Teilen");
        splitButton.setEnabled(false);
        splitButton.addActionListener(new SplitButtonListener(this));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table is at least 909 pixels wide and grows with the window; the location and split
        // buttons stay right-aligned above it, and the ship button is pushed to the right below
        // it.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 909, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup().addComponent(rowCountLabel).addGap(18, 18, 18).addComponent(columnsButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(shipButton))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(locationButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(splitButton))).addContainerGap()));
        // Vertically, the table keeps a fixed height of 352 pixels between the top button row and
        // the bottom row.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(splitButton)
                .addComponent(locationButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(shipButton)
                .addComponent(rowCountLabel).addComponent(columnsButton)).addContainerGap()));
        // Packing here fixes the dialog size before the constructor uses getWidth and getHeight to
        // centre it.
        pack();
    }

    /**
     * Linear search of table 10001 by row id; ship treats a null result as an error and stops
     * booking.
     */
    final DataboxZeile findRowById(int id)
    {
        for(Iterator iterator = controller.getData().getTabelle(10001, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile row;
            if((row = (DataboxZeile)iterator.next()).getId() == id)
            {
                return row;
            }
        }

        return null;
    }

    public boolean isFormInitialisiert()
    {
        if(formInitialised)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public void feldeGeaendert(int id)
    {
    }

    /**
     * Rebuilds the shipment plan in table 10023 and then binds articleTable to it; nothing is
     * written to stock here.
     */
    private void fillShipmentTable()
    {
        // setNichtPersistieren(true) is called on table 10023 before its rows are removed and
        // re-added.
        controller.getData().getTabelle(10023, 0).setNichtPersistieren(true);
        List list;
        // Removes from the last index down, so the indices still to be visited stay valid if each
        // removal shrinks this same list.
        for(int i = (list = controller.getData().getTabelle(10023, 0).getZeilen()).size() - 1; i >= 0; i--)
        {
            controller.getData().remove(10023, (DataboxZeile)list.get(i));
        }

        String missing = "";
        Iterator iterator = controller.getData().getTabelle(10001, 0).getZeilen().iterator();
        // This loop is a plain walk over the iterator: it breaks when no rows are left, and
        // continue moves on to the next row.
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            DataboxZeile item;
            // An item whose column 3 does not parse becomes -1, so it is matched only when
            // documentId is -1; items already flagged "J" are skipped.
            if(documentId == TmUtils.pars((item = (DataboxZeile)iterator.next()).get(3), -1) && !item.get(15).equals("J"))
            {
                int itemId = item.getId();
                int articleId = TmUtils.pars(item.get(4), -1);
                String number = item.get(6);
                String name = item.get(5);
                String unit = item.get(10);
                TmBetrag needed = TmBetrag.parseStringOhneException(item.get(9));
                // total stock of this article in this unit
                TmBetrag stock = new TmBetrag();
                for(Iterator iterator2 = controller.getData().getTabelle(760, 0).getZeilen().iterator(); iterator2.hasNext();)
                {
                    DataboxZeile entry;
                    // Stock rows are matched by comparing text, so column 4 must hold the article
                    // id in the same form that articleId + "" produces.
                    if((entry = (DataboxZeile)iterator2.next()).get(4).equals(articleId + "") && entry.get(10).equals(unit))
                    {
                        stock = stock.plus(TmBetrag.parseStringOhneException(entry.get(9)));
                    }
                }

                // not enough left in stock: remember the article for the error message
                // The available amount is the stock total minus what earlier items already claimed
                // in 10023. For example, a stock of 10 with 4 claimed and 7 needed lists the item
                // as short.
                if(needed.istGroesse(stock.minus(sumShippedAmount(articleId, unit))))
                {
                    // Each short item adds one line of the form name [amount unit], and continue
                    // leaves it out of the plan.
                    missing = missing + "\n" + item.get(5) + " [" + item.get(9) + " " + item.get(10) + "]";
                    continue;
                }
                // spread the required amount over the stock locations
                StockLocation location;
                // Each pass takes the first stock entry not yet used up by everything planned so
                // far, and the plan row added below is counted on the next pass. Example: needed
                // 7, entries A = 5 and B = 10, nothing claimed yet: the first pass plans 5 from A
                // and leaves needed at 2; the second pass skips A and plans 2 from B; needed
                // becomes 2 - 10 = -8 and the loop ends.
                for(; needed.istGroesse(new TmBetrag()); needed = needed.minus(location.getAmount()))
                {
                    location = findStockEntry(articleId, unit, sumShippedAmount(articleId, unit));
                    // Multiplying by 1 gives a new amount object, so the later change does not
                    // touch needed.
                    TmBetrag amount = needed.multiplizieren(1L);
                    // The planned amount is the smaller of what is still needed and what is still
                    // free at this entry.
                    if(location.getAmount().istKleiner(needed))
                    {
                        amount = location.getAmount().multiplizieren(1L);
                    }
                    // Plan row columns: 1 item id, 2 article id, 3 number, 4 name, 5 amount, 6
                    // unit, 7 location id, 8 location name, 9 location code; sumShippedAmount and
                    // ship read them by these indices.
                    DataboxZeile planRow = controller.newDto();
                    planRow.set(1, itemId + "");
                    planRow.set(2, articleId + "");
                    planRow.set(3, number);
                    planRow.set(4, name);
                    planRow.set(5, amount.toString());
                    planRow.set(6, unit);
                    planRow.set(7, location.getLocationId() + "");
                    planRow.set(8, location.getLocationName());
                    planRow.set(9, location.getLocationCode());
                    // Adding the row right away makes sumShippedAmount count it, both for the next
                    // pass and for later items of the same article and unit.
                    controller.getData().add(10023, planRow);
                }

            }
        } while(true);
        // All short items are shown in one message, which appears during construction, before the
        // dialog itself is visible.
        if(!missing.isEmpty())
        {
            JOptionPane.showMessageDialog(this, controller.s("folgende_artikel_gibt_es_nicht_genug_im_bestand:") + "\n" + missing, controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
        }
        // With an empty plan there is nothing to book, so shipping is disabled.
        if(controller.getData().getTabelle(10023, 0).getZeilen().isEmpty())
        {
            shipButton.setEnabled(false);
        }
        filterSettings = new PanelEinstellungListe_Filter_BenDef(controller);
        // changeLocation and splitRow use tableModel to turn a selected view row back into its
        // plan row.
        tableModel = TmTabelle.setTabMod(controller, 10023, 0, articleTable, filterSettings);
        TmTabelle.initEinstPopup(controller, columnsButton, 10023, 0, tableModel, articleTable);
        TmTabelle.setButtonsEnabled(articleTable, TmTabelle.initEinstPopup(controller, null, 10023, 0, tableModel, articleTable), null, null, null, null, null, null, columnsButton, null);
        if(rowCountLabel != null)
        {
            rowCountLabel.setText("[" + TmZahl.getZahlToString(controller, articleTable.getRowCount()) + "]");
        }
    }

    // first stock entry of the article whose amount is not yet used up by the given amount
    private StockLocation findStockEntry(int articleId, String unit, TmBetrag claimed)
    {
        for(Iterator iterator = controller.getData().getTabelle(760, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile entry;
            // Unparseable ids become -2 here, while item ids default to -1 in the caller, so two
            // unparseable ids never match each other.
            int entryArticleId = TmUtils.pars((entry = (DataboxZeile)iterator.next()).get(4), -2);
            int locationId = TmUtils.pars(entry.get(11), -2);
            if(entryArticleId == articleId && entry.get(10).equals(unit) && (claimed = claimed.minus(TmBetrag.parseString(entry.get(9)))).istKleiner(new TmBetrag()))
            {
                StockLocation location = new StockLocation();
                location.setLocationId(locationId);
                location.setLocationName(entry.get(12));
                location.setLocationCode(entry.get(13));
                claimed.setZeichen(1);
                location.setAmount(claimed);
                return location;
            }
        }

        return null;
    }

    /**
     * Total of column 5 over every plan row of this article and unit, across all items planned so
     * far.
     */
    private TmBetrag sumShippedAmount(int articleId, String unit)
    {
        TmBetrag sum = new TmBetrag();
        for(Iterator iterator = controller.getData().getTabelle(10023, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile row;
            if(TmUtils.pars((row = (DataboxZeile)iterator.next()).get(2), -1) == articleId && row.get(6).equals(unit))
            {
                sum = sum.plus(TmBetrag.parseStringOhneException(row.get(5)));
            }
        }

        return sum;
    }

    /**
     * Books every plan row in order and then hides the dialog.
     */
    static void ship(ShipArticleDialog dialog, ActionEvent event)
    {
        for(Iterator iterator = dialog.controller.getData().getTabelle(10023, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile planRow = (DataboxZeile)iterator.next();
            int itemId = TmUtils.pars(planRow.get(1), -1);
            int articleId = TmUtils.pars(planRow.get(2), -1);
            String unit = planRow.get(6);
            int locationId = TmUtils.pars(planRow.get(7), -2);
            TmBetrag amount = TmBetrag.parseStringOhneException(planRow.get(5));
            // stock entry at the chosen location that holds at least the shipped amount
            DataboxZeile entry = null;
            // Takes the first stock row at the planned location, with the same article and unit,
            // that still holds at least the planned amount.
            for(Iterator iterator1 = dialog.controller.getData().getTabelle(760, 0).getZeilen().iterator(); iterator1.hasNext();)
            {
                DataboxZeile candidate;
                if((candidate = (DataboxZeile)iterator1.next()).get(4).equals(articleId + "")
                        && candidate.get(10).equals(unit)
                        && candidate.get(11).equals(locationId + "")
                        && !TmBetrag.parseStringOhneException(candidate.get(9)).istKleiner(amount))
                {
                    entry = candidate;
                    break;
                }
            }

            // Stops at the first plan row with no usable stock row; rows already booked stay
            // booked, and the dialog stays open.
            if(entry == null)
            {
                dialog.controller.showUnerwartetenFehler();
                return;
            }
            TmBetrag held;
            // If the stock row holds exactly the planned amount, it is removed and the
            // sold-article row records its full amount with "0,00" remaining.
            if((held = TmBetrag.parseStringOhneException(entry.get(9))).istGleich(amount))
            {
                dialog.controller.getData().remove(760, entry);
                LieferscheinHelper.addSoldArticleRow(dialog.controller, entry.get(4), entry.get(6), entry.get(5),
                        dialog.documentId + "", entry.get(9), entry.get(10), "0,00",
                        entry.get(10), entry.get(11), entry.get(12), entry.get(13));
            } else
            {
                // The amount held is saved as text before column 9 is overwritten, so the booking
                // below can report both the old and the new value.
                String oldAmount = held.toString();
                try
                {
                    TmBetrag rest = held.minus(amount);
                    // Column 7 is recomputed as the rest times column 8; for example, held 10 and
                    // shipped 4 give a rest of 6, and a column 8 of 2,50 gives 15,00.
                    entry.set(7, rest.multiplizieren(TmBetrag.parseStringOhneException(entry.get(8))).toString());
                    entry.set(9, rest.toString());
                }
                catch(Exception exception)
                {
                    // A failure is only logged, and the stock row is still written back with
                    // whatever columns were already set.
                    Logger.getLogger(ShipArticleDialog.class.getName()).log(Level.SEVERE, null, exception);
                }
                dialog.controller.getData().updateTabelle(760, entry);
                // The booking records the old amount and the new amount now held in column 9.
                LieferscheinHelper.addSoldArticleRow(dialog.controller, entry.get(4), entry.get(6), entry.get(5),
                        dialog.documentId + "", oldAmount, entry.get(10), entry.get(9),
                        entry.get(10), entry.get(11), entry.get(12), entry.get(13));
            }
            DataboxZeile item;
            if((item = dialog.findRowById(itemId)) == null)
            {
                dialog.controller.showUnerwartetenFehler();
                return;
            }
            // The "J" flag keeps this item out of the plan the next time fillShipmentTable runs.
            item.set(15, "J");
            dialog.controller.getData().updateTabelle(10001, item);
            ((MainFrame)dialog.controller.getGui()).getArticleTab().refreshEditsFor(articleId + "");
            ArticleTabPanel.updateArticleTotals(dialog.controller, articleId + "");
        }

        // Hiding the modal dialog returns control to the code that opened it, and the parent is
        // then told with feldeGeaendert(3).
        dialog.setVisible(false);
        dialog.parentListener.feldeGeaendert(3);
    }

    /**
     * Does nothing unless exactly one row is selected; the selected plan row goes to the filter
     * dialog, along with a listener for edits.
     */
    static void changeLocation(ShipArticleDialog dialog, ActionEvent event)
    {
        int[] selected;
        if((selected = dialog.articleTable.getSelectedRows()).length == 1)
        {
            DataboxZeile row = dialog.tableModel.getObjNachIndex(selected[0]);
            LieferscheinHelper.showFilterDialog(dialog.controller, row, new EntryEditedListener(dialog));
        }
    }

    /**
     * Acts only when exactly one row is selected; updateListener is called directly once
     * StockEntryDialog's setVisible(true) returns.
     */
    static void splitRow(ShipArticleDialog dialog, ActionEvent event)
    {
        int[] selected;
        if((selected = dialog.articleTable.getSelectedRows()).length == 1)
        {
            DataboxZeile row = dialog.tableModel.getObjNachIndex(selected[0]);
            IListener listener = new EntryEditedListener(dialog);
            new StockEntryDialog(dialog.controller, row).setVisible(true);
            listener.updateListener(row);
        }
    }

    Controller controller;
    /**
     * Receives feldeGeaendert(3) after a successful shipment.
     */
    ShipmentController parentListener;
    /**
     * Only items of table 10001 that hold this id in column 3 are planned and later booked against
     * it.
     */
    int documentId;
    private boolean formInitialised;
    private PanelEinstellungListe_Filter_BenDef filterSettings;
    /**
     * Set in fillShipmentTable, so it stays null if planning fails before that point.
     */
    TabellenModell tableModel;
    private JButton shipButton;
    JButton splitButton;
    JButton locationButton;
    private JButton columnsButton;
    JLabel rowCountLabel;
    JTable articleTable;
    private JScrollPane tableScroll;
}
