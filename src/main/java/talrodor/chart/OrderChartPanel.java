/*
 * Builds three JFreeChart pie charts from the controller's order data and shows them in the top
 * row of a 2-by-3 grid whose bottom row stays empty. refresh draws the customer-group chart into
 * chartPanel, then runs drawCustomerStatus for statusPanel and drawOrderStatus for paymentPanel,
 * all inside one try block. Because of that single block, an exception is logged and the remaining
 * charts are not drawn. Every chart counts or sums table rows into a HashMap of TmMapBetrag keyed
 * by one column, fills a DefaultPieDataset from the getListeSortNachBetrDesc list with shortened
 * names, and swaps a new ChartPanel into its cell. The first two charts weigh each row equally;
 * the third sums a parsed amount per paid or unpaid bucket.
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
 * Nothing is charted until refresh is called; until then all six grid cells are empty panels.
 */
public class OrderChartPanel extends javax.swing.JPanel {
    /**
     * Provides the tables, the s texts for titles and slice names, and the optional font. It is
     * set after initComponents and used by every chart method.
     */
    private Controller controller;
    /**
     * Static and shared across all instances, so each new panel overwrites it with its
     * s("bestellungen") text.
     */
    public static String title;
    
    /**
     * Creates new form OrderChartPanel
     */
    public OrderChartPanel(EvaluationPanel firmenstatistikPanel, Controller controller) {
        // The child panels must exist before refresh uses them, so initComponents runs before
        // anything else.
        initComponents();
        this.controller = controller;
        title = controller.s("bestellungen");
    }

    /**
     * Replaces all three charts with new ones built from the current table contents. Any exception
     * is logged at SEVERE and not rethrown, so a failed refresh leaves whatever panels were
     * already swapped in.
     */
    public final void refresh()
    {
        try {
            // The customer-group chart fills the first cell of the top row.
            JPanel panel = chartPanel;

            // Grouping uses the full raw column text; shortening happens only when the dataset is
            // built.
            Map<String, TmMapBetrag> map = new HashMap<String, TmMapBetrag>();
 
            List<DataboxZeile> zeilen;
            // drawCustomerStatus reads the same table 780, but groups by column 13.
            zeilen = controller.getData().getTabelle(780,0).getZeilen();
            
            for (DataboxZeile zeile : zeilen)
            {
                String gruppe = zeile.get(12);
                // Each row contributes the same amount, so the slices compare row counts. For
                // example, 2 rows in one group and 6 in another give 25% and 75% in the tooltips.
                TmBetrag betrag = new TmBetrag(1L);
                // Every amount in the three charts gets setZeichen(1) before it is added.
                betrag.setZeichen(1);

                TmMapBetrag mapBetrag = map.get(gruppe);

                // A group's first row creates its entry under the raw key; later rows with the
                // same key only add to it.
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

            // The list order fixes the slice and legend order, since DefaultPieDataset keeps
            // insertion order.
            List<TmMapBetrag> listeContainer = TmMapBetrag.getListeSortNachBetrDesc(map);
            DefaultPieDataset pieDataset = new DefaultPieDataset();

            //Namen über 35 Zeichen werden gekürzt
            for (TmMapBetrag mapBetrag : listeContainer)
            {
                double d = mapBetrag.getBetrag().toDouble();
                String name = mapBetrag.getName();
                // Truncating to 32 characters plus "..." keeps legend entries at 35 characters;
                // colliding truncated keys are added up in one slice of the dataset.
                if (name.length() > 35)
                {
                   name = name.substring(0, 32) + "...";
                }
                // Empty keys are shown under the localized "rest" label and are added up with a
                // group already named that way.
                if (name.isEmpty())
                {
                    name = controller.s("rest");
                }
                // getIndex returns a negative value for a new key; otherwise the old value is
                // added. Two names cut to the same "X..." with 4 and 1 therefore end as one slice
                // of 5.
                pieDataset.setValue(name, pieDataset.getIndex(name) < 0 ? d : pieDataset.getValue(name).doubleValue() + d);
            }

            // Legend and tooltips are enabled and URLs are not; the title joins two s texts with "
            // - ".
            JFreeChart jfreechart = ChartFactory.createPieChart(controller.s("kunden") + " - " +controller.s("kundengruppe"), pieDataset, true, true, false);

            // Only the title and the legend items switch to the other font; the rest keeps the
            // JFreeChart defaults.
            if (controller.showOtherFonts())
            {
                jfreechart.getTitle().setFont(controller.getOtherFont());
                jfreechart.getLegend().setItemFont(controller.getOtherFont());
            }
            ChartPanel chartpanel = new ChartPanel(jfreechart);
                
            LegendTitle legend = jfreechart.getLegend();
            legend.setPosition(RectangleEdge.LEFT);
            
            // createPieChart builds a PiePlot, which is why this cast succeeds.
            PiePlot plot = (PiePlot)jfreechart.getPlot();
            plot.setLabelLinksVisible(false);
            plot.setOutlineVisible(false); // Außenrand des diagramms
            // Without a label generator the pie shows no section labels; names are seen only in
            // the legend and tooltips, so label links are hidden too.
            plot.setLabelGenerator(null);
            // The tooltip pattern uses the key {0} and the percentage {2}, leaving out the value
            // {1}.
            plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

            // Removing everything first keeps repeated refreshes from stacking ChartPanels. The
            // BorderLayout that follows replaces the GroupLayout from initComponents and lets the
            // chart fill the cell.
            panel.removeAll();
            panel.setLayout(new BorderLayout());
            panel.add(chartpanel);            
            panel.repaint();
            // repaint only schedules painting and updateUI reinstalls the panel's look-and-feel
            // delegate; paintAll below draws immediately when a Graphics exists.
            panel.updateUI();
            // getGraphics is null when the panel is not yet displayable; paintAll then draws
            // nothing, and only a context that was handed out is disposed.
            Graphics graphics = panel.getGraphics();
            panel.paintAll(graphics);
            if (graphics != null) {
                graphics.dispose();
            }
            
            // Reached only when the first chart succeeded; an exception in drawCustomerStatus also
            // prevents drawOrderStatus.
            drawCustomerStatus(statusPanel);
            drawOrderStatus(paymentPanel);
        } catch (Exception ex) {
            Logger.getLogger(OrderChartPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Follows the refresh pipeline for table 780 grouped by column 13, titled with the
     * s("kundenstatus") text. Exceptions propagate to refresh's catch.
     */
    private void drawCustomerStatus(JPanel panel)
    {
        Map<String, TmMapBetrag> map = new HashMap<String, TmMapBetrag>();
 
        List<DataboxZeile> zeilen;
        // Table 780 is fetched again rather than receiving the rows refresh already read.
        zeilen = controller.getData().getTabelle(780,0).getZeilen();

        for (DataboxZeile zeile : zeilen)
        {
            // All rows sharing the same column 13 text become one slice.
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
            // A 50-character name becomes its first 32 characters plus "...", 35 characters in
            // total; names of up to 35 characters pass unchanged.
            if (name.length() > 35)
            {
               name = name.substring(0, 32) + "...";
            }
            // A truncated name always has 35 characters, so only a key that was empty to begin
            // with becomes the s("rest") text.
            if (name.isEmpty())
            {
                name = controller.s("rest");
            }
            pieDataset.setValue(name, pieDataset.getIndex(name) < 0 ? d : pieDataset.getValue(name).doubleValue() + d);
        }

        // Legend and tooltips on, URLs off, matching the other two charts.
        JFreeChart jfreechart = ChartFactory.createPieChart(controller.s("kundenstatus"), pieDataset, true, true, false);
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

        // The old chart in statusPanel is removed before the new one is added.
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
     * Sorts the rows of table 10000 into two buckets by column 9 and sums a parsed amount for
     * each, so the slices compare totals rather than row counts. At most two slices result.
     */
    private void drawOrderStatus(JPanel panel)
    {
        Map<String, TmMapBetrag> map = new HashMap<String, TmMapBetrag>();
 
        List<DataboxZeile> zeilen;
        zeilen = controller.getData().getTabelle(10000,0).getZeilen();

        for (DataboxZeile zeile : zeilen)
        {
            String bez = zeile.get(9);
            // Only the exact text "J" selects the s("bezahlt") bucket; anything else, such as "j",
            // "N" or empty text, stays in the s("nicht_bezahlt") bucket.
            String sName = controller.s("nicht_bezahlt");
            if (bez.equals("J"))
            {
                sName = controller.s("bezahlt");
            }
            // The amount comes from column 45 via parseStringOhneException; setZeichen(1) is
            // applied before adding, as in the other charts.
            TmBetrag betrag = TmBetrag.parseStringOhneException(zeile.get(45));
            betrag.setZeichen(1);

            // Bucket keys are the s texts themselves, so identical texts for both states would
            // yield a single slice.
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

        // The title joins the s("bestellungen") and s("status") texts with " - ".
        JFreeChart jfreechart = ChartFactory.createPieChart(controller.s("bestellungen") + " - " +controller.s("status"), pieDataset, true, true, false);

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

        // This chart replaces whatever paymentPanel, the third cell of the top row, held before.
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

        // The add calls below, not this creation order, decide where each panel sits.
        chartPanel = new javax.swing.JPanel();
        statusPanel = new javax.swing.JPanel();
        paymentPanel = new javax.swing.JPanel();
        filler = new javax.swing.JPanel();
        filler3 = new javax.swing.JPanel();
        filler2 = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        // GridLayout(2, 3) places components row by row in add order, every cell equal in size.
        // chartPanel, statusPanel and paymentPanel form the top row; filler, filler3 and filler2
        // form the bottom row.
        setLayout(new java.awt.GridLayout(2, 3));

        // This only sets a stretchable empty 348 by 150 preferred size; refresh replaces it with
        // BorderLayout in the chart cells.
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

        // The fillers never get content; they keep the bottom row occupied, so each chart takes
        // half the height.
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
     * Placeholders for the bottom row.
     */
    private javax.swing.JPanel filler;
    private javax.swing.JPanel filler2;
    private javax.swing.JPanel filler3;
    /**
     * Third top cell, filled by drawOrderStatus.
     */
    private javax.swing.JPanel paymentPanel;
    /**
     * Second top cell, filled by drawCustomerStatus.
     */
    private javax.swing.JPanel statusPanel;
    // End of variables declaration                   
}
