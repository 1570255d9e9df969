package tmtemplate.tmUtils;
public class TmBetrag {
  public TmBetrag() {}
  public TmBetrag(long l) {}
  public static TmBetrag parseString(String s) { return null; }
  public static TmBetrag parseStringOhneException(String s) { return null; }
  public TmBetrag plus(TmBetrag b) { return null; }
  public TmBetrag minus(TmBetrag b) { return null; }
  public TmBetrag multiplizieren(TmBetrag b) { return null; }
  public TmBetrag multiplizieren(long b) { return null; }
  public TmBetrag dividieren(TmBetrag b) { return null; }
  public TmBetrag dividieren(long b) { return null; }
  public boolean istKleiner(TmBetrag b) { return false; }
  public boolean istGroesse(TmBetrag b) { return false; }
  public boolean istGleich(TmBetrag b) { return false; }
  public void setZeichen(int z) {}
  public double toDouble() { return 0; }
}
