package tmtemplate.einstellungen.miListe;
import javax.swing.JPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmListenersInterface;
public interface InterfacePanel_Edit extends TmListenersInterface {
  String getPanelTitelEdit();
  String getPanelTitelNew();
  void setObjToGui(DataboxZeile z);
  DataboxZeile getObj();
  boolean sindEingabenKorrekt();
  void setGuiToObj(DataboxZeile z);
  JPanel getPanel();
  boolean tabEscFragen();
  String tabFrageTitle();
  String tabFrageMess();
  boolean tabEscClickSave();
  void tabEscClickCancel();
  void tabClose(int index);
  void setEnterKeyListener(IListener l);
}
