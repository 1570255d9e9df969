package talrodor.artikel.dialog;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.gui.standard.extras.PanelLog;

/**
 * Diese Klasse erzeugt ein {@code JPanel}, welches ein {@code JTabbedPane} enthält.
 * <p>
 * Das fertige Panel ist nach Beendigung des Konstruktors vollständig initialisiert.
 */
public final class LogTabPanel extends JPanel {
	/**
	 * Der übergebene Controller.
	 */
	private Controller controller;
	/**
	 * Referenz auf das {@code JTabbedPane}.
	 */
	private JTabbedPane tabs;
	
	/**
	 * Erzeugt ein neues Exemplar der Klasse {@link LogTabPanel}.
	 * Dem {@code JTabbedPane} wird ein {@link PanelLog} als Tab hinzugefügt.
	 * 
	 * @param controller der Controller, der an das {@link PanelLog} übergeben wird
	 */
	public LogTabPanel(Controller controller) {
		super();
		this.tabs = new JTabbedPane();
		// Registered before the tab is added, so the listener also receives the change fired when
		// the first tab becomes selected.
		this.tabs.addChangeListener(new TabChangeListener(this));
		
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Preferred size 400 by 300; a maximum of Short.MAX_VALUE lets the tabs grow with the
		// panel in both directions.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.tabs,
						GroupLayout.DEFAULT_SIZE,
						400,
						Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.tabs,
						GroupLayout.DEFAULT_SIZE,
						300,
						Short.MAX_VALUE)
		);
		// Must be set before the PanelLog below is built, because it receives this field.
		this.controller = controller;
		
		// After this the panel holds exactly one tab, titled PanelLog.K_NAME.
		this.tabs.add(PanelLog.K_NAME, new PanelLog(this.controller));
	}
}
