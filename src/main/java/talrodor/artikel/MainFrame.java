/*
 * Builds the main window: a tabbed pane inside a scroll pane, filled with article, delivery,
 * orders, stock, an empty placeholder, evaluation, log and settings tabs, plus a menu bar. The
 * listener classes in this package keep the frame and use its package-private fields directly to
 * switch tabs and start actions, and TabChangeListener puts content into the placeholder when it
 * is selected. The controller must be linked and initialised before any tab is built. The menu bar
 * must be built last because it reads the settings tab's menu.
 */
package talrodor.artikel;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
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
	/**
	 * Shared with every tab and with TabChangeListener; assigned in the constructor before any tab
	 * is created.
	 */
	LageController controller;
	
	ArticleTabPanel articleTab;
	
	DeliveryTab deliveryTab;
	OrdersTab ordersTab;
	
	StockTab stockTab;
	/**
	 * Not set in this class; TabChangeListener replaces it with a newly built list each time the
	 * tab at articleTabIndex is selected.
	 */
	PE_TAB articleListTab;
	EvaluationPanel movementTab;
	private LogTabPanel extrasTab;
	SettingsTab settingsTab;
	
	
	/**
	 * The positions follow the add order in the constructor: 0 article, 1 delivery, 2 orders, 3
	 * stock, 4 the empty placeholder panel, 5 movementTab, 6 extras, 7 settings. Inserting or
	 * reordering a tab without updating both values makes TabChangeListener act on the wrong tab.
	 */
	int articleTabIndex = 4;
	int movementTabIndex = 5;
	
	private JScrollPane scrollPane;
	/**
	 * Package-private so the listeners in this package can select tabs and replace tab components.
	 */
	JTabbedPane tabbedPane;
	
	/**
	 * Konstruktor
	 * @param controller der Controller
	 * @param miGroups Liste der MI-Gruppe für den Tab > Einstellungen
	 */
	public MainFrame(LageController controller, List miGroups) {
		TmMainFrame.setIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Icon.png")),this);
		scrollPane = new JScrollPane();
        tabbedPane = new JTabbedPane();
        
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("xxx");
        
        // Registered before any tab exists; adding the first tab moves the selection to index 0,
        // which matches neither index the listener handles.
        tabbedPane.addChangeListener(new TabChangeListener(this));
        
        scrollPane.setViewportView(tabbedPane);

        // The scroll pane fills the content pane in both directions, with a preferred size of 609
        // by 477 and no upper bound.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)
        );

        pack();
        
		this.controller = controller;
		// The frame is linked to the controller and the controller is initialised before the tabs
		// are built, because every tab constructor takes the controller.
		this.controller.setGui(this);
		TmMainFrame.initStandard(this.controller);
		
		articleTab = new ArticleTabPanel(this.controller);
		tabbedPane.add(ArticleTabPanel.jtreeName, articleTab);
		
		deliveryTab = new DeliveryTab(this.controller);
		tabbedPane.add(DeliveryTab.tabName, deliveryTab);
		
	 	ordersTab = new OrdersTab(this.controller);
		tabbedPane.add(OrdersTab.tabName, ordersTab);
		
		stockTab = new StockTab(this.controller);
		tabbedPane.add(this.controller.s("lagerbestand"), stockTab);

		// This is the empty placeholder at index 4. TabChangeListener replaces it with the article
		// list panel when the tab is selected.
		tabbedPane.add(this.controller.s("lagerbewegung"), new JPanel());
		movementTab = new EvaluationPanel(this.controller);
		tabbedPane.add(EvaluationPanel.title, movementTab);
		
		extrasTab = new LogTabPanel(this.controller);
		tabbedPane.add(this.controller.s("extras"), extrasTab);
		
		settingsTab = new SettingsTab(this.controller, new SettingsTabOpener(this), miGroups);
		tabbedPane.add(SettingsTab.K_NAME, settingsTab);
		
		// Built last because createMenuBar calls settingsTab.getMenu(), which needs settingsTab to
		// be assigned already.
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
    	
		menuBar.add(settingsTab.getMenu());
		
		menuBar.add(MenuProgram.getMenu(controller, tabbedPane));
		
		return menuBar;
    }

    /**
	 * Setzt das Menu > Hinzufügen
	 * @return Menu
	 */
	private JMenu createAddMenu() {
		JMenu menu = new JMenu();
		menu.setText(controller.s("anlegen"));

		JMenuItem item;

		// Each quick item is passed a keystroke: F1 article, F2 supplier, F3 delivery, Ctrl+F3
		// delivery with barcode input, F4 customer, F5 order, Ctrl+F5 order with barcode input, F9
		// stock.
		item = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("artikel"),
				"/16_16/article16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				new OpenArticleListener(this));
		menu.add(item);

		item = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("lieferant"),
				"/16_16/supplier16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
				new OpenSupplierListener(this));
		menu.add(item);

		item = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("lieferung"),
				"/16_16/order16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
				new OpenDeliveryListener(this));
		menu.add(item);

		item = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("lieferung") + " + " + controller.s("strichcode_eingeben"),
				"/16_16/order16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.CTRL_DOWN_MASK),
				new OpenDeliveryScanListener(this));
		menu.add(item);

		item = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("kunde"),
				"/16_16/Client16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0),
				new OpenCustomerListener(this));
		menu.add(item);

		item = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("bestellung"),
				"/16_16/order16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
				new OpenOrderListener(this));
		menu.add(item);

		item = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("bestellung") + " + " + controller.s("strichcode_eingeben"),
				"/16_16/order16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_DOWN_MASK),
				new OpenOrderScanListener(this));
		menu.add(item);
		
		menu.add(new JPopupMenu.Separator());
		
		item = TmMainFrame.createQuickMenuItem(
				controller,
				controller.s("lagerbestand"),
				"/16_16/zoom16.png",
				KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0),
				new OpenStockListener(this));
		menu.add(item);

		return menu;
	}

	/**
	 * Setzt das Menu > Datei
	 * @return Menu
	 */
    private JMenu createFileMenu() {
    	JMenu menu = new JMenu();
		menu.setText(controller.s("datei"));

		JMenu importMenu = MenuFile.getMenuImport(controller);
        // Adds an import entry for the article table. ImportFinalizer is handed a DataboxZeile and
        // sets its columns 0 and 2 to the current timestamp.
        MenuFile.addTabelle(
        	controller,
            importMenu,
            700,
            100,
            controller.s("artikel_pl"),
            new ImportFinalizer(this));
        menu.add(importMenu);
        menu.add(MenuFile.getMenuSicherung(controller));
        menu.add(MenuFile.getMenuBeenden(controller));
        return menu;
	}

	/**
	 * Delegates to the settings tab; SettingsTabOpener calls this after it has brought that tab to
	 * the front.
	 */
	public final void selectSettingsEntry(final int n) {
		settingsTab.selectEntry(n);
	}
	
	/**
	 * Öffnet den Lieferungen-Tab
	 */
    final void openDeliveryTab() {
        // If openTab throws, the wait cursor stays.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The tab is selected before openTab runs, so it opens on the tab that is now showing.
        tabbedPane.setSelectedComponent(deliveryTab);
        deliveryTab.openTab(null);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
	 * Öffnet den Bestellungen-Tab
	 */
    final void openOrdersTab() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Same select-then-open order as openDeliveryTab; OpenOrderListener and
        // OpenOrderScanListener both go through this method.
        tabbedPane.setSelectedComponent(ordersTab);
        ordersTab.openTab(null);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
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
