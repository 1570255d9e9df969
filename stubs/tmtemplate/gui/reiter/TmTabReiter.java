package tmtemplate.gui.reiter;
import java.awt.Component;
import java.util.List;
import javax.swing.JTabbedPane;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
public class TmTabReiter {
  public static void openTab(DataboxZeile z, List open, JTabbedPane p, InterfacePanel_Edit panel, int n) {}
  public static void refreshTabName(Component c, String name, JTabbedPane p) {}
}
