package tmtemplate.einstellungen.miListe;
import java.awt.Component;
import tmtemplate.databox.DataboxZeile;
public interface InterfaceOpenReiter {
  void refreshTabName(Component c, String name);
  void refreshTabelle(DataboxZeile z);
  void tabClose(int index);
  /** OPTIONAL (not called by program through the interface; ArticleTabPanel already has a matching public method). */
  void openTab(DataboxZeile z);
}
