package tmtemplate.einstellungen;
public interface InterfaceOpenEinstellungenTab { void showEinstellungenTab(int n); }
