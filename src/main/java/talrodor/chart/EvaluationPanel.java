/*
 * Groups the chart panels in a tabbed pane and refreshes the selected tab on demand rather than
 * all of them. The first refresh happens when a caller invokes ensureLoaded. After that, each tab
 * change refreshes the newly selected panel, with a wait cursor shown during the work.
 */
package talrodor.chart;

import tmtemplate.Controller;

final public class EvaluationPanel extends javax.swing.JPanel {

    private Controller controller;
    /**
     * Stays false until ensureLoaded has run once. While it is false, tab changes do nothing, so
     * adding the tabs in the constructor starts no data work.
     */
    boolean loaded = false;

    public EvaluationPanel(Controller controller) {
        initComponents();
        this.controller = controller;

        // Static title from the controller, overwritten by every new instance.
        title = controller.s("auswertungen");
        articlePanel = new ArticlePiePanel(this, controller);
        // Reads the static title that the ArticlePiePanel constructor just set, so that panel must
        // be built before this call.
        tabs.addTab(ArticlePiePanel.articlesTitle, articlePanel);
        deliveryPanel = new DeliveryChartPanel(this, controller);
        tabs.addTab(DeliveryChartPanel.title, deliveryPanel);
        orderPanel = new OrderChartPanel(this, controller);
        tabs.addTab(OrderChartPanel.title, orderPanel);
        infoPanel = new InfoPanel(controller);
        tabs.addTab(InfoPanel.title, infoPanel);
    }

    /**
     * Compares the selected component by identity with each panel and calls the matching refresh.
     * The cursor is set to wait first and reset afterwards.
     */
    final void refreshSelectedTab() {
        controller.setCursorWait();
        if (tabs.getSelectedComponent() == articlePanel) {
            articlePanel.refresh();
        } else if (tabs.getSelectedComponent() == deliveryPanel) {
            deliveryPanel.refresh();
        } else if (tabs.getSelectedComponent() == orderPanel) {
            orderPanel.refresh();
        } else if (tabs.getSelectedComponent() == articlePanel) {
            articlePanel.refresh();
        }
        controller.setCursorDefault();
    }


    /**
     * Runs the refresh at most once per instance; loaded is set only after that refresh returns.
     */
    final public void ensureLoaded() {
        if (!loaded) {
            refreshSelectedTab();
            loaded = true;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        tabs = new javax.swing.JTabbedPane();

        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        tabs.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                tabsStateChanged(evt);
            }
        });
        tabs.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
                tabsCaretPositionChanged(evt);
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabs, javax.swing.GroupLayout.DEFAULT_SIZE, 937, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabs, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
        );
    }

    private void formComponentShown(java.awt.event.ComponentEvent evt) {
    }

    /**
     * Refreshes the tab just selected, but only after the first load.
     */
    private void tabsStateChanged(javax.swing.event.ChangeEvent evt) {
        if (loaded) {
            refreshSelectedTab();
        }
    }

    private void tabsCaretPositionChanged(java.awt.event.InputMethodEvent evt) {
    }

    // Variables declaration
    public static String title;
    private ArticlePiePanel articlePanel;
    private DeliveryChartPanel deliveryPanel;
    private OrderChartPanel orderPanel;
    private InfoPanel infoPanel;
    private javax.swing.JTabbedPane tabs;
    // End of variables declaration
}
