package tmtemplate.databox;
public class DataInstallation {
  public Installation getInstallation() { return null; }
}
