/*
 * Fills a panel with the row count of table 700, the summed amounts from column 7 of table 760,
 * and two pie charts of those amounts. refresh sets the two text fields, then buildArticlePie and
 * buildStatusPie each reread table 760 and group its rows by a text. That text comes from the
 * table 700 row whose id matches column 4: its column 7 for one chart, its column 12 for the
 * other. Each chart is then built from scratch and put into its holder panel. The constructor only
 * sets labels and the static articlesTitle, and nothing is computed until refresh is called.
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
 * panel showing number of articles, total order value and pie charts of order amounts
 *
 */
public class ArticlePiePanel extends javax.swing.JPanel {

    /**
     * Supplies the localized strings, currency sign, fonts and data tables. It is set once in the
     * constructor and read by every refresh.
     */
    private Controller controller;

    /**
     * Builds the Swing form first, then replaces its placeholder label texts with strings from
     * controller. articlesTitle is static and set here, so this must run before a caller reads it
     * as a tab title, and each new instance overwrites it.
     */
    public ArticlePiePanel(EvaluationPanel parent, Controller controller) {
        initComponents();
        this.controller = controller;

        articlesTitle = controller.s("artikel_pl");
        uniqueLabel.setText(controller.s("unterschiedliche_artikel") + ":");
        valueLabel.setText(controller.s("wert") + ":");
        currencyLabel.setText(controller.getWaehrungszeichen());
    }

    /**
     * Recomputes both text fields and both charts from the current data on every call. Any
     * exception is logged and skips the remaining steps, so countField may already show the new
     * count while sumField and the charts keep their earlier content.
     */
    public final void refresh() {
        try {
            // The count is the number of rows in table 700, not the number of distinct ids
            // referenced from table 760.
            int anzahlArtikel = controller.getData().getTabelle(700, 0).size();
            countField.setText("" + anzahlArtikel);
            List<DataboxZeile> zeilen = controller.getData().getTabelle(760, 0).getZeilen();
            TmBetrag gesamtBetrag = new TmBetrag();
            for (DataboxZeile zeile : zeilen) {
                // Column 7 of every row is parsed as an amount and added as parsed. The pies call
                // setZeichen(1) on each amount and this sum does not, so the field total and the
                // pie totals can differ when amounts carry a sign.
                TmBetrag bstBetr = TmBetrag.parseStringOhneException(zeile.get(7));
                gesamtBetrag = gesamtBetrag.plus(bstBetr);
            }
            sumField.setText("" + gesamtBetrag);
            buildArticlePie();
            buildStatusPie();
        } catch (Exception ex) {
            Logger.getLogger(ArticlePiePanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * present order amounts grouped by article
     */
    private void buildArticlePie() {
        // Maps each looked-up text to its running total. All rows whose id matches nothing in
        // table 700 fall under the empty text, which later becomes the rest label.
        Map<String, TmMapBetrag> artZuBetrag = new HashMap<String, TmMapBetrag>();
        List<DataboxZeile> bstPositionen = controller.getData().getTabelle(760, 0).getZeilen();
        for (DataboxZeile bstZeile : bstPositionen) {
            // Column 4 holds the id matched against table 700. The lookup scans that table again
            // for every row here, so the cost grows with the product of both row counts.
            String artName = articleNameById(bstZeile.get(4));
            TmBetrag bstBetr = TmBetrag.parseStringOhneException(bstZeile.get(7));
            bstBetr.setZeichen(1); // immer mit positivem Bestellwert
            TmMapBetrag tmBetr = artZuBetrag.get(artName);
            // The first row for a name creates its accumulator; later rows with the same name only
            // add to it.
            if (tmBetr == null) {
                tmBetr = new TmMapBetrag(artName);
                tmBetr.plus(bstBetr);
                artZuBetrag.put(artName, tmBetr);
            } else {
                tmBetr.plus(bstBetr);
            }
        }
        // Sorted largest total first. DefaultPieDataset keeps insertion order, so slices and
        // legend entries appear in descending order.
        List<TmMapBetrag> liste = TmMapBetrag.getListeSortNachBetrDesc(artZuBetrag);

        DefaultPieDataset dataset = new DefaultPieDataset();
        for (TmMapBetrag artikelBetr : liste) {
            double d = artikelBetr.getBetrag().toDouble();
            // Bezeichnung hinten abkneifen
            int z = 35; // Zahl der im Diagramm angezeigten Zeichen
            String artNam = artikelBetr.getName();
            if (artNam.length() > z) {
                // Names longer than 35 characters are cut to 32 plus "...", so a 40-character name
                // shows as 35 characters. Two names that share the first 32 characters then get
                // the same key, and their values are added up in one slice.
                artNam = artNam.substring(0, z - 3) + "...";
            }
            // Rows whose id matched no table 700 entry arrive here with an empty name and are
            // shown under the localized rest label.
            if (artNam.isEmpty()) {
                artNam = controller.s("rest");
            }
            // Adds to an existing slice instead of replacing it, because distinct map keys can
            // yield the same label after the cut or the rest substitution. For example, a key
            // worth 10 and another worth 5 that both end up with the same label give one slice of
            // 15, placed where the first one was.
            dataset.setValue(artNam, dataset.getIndex(artNam) < 0 ? d : dataset.getValue(artNam).doubleValue() + d);
        }

        // The flags after the dataset turn on the legend and tooltips and turn off URL generation.
        JFreeChart chart = ChartFactory.createPieChart(controller.s("kategorien"), dataset, true, true, false);
        // Titel-Font
        if (controller.showOtherFonts()) {
            // The title and legend fonts change only when the controller asks for other fonts;
            // otherwise JFreeChart's defaults stay.
            chart.getTitle().setFont(controller.getOtherFont());
            // Legenden-Font
            chart.getLegend().setItemFont(controller.getOtherFont());
        }

        ChartPanel chartPanel = new ChartPanel(chart);
        LegendTitle legend = chart.getLegend();
        // The legend goes to the left edge and is the only visible key, since slice labels are
        // switched off below.
        legend.setPosition(RectangleEdge.LEFT);

        PiePlot plot = (PiePlot) chart.getPlot();
        plot.setLabelLinksVisible(false);
        plot.setOutlineVisible(false);
        // No text is drawn on the slices. The tooltip shows the key ({0}) and its percentage share
        // ({2}), formatted with the default percent format.
        plot.setLabelGenerator(null);
        plot.setToolTipGenerator(new StandardPieToolTipGenerator(
                "{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));
        

        // Each refresh drops the previous chart before adding the new one, so repeated calls never
        // stack charts.
        articlePieHolder.removeAll();
        // BorderLayout replaces the fixed-gap GroupLayout from initComponents, so the single
        // ChartPanel fills the whole holder.
        articlePieHolder.setLayout(new BorderLayout());
        articlePieHolder.add(chartPanel);
        articlePieHolder.repaint();
        articlePieHolder.updateUI();
        // Paints immediately with a Graphics obtained here. getGraphics returns null while the
        // holder is not displayable, which is why dispose is guarded.
        Graphics graphics = articlePieHolder.getGraphics();
        articlePieHolder.paintAll(graphics);
        if (graphics != null) {
            graphics.dispose();
        }
    }

    /**
     * present order amounts grouped by article status
     */
    private void buildStatusPie() {
        // Same grouping as buildArticlePie, but keyed by column 12 of the matching table 700 row.
        // Rows with equal text there share one slice, whatever id they came from.
        Map<String, TmMapBetrag> statusZuBetrag = new HashMap<String, TmMapBetrag>();
        List<DataboxZeile> bstPositionen = controller.getData().getTabelle(760, 0).getZeilen();
        for (DataboxZeile bstZeile : bstPositionen) {
            String status = statusById(bstZeile.get(4));
            TmBetrag bstBetr = TmBetrag.parseStringOhneException(bstZeile.get(7));
            bstBetr.setZeichen(1); // immer mit positivem Bestellwert
            TmMapBetrag tmBetr = statusZuBetrag.get(status);
            if (tmBetr == null) {
                tmBetr = new TmMapBetrag(status);
                tmBetr.plus(bstBetr);
                statusZuBetrag.put(status, tmBetr);
            } else {
                tmBetr.plus(bstBetr);
            }
        }
        List<TmMapBetrag> liste = TmMapBetrag.getListeSortNachBetrDesc(statusZuBetrag);

        DefaultPieDataset dataset = new DefaultPieDataset();
        for (TmMapBetrag statusBetr : liste) {
            double d = statusBetr.getBetrag().toDouble();
            int z = 35; // Zahl der im Diagramm angezeigten Zeichen
            String name = statusBetr.getName();
            if (name.length() > z) {
                // Same 35-character cut as in the article chart, and labels that collide this way
                // are summed below.
                name = name.substring(0, z - 3) + "...";
            }
            if (name.isEmpty()) {
                name = controller.s("rest");
            }
            // Sums into an existing slice when a cut or rest-substituted label is already present.
            dataset.setValue(name, dataset.getIndex(name) < 0 ? d : dataset.getValue(name).doubleValue() + d);
        }

        // Differs from the article chart only in its title key and in the holder it fills.
        JFreeChart chart = ChartFactory.createPieChart(controller.s("status"), dataset, true, true, false);
        // Titel-Font
        if (controller.showOtherFonts()) {
            chart.getTitle().setFont(controller.getOtherFont());
            // Legenden-Font
            chart.getLegend().setItemFont(controller.getOtherFont());
        }

        ChartPanel chartPanel = new ChartPanel(chart);
        LegendTitle legend = chart.getLegend();
        legend.setPosition(RectangleEdge.LEFT);

        PiePlot plot = (PiePlot) chart.getPlot();
        plot.setLabelLinksVisible(false);
        plot.setOutlineVisible(false);
        plot.setLabelGenerator(null);
        plot.setToolTipGenerator(new StandardPieToolTipGenerator(
                "{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

        // Replaces the previous chart in the top right cell of the grid.
        statusPieHolder.removeAll();
        statusPieHolder.setLayout(new BorderLayout());
        statusPieHolder.add(chartPanel);
        statusPieHolder.repaint();
        statusPieHolder.updateUI();
        Graphics graphics = statusPieHolder.getGraphics();
        statusPieHolder.paintAll(graphics);
        if (graphics != null) {
            graphics.dispose();
        }
    }

    /**
     * Returns column 7 of the first table 700 row whose id, turned into a string, equals id, or an
     * empty string when none matches. Ids are compared as text, so "07" does not match an id of 7.
     */
    private String articleNameById(String id) {
        List<DataboxZeile> artLst = controller.getData().getTabelle(700, 0).getZeilen();
            for (DataboxZeile artZ : artLst) {
                if (id.equals(artZ.getId() + "")) {
                    return artZ.get(7);
                }
            }
        return "";
    }

    
    /**
     * Same linear lookup as articleNameById, but it returns column 12. An unmatched id gives the
     * empty string, which the status chart shows under the rest label.
     */
    private String statusById(String id) {
        List<DataboxZeile> artLst = controller.getData().getTabelle(700, 0).getZeilen();
            for (DataboxZeile artZ : artLst) {
                if (id.equals(artZ.getId() + "")) {
                    return artZ.get(12);
                }
            }
        return "";
    }

    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Texts set in this method are placeholders that the constructor and refresh overwrite.
        inputPanel = new javax.swing.JPanel();
        uniqueLabel = new javax.swing.JLabel();
        valueLabel = new javax.swing.JLabel();
        countField = new javax.swing.JTextField();
        sumField = new javax.swing.JTextField();
        currencyLabel = new javax.swing.JLabel();
        gridPanel = new javax.swing.JPanel();
        articlePieHolder = new javax.swing.JPanel();
        statusPieHolder = new javax.swing.JPanel();
        bottomLeftHolder = new javax.swing.JPanel();
        bottomRightHolder = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));

        uniqueLabel.setText("Unterschiedliche Artikel:");

        valueLabel.setText("Wert:");

        countField.setEditable(false);
        // Replaced by the row count on the first refresh.
        countField.setText("jTextField1");

        sumField.setEditable(false);
        sumField.setText("jTextField3");

        // Replaced by the controller's currency sign in the constructor.
        currencyLabel.setText("EUR");

        javax.swing.GroupLayout inputPanelLayout = new javax.swing.GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        inputPanelLayout.setHorizontalGroup(
            inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(valueLabel)
                    .addComponent(uniqueLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(sumField)
                    .addComponent(countField, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(currencyLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(uniqueLabel)
                    .addComponent(countField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sumField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel)
                    .addComponent(valueLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Filled row by row: the two pies on top, and two empty white panels in the bottom cells.
        gridPanel.setLayout(new java.awt.GridLayout(2, 2));

        javax.swing.GroupLayout articlePieHolderLayout = new javax.swing.GroupLayout(articlePieHolder);
        articlePieHolder.setLayout(articlePieHolderLayout);
        // The 398 by 252 gaps only give the empty holder a preferred size until buildArticlePie
        // swaps this layout for a BorderLayout.
        articlePieHolderLayout.setHorizontalGroup(
            articlePieHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
        );
        articlePieHolderLayout.setVerticalGroup(
            articlePieHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 252, Short.MAX_VALUE)
        );

        gridPanel.add(articlePieHolder);

        javax.swing.GroupLayout statusPieHolderLayout = new javax.swing.GroupLayout(statusPieHolder);
        statusPieHolder.setLayout(statusPieHolderLayout);
        statusPieHolderLayout.setHorizontalGroup(
            statusPieHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
        );
        statusPieHolderLayout.setVerticalGroup(
            statusPieHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 252, Short.MAX_VALUE)
        );

        gridPanel.add(statusPieHolder);

        // Filler cell with no content, kept white to match the panel background.
        bottomLeftHolder.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout bottomLeftHolderLayout = new javax.swing.GroupLayout(bottomLeftHolder);
        bottomLeftHolder.setLayout(bottomLeftHolderLayout);
        bottomLeftHolderLayout.setHorizontalGroup(
            bottomLeftHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
        );
        bottomLeftHolderLayout.setVerticalGroup(
            bottomLeftHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 252, Short.MAX_VALUE)
        );

        gridPanel.add(bottomLeftHolder);

        bottomRightHolder.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout bottomRightHolderLayout = new javax.swing.GroupLayout(bottomRightHolder);
        bottomRightHolder.setLayout(bottomRightHolderLayout);
        bottomRightHolderLayout.setHorizontalGroup(
            bottomRightHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
        );
        bottomRightHolderLayout.setVerticalGroup(
            bottomRightHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 252, Short.MAX_VALUE)
        );

        gridPanel.add(bottomRightHolder);

        // inputPanel sits on the left at its preferred width and gridPanel takes the remaining
        // width; both stretch to full height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(inputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 797, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(inputPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(gridPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE)
        );
    }

    // Variables declaration
    private javax.swing.JPanel articlePieHolder;
    private javax.swing.JLabel currencyLabel;
    /**
     * Read-only; shows the row count of table 700.
     */
    private javax.swing.JTextField countField;
    private javax.swing.JPanel gridPanel;
    private javax.swing.JPanel inputPanel;
    private javax.swing.JPanel bottomLeftHolder;
    private javax.swing.JPanel bottomRightHolder;
    /**
     * Read-only; shows the total of the column 7 amounts from table 760, next to currencyLabel.
     */
    private javax.swing.JTextField sumField;
    private javax.swing.JLabel uniqueLabel;
    private javax.swing.JLabel valueLabel;
    // End of variables declaration
    public static String articlesTitle;
    /**
     * Top right chart cell, refilled by buildStatusPie.
     */
    private javax.swing.JPanel statusPieHolder;
}
