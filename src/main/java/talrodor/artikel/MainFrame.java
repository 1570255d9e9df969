package talrodor.artikel;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import talrodor.LageController;
import talrodor.artikel2.ArticleTabPanel;
import talrodor.chart.EvaluationPanel;
import talrodor.artikel.delivery.DeliveryTab;
import talrodor.artikel.dialog.LogTabPanel;
import talrodor.artikel.dialog.StockTab;
import talrodor.artikel.orders.OrdersTab;
import talrodor.artikel.settings.SettingsTab;

import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.TmMainFrame;
import tmtemplate.gui.menues.MenuFile;
import tmtemplate.gui.menues.MenuProgram;

/**
 * Hauptfenster
 */
public final class MainFrame extends JFrame
{
	LageController controller;
	
	ArticleTabPanel articleTab;
	
	DeliveryTab deliveryTab;
	OrdersTab ordersTab;
	
	StockTab stockTab;
	PE_TAB articleListTab;
	EvaluationPanel movementTab;
	private LogTabPanel extrasTab;
	SettingsTab settingsTab;
	
	
	/**
	 * Must match the tab order built in the constructor: articles 0, delivery 1, orders 2, stock
	 * 3, placeholder 4, evaluation 5.
	 */
	int articleTabIndex = 4;
	/**
	 * Index of the evaluation panel; moving or adding tabs before it requires updating this value.
	 */
	int movementTabIndex = 5;
	
	private JScrollPane jScrollPane1;
	JTabbedPane jTabbedPane1;
	
	/**
	 * Konstruktor
	 * @param controller der Controller
	 * @param miGroups Liste der MI-Gruppe für den Tab > Einstellungen
	 */
	public MainFrame(LageController controller, List miGroups) {
		// Loads the icon from the classpath root; the image resource must ship with the jar.
		TmMainFrame.setIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Icon.png")),this);
		jScrollPane1 = new JScrollPane();
        jTabbedPane1 = new JTabbedPane();
        
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("xxx");
        
        jTabbedPane1.addChangeListener(new TabChangeListener(this));
        
        jScrollPane1.setViewportView(jTabbedPane1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)
        );

        pack();
        
		this.controller = controller;
		// The controller gets this frame before initStandard and before the tabs are created,
		// since those take the controller as their argument.
		this.controller.setGui(this);
		TmMainFrame.initStandard(this.controller);
		
		articleTab = new ArticleTabPanel(this.controller);
		jTabbedPane1.add(ArticleTabPanel.jtreeName, articleTab);
		
		deliveryTab = new DeliveryTab(this.controller);
		jTabbedPane1.add(DeliveryTab.tabName, deliveryTab);
		
	 	ordersTab = new OrdersTab(this.controller);
		jTabbedPane1.add(OrdersTab.tabName, ordersTab);
		
		stockTab = new StockTab(this.controller);
		jTabbedPane1.add(this.controller.s("lagerbestand"), stockTab);

		// Empty placeholder at articleTabIndex, replaced by the article list the first time that
		// tab is selected.
		jTabbedPane1.add(this.controller.s("lagerbewegung"), new JPanel());
		movementTab = new EvaluationPanel(this.controller);
		jTabbedPane1.add(EvaluationPanel.title, movementTab);
		
		extrasTab = new LogTabPanel(this.controller);
		jTabbedPane1.add(this.controller.s("extras"), extrasTab);
		
		// Created before createMenuBar, which reads its menu; otherwise it would be null.
		settingsTab = new SettingsTab(this.controller, new SettingsTabOpener(this), miGroups);
		jTabbedPane1.add(SettingsTab.K_NAME, settingsTab);
		
		// Must come after all tabs exist, because the menus refer to the tab pane and the settings
		// tab.
		setJMenuBar(createMenuBar());
	}

    /**
     * Setzt das Menu
     * @return Menu
     */
    private JMenuBar createMenuBar() {
    	JMenuBar menuBar = new JMenuBar();

		menuBar.add(createFileMenu());
		menuBar.add(createAddMenu());
		new JMenu();
    	
		// The settings tab supplies its own menu.
		menuBar.add(settingsTab.getMenu());
		
		JMenu menu;
		menu = MenuProgram.getMenu(controller, jTabbedPane1);
		menuBar.add(menu);
		
		return menuBar;
    }

    /**
	 * Setzt das Menu > Hinzufügen
	 * @return Menu
	 */
	private JMenu createAddMenu() {
		JMenu MenuHinzufuegen = new JMenu();
		MenuHinzufuegen.setText(controller.s("anlegen"));

		JMenuItem tempMenu;

		tempMenu = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("artikel"),
				"/16_16/article16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				new OpenArticleListener(this));
		MenuHinzufuegen.add(tempMenu);

		tempMenu = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("lieferant"),
				"/16_16/supplier16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
				new OpenSupplierListener(this));
		MenuHinzufuegen.add(tempMenu);

		tempMenu = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("lieferung"),
				"/16_16/order16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
				new OpenDeliveryListener(this));
		MenuHinzufuegen.add(tempMenu);

		tempMenu = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("lieferung") + " + " + controller.s("strichcode_eingeben"),
				"/16_16/order16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F3, 2),
				new OpenDeliveryScanListener(this));
		MenuHinzufuegen.add(tempMenu);

		tempMenu = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("kunde"),
				"/16_16/Client16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0),
				new OpenCustomerListener(this));
		MenuHinzufuegen.add(tempMenu);

		tempMenu = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("bestellung"),
				"/16_16/order16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
				new OpenOrderListener(this));
		MenuHinzufuegen.add(tempMenu);

		tempMenu = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("bestellung") + " + " + controller.s("strichcode_eingeben"),
				"/16_16/order16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F5, 2),
				new OpenOrderScanListener(this));
		MenuHinzufuegen.add(tempMenu);
		
		MenuHinzufuegen.add(new JPopupMenu.Separator());
		
		tempMenu = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("lagerbestand"),
				"/16_16/zoom16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0),
				new OpenStockListener(this));
		MenuHinzufuegen.add(tempMenu);

		return MenuHinzufuegen;
	}

	/**
	 * Setzt das Menu > Datei
	 * @return Menu
	 */
    private JMenu createFileMenu() {
    	JMenu menu = new JMenu();
		menu.setText(controller.s("datei"));

		JMenu menuItem;
		menuItem = MenuFile.getMenuImport(controller);
        // Adds the article table import; rows are post-processed by ImportFinalizer.
        MenuFile.addTabelle(
        	controller,
            menuItem,
            700,
            100,
            controller.s("artikel_pl"),
            new ImportFinalizer(this));
        menu.add(menuItem);
        menu.add(MenuFile.getMenuSicherung(controller));
        menu.add(MenuFile.getMenuBeenden(controller));
        return menu;
	}

	public final void selectSettingsEntry(final int n) {
		settingsTab.selectInJTree1(n);
	}
	
	/**
	 * Öffnet den Lieferungen-Tab
	 */
    final void openDeliveryTab() {
        // Cursor type 3 is WAIT_CURSOR and 0 is DEFAULT_CURSOR; if openTab throws, the wait cursor
        // stays.
        setCursor(new Cursor(3));
        jTabbedPane1.setSelectedComponent(deliveryTab);
        // null opens the tab without a preselected entry.
        deliveryTab.openTab(null);
        setCursor(new Cursor(0));
    }
    
    /**
	 * Öffnet den Bestellungen-Tab
	 */
    final void openOrdersTab() {
        // Same order as openDeliveryTab: select the tab first, then open it.
        setCursor(new Cursor(3));
        jTabbedPane1.setSelectedComponent(ordersTab);
        ordersTab.openTab(null);
        setCursor(new Cursor(0));
    }
    
    public final DeliveryTab getDeliveryTab() {
        return deliveryTab;
    }
    
    /**
	 * Gibt den ArticleTabPanel zurück.
	 * @return das ArticleTabPanel
	 */
    public final ArticleTabPanel getArticleTab() {
        return articleTab;
    }
}
