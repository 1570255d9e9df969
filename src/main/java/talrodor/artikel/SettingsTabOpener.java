/*
 * Passed to SettingsTab as its opener: it brings the settings tab to the front, then selects entry
 * n in it.
 */
package talrodor.artikel;

import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;

final class SettingsTabOpener implements InterfaceOpenEinstellungenTab
{
	private MainFrame frame;
	
	SettingsTabOpener(MainFrame mainFrame) {
		frame = mainFrame;
	}
	
	public final void showEinstellungenTab(int n) {
		frame.tabbedPane.setSelectedComponent(frame.settingsTab);
		frame.selectSettingsEntry(n);
	}
}
