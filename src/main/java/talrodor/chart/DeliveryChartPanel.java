/*
 * Builds three JFreeChart pie charts from the controller's data tables and places them in the top
 * row of a 2-by-3 grid whose bottom row holds empty panels. refresh draws the delivery-group chart
 * into chartPanel, then calls drawSupplierStatus for statusPanel and drawDeliveryStatus for
 * paymentPanel, in that order. All three steps run inside one try block, so an exception is logged
 * and skips every chart after it. Each chart follows the same path: group table rows into a
 * HashMap of TmMapBetrag by one column, turn the list from getListeSortNachBetrDesc into a
 * DefaultPieDataset with shortened names, then swap a fresh ChartPanel into the target panel. The
 * first two charts add an equal amount per row; the third sums a parsed amount per paid or unpaid
 * bucket.
 */
package talrodor.chart;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.RectangleEdge;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmMapBetrag;

/**
 * Construction leaves all six grid cells empty; the charts appear only once refresh runs.
 */
public class DeliveryChartPanel extends javax.swing.JPanel {
    /**
     * Supplies the data tables, the s texts used for titles and slice names, and the optional
     * font. It is assigned after initComponents and is needed by every chart method.
     */
    private Controller controller;
    /**
     * Static, so a single value is shared by all instances; each constructor overwrites it with
     * its s("lieferungen") text, and the panel built last decides the value.
     */
    public static String title;
    
    /**
     * Creates new form DeliveryChartPanel
     */
    public DeliveryChartPanel(EvaluationPanel firmenstatistikPanel, Controller controller) {
        // initComponents runs first so that chartPanel, statusPanel and paymentPanel exist before
        // refresh can reach them.
        initComponents();
        this.controller = controller;
        title = controller.s("lieferungen");
    }

    /**
     * Rebuilds all three charts from the current table contents on each call; old chart panels are
     * removed and replaced, not updated. Any exception is logged at SEVERE and swallowed, so the
     * caller never sees it.
     */
    public final void refresh()
    {
        try {
            // The group chart goes into the first cell of the top row.
            JPanel panel = chartPanel;

            // Keys are the raw column text; names are shortened only when the dataset is filled,
            // so grouping uses the full value.
            Map<String, TmMapBetrag> map = new HashMap<String, TmMapBetrag>();
 
            List<DataboxZeile> zeilen;
            // drawSupplierStatus reads table 730 again and groups the same rows by column 13
            // instead of 12.
            zeilen = controller.getData().getTabelle(730,0).getZeilen();
            
            for (DataboxZeile zeile : zeilen)
            {
                String gruppe = zeile.get(12);
                // Every row adds an equal amount, so a slice's share is its share of the rows. For
                // example, 3 rows in group A and 1 in group B give 75% and 25% in the tooltip.
                TmBetrag betrag = new TmBetrag(1L);
                // setZeichen(1) is applied to every amount in all three charts alike.
                betrag.setZeichen(1);

                TmMapBetrag mapBetrag = map.get(gruppe);

                // The first row of a group creates its entry, named by the raw key; later rows
                // only add to it.
                if (mapBetrag == null)
                {
                    mapBetrag = new TmMapBetrag(gruppe);
                    mapBetrag.plus(betrag);
                    map.put( gruppe, mapBetrag);
                }
                else
                {
                    mapBetrag.plus(betrag);
                }
            }

            // The order of the returned list becomes the slice and legend order, because
            // DefaultPieDataset keeps keys in insertion order.
            List<TmMapBetrag> listeContainer = TmMapBetrag.getListeSortNachBetrDesc(map);
            DefaultPieDataset pieDataset = new DefaultPieDataset();

            //Namen über 35 Zeichen werden gekürzt
            for (TmMapBetrag mapBetrag : listeContainer)
            {
                double d = mapBetrag.getBetrag().toDouble();
                String name = mapBetrag.getName();
                // Names over 35 characters become 32 characters plus "...", which is exactly 35.
                // Two long names sharing the first 32 characters collapse to one key, whose
                // slice then holds the sum of both.
                if (name.length() > 35)
                {
                   name = name.substring(0, 32) + "...";
                }
                // Checked after truncation; an empty key gets the localized "rest" label. If a
                // real group already uses that label, the two slices are added up.
                if (name.isEmpty())
                {
                    name = controller.s("rest");
                }
                // setValue on an existing key replaces that key's value in place. Adding the old
                // value therefore turns merged slices into sums: "A..." at 2 followed by another
                // "A..." at 3 gives 5.
                pieDataset.setValue(name, pieDataset.getIndex(name) < 0 ? d : pieDataset.getValue(name).doubleValue() + d);
            }

            // The arguments turn on the legend and tooltips and turn off URLs; the title joins two
            // s texts with " - ".
            JFreeChart jfreechart = ChartFactory.createPieChart(controller.s("lieferante") + " - " +controller.s("lieferantengruppe"), pieDataset, true, true, false);

            // The other font changes only the title and the legend items; when it is off, the
            // JFreeChart defaults stay.
            if (controller.showOtherFonts())
            {
                jfreechart.getTitle().setFont(controller.getOtherFont());
                jfreechart.getLegend().setItemFont(controller.getOtherFont());
            }
            ChartPanel chartpanel = new ChartPanel(jfreechart);
                
            LegendTitle legend = jfreechart.getLegend();
            legend.setPosition(RectangleEdge.LEFT);
            
            // The cast holds because createPieChart builds its chart on a PiePlot.
            PiePlot plot = (PiePlot)jfreechart.getPlot();
            plot.setLabelLinksVisible(false);
            plot.setOutlineVisible(false); // Außenrand des diagramms
            // A null label generator removes the section labels, so slice names appear only in the
            // legend and tooltips. Hiding the label links matches this.
            plot.setLabelGenerator(null);
            // {0} is the key and {2} the percentage; {1}, the value, is left out, so tooltips show
            // no amounts.
            plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

            // removeAll comes first so that repeated refreshes replace the previous ChartPanel
            // instead of stacking them. BorderLayout then lets the chart fill the cell and
            // replaces the GroupLayout set in initComponents.
            panel.removeAll();
            panel.setLayout(new BorderLayout());
            panel.add(chartpanel);            
            panel.repaint();
            // repaint only queues a paint and updateUI reinstalls the look-and-feel delegate; the
            // explicit paintAll below draws at once when a Graphics is available.
            panel.updateUI();
            // getGraphics returns null if the panel is not displayable; paintAll then draws
            // nothing, and only a context that was handed out is disposed.
            Graphics graphics = panel.getGraphics();
            panel.paintAll(graphics);
            if (graphics != null) {
                graphics.dispose();
            }
            
            // These run only after the first chart succeeded, and an exception in the supplier
            // chart also skips the delivery chart.
            drawSupplierStatus(statusPanel);
            drawDeliveryStatus(paymentPanel);
        } catch (Exception ex) {
            Logger.getLogger(DeliveryChartPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Uses the same pipeline as refresh, but groups table 730 by column 13 and titles the chart
     * with the s("lieferantenstatus") text. Exceptions pass to refresh, which logs them.
     */
    private void drawSupplierStatus(JPanel panel)
    {
        Map<String, TmMapBetrag> map = new HashMap<String, TmMapBetrag>();
 
        List<DataboxZeile> zeilen;
        // Table 730 is fetched a second time; the rows refresh read are not passed in.
        zeilen = controller.getData().getTabelle(730,0).getZeilen();

        for (DataboxZeile zeile : zeilen)
        {
            // Rows with equal column 13 text merge into one slice, each adding the same amount.
            String sName = zeile.get(13);
            TmBetrag betrag = new TmBetrag(1L);
            betrag.setZeichen(1);

            TmMapBetrag mapBetrag = map.get(sName);

            if (mapBetrag == null)
            {
                mapBetrag = new TmMapBetrag(sName);
                mapBetrag.plus(betrag);
                map.put( sName, mapBetrag);
            }
            else
            {
                mapBetrag.plus(betrag);
            }
        }

        List<TmMapBetrag> listeContainer = TmMapBetrag.getListeSortNachBetrDesc(map);
        DefaultPieDataset pieDataset = new DefaultPieDataset();

        //Namen über 35 Zeichen werden gekürzt
        for (TmMapBetrag mapBetrag : listeContainer)
        {
            double d = mapBetrag.getBetrag().toDouble();
            String name = mapBetrag.getName();
            // A 40-character name keeps characters 0 to 31 and gets "..." appended, 35 in total; a
            // name of exactly 35 characters stays as it is.
            if (name.length() > 35)
            {
               name = name.substring(0, 32) + "...";
            }
            // This check follows truncation, and a truncated name is never empty, so only an empty
            // key takes the s("rest") text.
            if (name.isEmpty())
            {
                name = controller.s("rest");
            }
            pieDataset.setValue(name, pieDataset.getIndex(name) < 0 ? d : pieDataset.getValue(name).doubleValue() + d);
        }

        // Legend and tooltips are on and URLs off, as in the other charts.
        JFreeChart jfreechart = ChartFactory.createPieChart(controller.s("lieferantenstatus"), pieDataset, true, true, false);
        if (controller.showOtherFonts())
        {
            jfreechart.getTitle().setFont(controller.getOtherFont());
            jfreechart.getLegend().setItemFont(controller.getOtherFont());
        }
        ChartPanel chartpanel = new ChartPanel(jfreechart);

        LegendTitle legend = jfreechart.getLegend();
        legend.setPosition(RectangleEdge.LEFT);

        PiePlot plot = (PiePlot)jfreechart.getPlot();
        plot.setLabelLinksVisible(false);
        plot.setOutlineVisible(false); // Außenrand des diagramms
        plot.setLabelGenerator(null);
        plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

        // This performs the same swap as refresh, with statusPanel as the target cell.
        panel.removeAll();
        panel.setLayout(new BorderLayout());
        panel.add(chartpanel);            
        panel.repaint();
        panel.updateUI();
        Graphics graphics = panel.getGraphics();
        panel.paintAll(graphics);
        if (graphics != null) {
            graphics.dispose();
        }
        
    }

    /**
     * Splits the rows of table 10050 into two buckets by column 9 and sums a parsed amount per
     * bucket, so this pie compares totals, not row counts. The result has at most two slices.
     */
    private void drawDeliveryStatus(JPanel panel)
    {
        Map<String, TmMapBetrag> map = new HashMap<String, TmMapBetrag>();
 
        List<DataboxZeile> zeilen;
        zeilen = controller.getData().getTabelle(10050,0).getZeilen();

        for (DataboxZeile zeile : zeilen)
        {
            String bez = zeile.get(9);
            // Any value other than exactly "J" falls into the s("nicht_bezahlt") bucket, including
            // lower-case "j" and empty text, because equals is case-sensitive.
            String sName = controller.s("nicht_bezahlt");
            if (bez.equals("J"))
            {
                sName = controller.s("bezahlt");
            }
            // Column 45 supplies the amount through parseStringOhneException; setZeichen(1) is
            // applied before the amount is added, as in the other charts.
            TmBetrag betrag = TmBetrag.parseStringOhneException(zeile.get(45));
            betrag.setZeichen(1);

            // The map is keyed by the two s texts, so if both texts were equal, the two buckets
            // would merge into one slice.
            TmMapBetrag mapBetrag = map.get(sName);

            if (mapBetrag == null)
            {
                mapBetrag = new TmMapBetrag(sName);
                mapBetrag.plus(betrag);
                map.put( sName, mapBetrag);
            }
            else
            {
                mapBetrag.plus(betrag);
            }
        }

        List<TmMapBetrag> listeContainer = TmMapBetrag.getListeSortNachBetrDesc(map);
        DefaultPieDataset pieDataset = new DefaultPieDataset();

        //Namen über 35 Zeichen werden gekürzt
        for (TmMapBetrag mapBetrag : listeContainer)
        {
            double d = mapBetrag.getBetrag().toDouble();
            String name = mapBetrag.getName();
            if (name.length() > 35)
            {
               name = name.substring(0, 32) + "...";
            }
            if (name.isEmpty())
            {
                name = controller.s("rest");
            }
            pieDataset.setValue(name, pieDataset.getIndex(name) < 0 ? d : pieDataset.getValue(name).doubleValue() + d);
        }

        // The title joins the s("lieferungen") and s("status") texts with " - ".
        JFreeChart jfreechart = ChartFactory.createPieChart(controller.s("lieferungen") + " - " +controller.s("status"), pieDataset, true, true, false);

        if (controller.showOtherFonts())
        {
            jfreechart.getTitle().setFont(controller.getOtherFont());
            jfreechart.getLegend().setItemFont(controller.getOtherFont());
        }
        ChartPanel chartpanel = new ChartPanel(jfreechart);

        LegendTitle legend = jfreechart.getLegend();
        legend.setPosition(RectangleEdge.LEFT);

        PiePlot plot = (PiePlot)jfreechart.getPlot();
        plot.setLabelLinksVisible(false);
        plot.setOutlineVisible(false); // Außenrand des diagramms
        plot.setLabelGenerator(null);
        plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

        // paymentPanel, the third cell of the top row, receives this chart.
        panel.removeAll();
        panel.setLayout(new BorderLayout());
        panel.add(chartpanel);            
        panel.repaint();
        panel.updateUI();
        Graphics graphics = panel.getGraphics();
        panel.paintAll(graphics);
        if (graphics != null) {
            graphics.dispose();
        }
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // The order of creation does not place the panels; the add calls below do.
        chartPanel = new javax.swing.JPanel();
        statusPanel = new javax.swing.JPanel();
        paymentPanel = new javax.swing.JPanel();
        filler = new javax.swing.JPanel();
        filler3 = new javax.swing.JPanel();
        filler2 = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        // GridLayout(2, 3) fills row by row in add order, giving every cell the same size.
        // chartPanel, statusPanel and paymentPanel form the top row; filler, filler3 and filler2
        // form the bottom row.
        setLayout(new java.awt.GridLayout(2, 3));

        // Each GroupLayout only sets an empty 348 by 150 preferred size that can stretch. The
        // three chart panels lose it once refresh sets a BorderLayout.
        javax.swing.GroupLayout chartPanelLayout = new javax.swing.GroupLayout(chartPanel);
        chartPanel.setLayout(chartPanelLayout);
        chartPanelLayout.setHorizontalGroup(
            chartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        chartPanelLayout.setVerticalGroup(
            chartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        add(chartPanel);

        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        add(statusPanel);

        javax.swing.GroupLayout paymentPanelLayout = new javax.swing.GroupLayout(paymentPanel);
        paymentPanel.setLayout(paymentPanelLayout);
        paymentPanelLayout.setHorizontalGroup(
            paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        paymentPanelLayout.setVerticalGroup(
            paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        add(paymentPanel);

        javax.swing.GroupLayout fillerLayout = new javax.swing.GroupLayout(filler);
        filler.setLayout(fillerLayout);
        fillerLayout.setHorizontalGroup(
            fillerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        fillerLayout.setVerticalGroup(
            fillerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        // The three filler panels never receive content; they occupy the bottom row, so the charts
        // take half the panel's height.
        add(filler);

        javax.swing.GroupLayout filler3Layout = new javax.swing.GroupLayout(filler3);
        filler3.setLayout(filler3Layout);
        filler3Layout.setHorizontalGroup(
            filler3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        filler3Layout.setVerticalGroup(
            filler3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        add(filler3);

        javax.swing.GroupLayout filler2Layout = new javax.swing.GroupLayout(filler2);
        filler2.setLayout(filler2Layout);
        filler2Layout.setHorizontalGroup(
            filler2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        filler2Layout.setVerticalGroup(
            filler2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        add(filler2);
    }// </editor-fold>                        

    // Variables declaration                     
    private javax.swing.JPanel chartPanel;
    /**
     * These are bottom-row placeholders, added after the three chart cells.
     */
    private javax.swing.JPanel filler;
    private javax.swing.JPanel filler2;
    private javax.swing.JPanel filler3;
    /**
     * Third top cell; drawDeliveryStatus draws into it.
     */
    private javax.swing.JPanel paymentPanel;
    /**
     * Second top cell; drawSupplierStatus draws into it.
     */
    private javax.swing.JPanel statusPanel;
    // End of variables declaration                   
}
