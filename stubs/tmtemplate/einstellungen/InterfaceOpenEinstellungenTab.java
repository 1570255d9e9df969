// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen;

/** Opens the settings tab at the entry with the given number. */
public interface InterfaceOpenEinstellungenTab {
    void showEinstellungenTab(int n);
}
