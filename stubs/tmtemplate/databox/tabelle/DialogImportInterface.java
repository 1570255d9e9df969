package tmtemplate.databox.tabelle;
import tmtemplate.databox.DataboxZeile;
public interface DialogImportInterface {
  void nachbearbeiten(DataboxZeile z);
}
