package tmtemplate.databox.tabelle;
import javax.swing.*;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
public class TmTabelle {
  public static TabellenModell setTabMod(Controller c, int nr, int var, JTable t, PanelEinstellungListe_Filter_BenDef f) { return null; }
  public static JPopupMenu initEinstPopup(Controller c, JButton b, int nr, int var, TabellenModell m, JTable t) { return null; }
  public static void setButtonsEnabled(JTable t, JPopupMenu p, JButton b1, String t1, JButton b2, String t2, JButton b3, String t3, JButton b4, String t4) {}
  public static void refreshTabelle(TabellenModell m, DataboxZeile sel, JTable t) {}
}
