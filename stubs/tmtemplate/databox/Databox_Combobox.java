package tmtemplate.databox;
import java.util.List;
import javax.swing.JComboBox;
import tmtemplate.Controller;
public class Databox_Combobox {
  public static void initTabelleCombo(Controller c, int nr, int var, String version, List<String> keys) {}
  public static void fillComboAusDatabox(Controller c, JComboBox box, int nr, int var, int col) {}
  public static void saveComboToDataboxLookup(Controller c, JComboBox box, int nr, int var, int col) {}
}
