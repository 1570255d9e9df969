package tmtemplate.einstellungen.miListe;
import tmtemplate.Controller;
public class PanelEinstellungListe_Filter_BenDef {
  public PanelEinstellungListe_Filter_BenDef(Controller c) {}
  public void addBedingung(int feld, String wert) {}
}
