package talrodor.artikel.dialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Der Listener für Änderungen im {@code TabbedPane} des {@link LogTabPanel}.
 * Ein Tab-Wechsel löst derzeit keine Aktion aus.
 */
final class TabChangeListener implements ChangeListener {
	/**
	 * Das {@link LogTabPanel}, an welchem der Listener angebracht ist.
	 */
	private LogTabPanel panel;
	
	/**
	 * Erzeugt einen Tab-Wechsel-Listener und setzt das {@link LogTabPanel}, an
	 * welchem der Listener angebracht ist.
	 * 
	 * @param panel das {@link LogTabPanel} des Listeners
	 */
	TabChangeListener(LogTabPanel panel) {
		super();
		
		// Keeps the owning panel for use in stateChanged.
		this.panel = panel;
	}

	@Override
	/**
	 * Überschreibt die Standardimplementierung von
	 * {@link ChangeListener#stateChanged(ChangeEvent)}.
	 * Diese Implementierung tut nichts.
	 * 
	 * @param ev der Event, welcher den Listener triggert
	 */
	public final void stateChanged(ChangeEvent ev) {
		return;
	}
}
