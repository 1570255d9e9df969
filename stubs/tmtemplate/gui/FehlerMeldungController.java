package tmtemplate.gui;
import tmtemplate.Controller;
public class FehlerMeldungController {
  public FehlerMeldungController() {}
  public void addFehlerLeeresFeld(String f) {}
  public void addFehlerInkorrektesFeld(String f) {}
  public boolean istFehlerhaft() { return false; }
  public void showFehlermeldung(Controller c) {}
}
