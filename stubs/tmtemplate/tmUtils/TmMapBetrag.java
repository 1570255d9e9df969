package tmtemplate.tmUtils;
import java.util.List;
import java.util.Map;
public class TmMapBetrag {
  public TmMapBetrag(String name) {}
  public void plus(TmBetrag b) {}
  public TmBetrag getBetrag() { return null; }
  public String getName() { return null; }
  public static List<TmMapBetrag> getListeSortNachBetrDesc(Map<String, TmMapBetrag> m) { return null; }
}
