package tmtemplate.databox;
public class Installation {
  public int getStarts() { return 0; }
}
