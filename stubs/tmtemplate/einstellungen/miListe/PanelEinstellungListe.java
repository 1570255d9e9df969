package tmtemplate.einstellungen.miListe;
public class PanelEinstellungListe extends javax.swing.JPanel {}
