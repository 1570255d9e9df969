package tmtemplate.tmUtils;
import javax.swing.JTable;
import tmtemplate.Controller;
public class TmExportTabelle {
  public static void export(Controller c, JTable t, String dateiname) {}
}
