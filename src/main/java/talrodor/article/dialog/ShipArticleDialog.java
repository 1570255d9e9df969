package talrodor.article.dialog;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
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

/**
 * Modal dialog that lists the stock locations each unshipped item of one document is taken from,
 * and books the shipment.
 */
public class ShipArticleDialog extends JDialog
    implements TmListenersInterface
{

    /**
     * The int argument is the document id; only its items that are not yet flagged "J" are listed.
     */
    public ShipArticleDialog(Controller controller1, int i, ShipmentController panel)
    {
        super(controller1.getGui(), true);
        formInitialised = false;
        controller = controller1;
        documentId = i;
        parentListener = panel;
        setTitle(controller.s("artikel_versenden"));
        initComponents();
        // A failure while filling the table shows the generic error but still opens the dialog,
        // possibly with a partial table.
        try
        {
            fillShipmentTable();
        }
        catch(Exception exception)
        {
            controller.showUnerwartetenFehler();
        }
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((dimension.width - getWidth()) / 2, (dimension.height - getHeight()) / 2);
        // close the dialog with the escape key
        EscapeKeyListener escapekeylistener = new EscapeKeyListener(this);
        // Key code 27 is Escape, and condition 2 fires while the dialog window has focus.
        KeyStroke keystroke = KeyStroke.getKeyStroke(27, 0);
        getRootPane().registerKeyboardAction(escapekeylistener, keystroke, 2);
        splitButton.setToolTipText(controller.s("lagerort_aendern"));
        receivedButton.setText(controller.s("artikel_versenden"));
        locationButton.setText(controller.s("lagerplatz_aendern"));
        splitButton.setText(controller.s("teilen"));
        articleTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        columnsButton.setVisible(false);
        // Set last so that isFormInitialisiert reports false while construction is still running.
        formInitialised = true;
    }

    private void initComponents()
    {
        new ButtonGroup();
        receivedButton = new JButton();
        tableScroll = new JScrollPane();
        articleTable = new JTable();
        columnsButton = new JButton();
        rowCountLabel = new JLabel();
        locationButton = new JButton();
        splitButton = new JButton();
        // Mode 2 disposes the dialog when its window is closed.
        setDefaultCloseOperation(2);
        receivedButton.setIcon(new ImageIcon(getClass().getResource("/left_right_24.png")));
        receivedButton.setText("Erhalten");
        receivedButton.addActionListener(new ShipButtonListener(this));
        // Placeholder model; fillShipmentTable replaces it with the table model for table 10023.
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
        GroupLayout grouplayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(grouplayout);
        grouplayout.setHorizontalGroup(grouplayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(grouplayout.createSequentialGroup().addContainerGap()
                .addGroup(grouplayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tableScroll, -1, 909, 32767)
                .addGroup(grouplayout.createSequentialGroup().addComponent(rowCountLabel).addGap(18, 18, 18).addComponent(columnsButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(receivedButton))
                .addGroup(GroupLayout.Alignment.TRAILING,
                grouplayout.createSequentialGroup().addGap(0, 0, 32767).addComponent(locationButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(splitButton))).addContainerGap()));
        grouplayout.setVerticalGroup(grouplayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(grouplayout.createSequentialGroup().addContainerGap()
                .addGroup(grouplayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(splitButton)
                .addComponent(locationButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tableScroll, -2, 352, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(grouplayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(receivedButton)
                .addComponent(rowCountLabel).addComponent(columnsButton)).addContainerGap()));
        pack();
    }

    /**
     * Linear search of table 10001 by row id; returns null when no row matches.
     */
    final DataboxZeile findRowById(int i)
    {
        for(Iterator iterator = controller.getData().getTabelle(10001, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile databoxzeile;
            if((databoxzeile = (DataboxZeile)iterator.next()).getId() == i)
            {
                return databoxzeile;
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

    public void feldeGeaendert(int i)
    {
    }

    /**
     * Rebuilds table 10023 from scratch and spreads each open item of the document over stock
     * entries of table 760.
     */
    private void fillShipmentTable()
    {
        // Marks table 10023 as not persisted before clearing it, so the removals below are kept in
        // memory only.
        controller.getData().getTabelle(10023, 0).setNichtPersistieren(true);
        List list;
        // Removes rows from the end so that the indices still to be visited stay valid while the
        // list shrinks.
        for(int i = (list = controller.getData().getTabelle(10023, 0).getZeilen()).size() - 1; i >= 0; i--)
        {
            DataboxZeile databoxzeile = (DataboxZeile)list.get(i);
            controller.getData().remove(10023, databoxzeile);
        }

        String s = "";
        Iterator iterator = controller.getData().getTabelle(10001, 0).getZeilen().iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            DataboxZeile databoxzeile1;
            // Skips items of other documents and items already flagged "J", meaning shipped.
            if(documentId == TmUtils.pars((databoxzeile1 = (DataboxZeile)iterator.next()).get(3), -1) && !((String)databoxzeile1.get(15)).equals("J"))
            {
                int k = databoxzeile1.getId();
                int j = TmUtils.pars(databoxzeile1.get(4), -1);
                String s1 = databoxzeile1.get(6);
                String s2 = databoxzeile1.get(5);
                TmBetrag tmbetrag;
                String s3 = databoxzeile1.get(10);
                String s4 = s3;
                tmbetrag = TmBetrag.parseStringOhneException(databoxzeile1.get(9));
                int l = j;
                // total stock of this article in this unit
                TmBetrag tmbetrag1 = new TmBetrag();
                for(Iterator iterator2 = controller.getData().getTabelle(760, 0).getZeilen().iterator(); iterator2.hasNext();)
                {
                    DataboxZeile databoxzeile3;
                    if((databoxzeile3 = (DataboxZeile)iterator2.next()).get(4).equals((new StringBuilder()).append(l).toString()) && ((String)databoxzeile3.get(10)).equals(s4))
                    {
                        tmbetrag1 = tmbetrag1.plus(TmBetrag.parseStringOhneException((String)databoxzeile3.get(9)));
                    }
                }

                // not enough left in stock: remember the article for the error message
                TmBetrag tmbetrag2;
                // The available amount is the stock total minus what earlier items already claimed
                // in 10023. For example, a stock of 10 with 4 claimed and 7 needed lists the item
                // as short.
                if(tmbetrag.istGroesse(tmbetrag2 = tmbetrag1.minus(sumShippedAmount(l, s4))))
                {
                    s = (new StringBuilder()).append(s).append("\n").append(databoxzeile1.get(5)).append(" [").append(databoxzeile1.get(9)).append(" ").append(databoxzeile1.get(10)).append("]").toString();
                    continue;
                }
                // spread the required amount over the stock locations
                StockLocation stocklocation;
                // Each pass books at most the remaining free amount of one stock entry, until the
                // need reaches zero. For example, a need of 7 against entries of 5 and 3 books 5,
                // then 2.
                for(; tmbetrag.istGroesse(new TmBetrag()); tmbetrag = tmbetrag.minus(stocklocation.getAmount()))
                {
                    // The amount already claimed is recalculated every pass, because the previous
                    // pass added a row to 10023.
                    stocklocation = findStockEntry(j, s3, sumShippedAmount(j, s3));
                    // Multiplying by 1 gives a new amount object, so the later change does not
                    // touch tmbetrag.
                    TmBetrag tmbetrag3 = tmbetrag.multiplizieren(1L);
                    if(stocklocation.getAmount().istKleiner(tmbetrag))
                    {
                        tmbetrag3 = stocklocation.getAmount().multiplizieren(1L);
                    }
                    DataboxZeile databoxzeile2;
                    (databoxzeile2 = controller.newDto()).set(1, (new StringBuilder()).append(k).toString());
                    databoxzeile2.set(2, (new StringBuilder()).append(j).toString());
                    databoxzeile2.set(3, s1);
                    databoxzeile2.set(4, s2);
                    databoxzeile2.set(5, tmbetrag3.toString());
                    databoxzeile2.set(6, s3);
                    databoxzeile2.set(7, (new StringBuilder()).append(stocklocation.getLocationId()).toString());
                    databoxzeile2.set(8, stocklocation.getLocationName());
                    databoxzeile2.set(9, stocklocation.getLocationCode());
                    controller.getData().add(10023, databoxzeile2);
                }

            }
        } while(true);
        // Short items get no rows; they are listed in one error message after the loop.
        if(!s.isEmpty())
        {
            JOptionPane.showMessageDialog(this, (new StringBuilder(String.valueOf(controller.s("folgende_artikel_gibt_es_nicht_genug_im_bestand:")))).append("\n").append(s).toString(), controller.s("fehler"), 0);
        }
        // With nothing to ship, the ship button is disabled so that an empty booking cannot be
        // confirmed.
        if(controller.getData().getTabelle(10023, 0).getZeilen().isEmpty())
        {
            receivedButton.setEnabled(false);
        }
        JTable jtable;
        JButton jbutton;
        JLabel jlabel;
        jtable = articleTable;
        jbutton = columnsButton;
        jlabel = rowCountLabel;
        filterSettings = new PanelEinstellungListe_Filter_BenDef(controller);
        tableModel = TmTabelle.setTabMod(controller, 10023, 0, jtable, filterSettings);
        TmTabelle.initEinstPopup(controller, jbutton, 10023, 0, tableModel, jtable);
        TmTabelle.setButtonsEnabled(jtable, TmTabelle.initEinstPopup(controller, null, 10023, 0, tableModel, jtable), null, null, null, null, null, null, jbutton, null);
        if(jlabel != null)
        {
            // Shows the row count in brackets, formatted for the controller's locale.
            jlabel.setText((new StringBuilder("[")).append(TmZahl.getZahlToString(controller, jtable.getRowCount())).append("]").toString());
        }
    }

    // first stock entry of the article whose amount is not yet used up by the given amount
    private StockLocation findStockEntry(int i, String s, TmBetrag tmbetrag)
    {
        for(Iterator iterator = controller.getData().getTabelle(760, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile databoxzeile;
            int j = TmUtils.pars((databoxzeile = (DataboxZeile)iterator.next()).get(4), -2);
            int k = TmUtils.pars(databoxzeile.get(11), -2);
            // Unlike the callers, parseString is used here, which may throw on an unreadable
            // amount.
            if(j == i && ((String)databoxzeile.get(10)).equals(s) && (tmbetrag = tmbetrag.minus(TmBetrag.parseString(databoxzeile.get(9)))).istKleiner(new TmBetrag()))
            {
                StockLocation stocklocation = new StockLocation();
                stocklocation.setLocationId(k);
                stocklocation.setLocationName((String)databoxzeile.get(12));
                stocklocation.setLocationCode((String)databoxzeile.get(13));
                // The running difference is negative at this point, so forcing the sign to
                // positive turns it into the remaining free amount.
                tmbetrag.setZeichen(1);
                stocklocation.setAmount(tmbetrag);
                return stocklocation;
            }
        }

        // Returns null when the claim covers all matching stock; the caller then fails when it
        // reads the amount.
        return null;
    }

    /**
     * Sum of amounts in table 10023 already assigned to the given article and unit.
     */
    private TmBetrag sumShippedAmount(int i, String s)
    {
        TmBetrag tmbetrag = new TmBetrag();
        for(Iterator iterator = controller.getData().getTabelle(10023, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile databoxzeile;
            if(TmUtils.pars((databoxzeile = (DataboxZeile)iterator.next()).get(2), -1) == i && ((String)databoxzeile.get(6)).equals(s))
            {
                tmbetrag = tmbetrag.plus(TmBetrag.parseStringOhneException((String)databoxzeile.get(5)));
            }
        }

        return tmbetrag;
    }

    /**
     * Ship action: for each planned row it reduces or deletes the matching stock entry, books the
     * movement and flags the item as shipped.
     */
    static void access$300(ShipArticleDialog dialog, ActionEvent event)
    {
        for(Iterator iterator = dialog.controller.getData().getTabelle(10023, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile databoxzeile = (DataboxZeile)iterator.next();
            int i = TmUtils.pars(databoxzeile.get(1), -1);
            int j = TmUtils.pars(databoxzeile.get(2), -1);
            String s = databoxzeile.get(6);
            int k = TmUtils.pars(databoxzeile.get(7), -2);
            TmBetrag tmbetrag = TmBetrag.parseStringOhneException(databoxzeile.get(5));
            // stock entry at the chosen location that holds at least the shipped amount
            DataboxZeile databoxzeile1 = null;
            // Picks the first entry of the same article, unit and location that holds at least the
            // planned amount.
            for(Iterator iterator1 = dialog.controller.getData().getTabelle(760, 0).getZeilen().iterator(); iterator1.hasNext();)
            {
                DataboxZeile databoxzeile2;
                if((databoxzeile2 = (DataboxZeile)iterator1.next()).get(4).equals((new StringBuilder()).append(j).toString())
                        && databoxzeile2.get(10).equals((new StringBuilder()).append(s).toString())
                        && databoxzeile2.get(11).equals((new StringBuilder()).append(k).toString())
                        && !TmBetrag.parseStringOhneException(databoxzeile2.get(9)).istKleiner(tmbetrag))
                {
                    databoxzeile1 = databoxzeile2;
                    break;
                }
            }

            if(databoxzeile1 == null)
            {
                // Stops at the first row without stock, so rows handled before it stay booked and
                // the dialog stays open.
                dialog.controller.showUnerwartetenFehler();
                return;
            }
            TmBetrag tmbetrag1;
            // An entry used up exactly is removed and booked with a new amount of "0,00";
            // otherwise it is reduced below.
            if((tmbetrag1 = TmBetrag.parseStringOhneException(databoxzeile1.get(9))).istGleich(tmbetrag))
            {
                dialog.controller.getData().remove(760, databoxzeile1);
                LieferscheinHelper.addSoldArticleRow(dialog.controller, databoxzeile1.get(4), databoxzeile1.get(6), databoxzeile1.get(5),
                        (new StringBuilder()).append(dialog.documentId).toString(), databoxzeile1.get(9), databoxzeile1.get(10), "0,00",
                        databoxzeile1.get(10), databoxzeile1.get(11), databoxzeile1.get(12), databoxzeile1.get(13));
            } else
            {
                String s1 = tmbetrag1.toString();
                try
                {
                    TmBetrag tmbetrag2 = tmbetrag1.minus(tmbetrag);
                    // Column 7 is recomputed as the remaining amount times the factor in column 8,
                    // and column 9 takes the remaining amount.
                    databoxzeile1.set(7, tmbetrag2.multiplizieren(TmBetrag.parseStringOhneException(databoxzeile1.get(8))).toString());
                    databoxzeile1.set(9, tmbetrag2.toString());
                }
                catch(Exception exception)
                {
                    Logger.getLogger(ShipArticleDialog.class.getName()).log(Level.SEVERE, null, exception);
                }
                dialog.controller.getData().updateTabelle(760, databoxzeile1);
                // The booking records the old amount s1 and the new amount now held in column 9.
                LieferscheinHelper.addSoldArticleRow(dialog.controller, databoxzeile1.get(4), databoxzeile1.get(6), databoxzeile1.get(5),
                        (new StringBuilder()).append(dialog.documentId).toString(), s1, databoxzeile1.get(10), databoxzeile1.get(9),
                        databoxzeile1.get(10), databoxzeile1.get(11), databoxzeile1.get(12), databoxzeile1.get(13));
            }
            DataboxZeile databoxzeile3;
            if((databoxzeile3 = dialog.findRowById(i)) == null)
            {
                dialog.controller.showUnerwartetenFehler();
                return;
            }
            // Flagging the item "J" excludes it from the next fill of this dialog.
            databoxzeile3.set(15, "J");
            dialog.controller.getData().updateTabelle(10001, databoxzeile3);
            ((MainFrame)dialog.controller.getGui()).getArticleTab().refreshEditsFor((new StringBuilder()).append(j).toString());
            ArticleTabPanel.updateArticleTotals(dialog.controller, (new StringBuilder()).append(j).toString());
        }

        dialog.setVisible(false);
        // The parent is notified with code 3 only after all rows have been handled.
        dialog.parentListener.feldeGeaendert(3);
    }

    /**
     * Acts only when exactly one row is selected; the edited row is passed back through
     * EntryEditedListener.
     */
    static void access$400(ShipArticleDialog dialog, ActionEvent event)
    {
        int ai[];
        if((ai = dialog.articleTable.getSelectedRows()).length == 1)
        {
            DataboxZeile databoxzeile = dialog.tableModel.getObjNachIndex(ai[0]);
            LieferscheinHelper.showFilterDialog(dialog.controller, databoxzeile, new EntryEditedListener(dialog));
        }
    }

    /**
     * The entry dialog is modal, so the listener runs after it closes and refreshes the same row.
     */
    static void access$500(ShipArticleDialog dialog, ActionEvent event)
    {
        int ai[];
        if((ai = dialog.articleTable.getSelectedRows()).length == 1)
        {
            DataboxZeile databoxzeile = dialog.tableModel.getObjNachIndex(ai[0]);
            Controller controller1 = dialog.controller;
            IListener ilistener = new EntryEditedListener(dialog);
            (new StockEntryDialog(controller1, databoxzeile)).setVisible(true);
            ilistener.updateListener(databoxzeile);
        }
    }

    Controller controller;
    ShipmentController parentListener;
    int documentId;
    private boolean formInitialised;
    private PanelEinstellungListe_Filter_BenDef filterSettings;
    TabellenModell tableModel;
    private JButton receivedButton;
    JButton splitButton;
    JButton locationButton;
    private JButton columnsButton;
    JLabel rowCountLabel;
    JTable articleTable;
    private JScrollPane tableScroll;
}
