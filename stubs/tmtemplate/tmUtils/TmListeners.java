package tmtemplate.tmUtils;
import javax.swing.*;
import javax.swing.text.JTextComponent;
import tmtemplate.einstellungen.IListener;
public class TmListeners {
  public static void initListener(TmListenersInterface i, JTextComponent c, int id) {}
  public static void initListener(TmListenersInterface i, JComboBox c, int id) {}
  public static void initListener(TmListenersInterface i, AbstractButton c, int id) {}
  public static void initEnterListener(IListener l, JTextField f) {}
}
