package tmtemplate.startfenster;
public class StartFenster {
  public StartFenster(String version, ImagePanel p) {}
  public void hideStartFenster() {}
}
