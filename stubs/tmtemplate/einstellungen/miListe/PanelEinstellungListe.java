// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableRowSorter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmZahl;

/**
 * The list inside a PE_TAB: toolbar, search filters, the rows of the configured table, a row
 * count and the detail panel of the selection.
 */
public class PanelEinstellungListe extends JPanel implements InterfaceWaitCursor {

    private final Controller c;
    private final InterfacePanelEinstellungen_Detail detail;
    final PanelEinstellungListeConfig cfg;
    final JTable tabelle = new JTable();
    private final TabellenModell modell;
    private final JLabel anzahl = new JLabel();
    private final JTextField suche1 = new JTextField(12);
    private final JComboBox<String> spalte2 = new JComboBox<>();
    private final JTextField suche2 = new JTextField(10);
    /** Set by DialogEinstellungenDict: double-click and Enter pick the row instead of editing it. */
    IListener auswahl;

    PanelEinstellungListe(Controller c, InterfacePanelEinstellungen_Detail detail, PanelEinstellungListe_Filter_BenDef filter) {
        super(new BorderLayout());
        this.c = c;
        this.detail = detail;
        this.cfg = detail.getConfig();
        modell = TmTabelle.setTabMod(c, cfg.tabelleNummer, cfg.tabellenVariante, tabelle, filter);
        tabelle.setSelectionMode(cfg.multiSelect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);

        JToolBar leiste = new JToolBar();
        leiste.setFloatable(false);
        JButton neu = knopf(leiste, c.s("hinzufuegen"), cfg.createHide, e -> neu());
        JButton edit = knopf(leiste, c.s("aendern"), cfg.editHide, e -> aendern());
        knopf(leiste, c.s("duplizieren"), cfg.dublHide, e -> bearbeiten(getAuswahl(), true));
        JButton del = knopf(leiste, c.s("loeschen"), cfg.deleteHide, e -> loeschen());
        knopf(leiste, c.s("aktualisieren"), cfg.refreshHide, e -> refreshTabelle(null));
        knopf(leiste, c.s("drucken"), cfg.printHide, e -> new DialogPrintPdf(c, tabelle, cfg.jtreeName, this).drucken())
                .setToolTipText(c.s("tabelle_ausdrucken"));
        knopf(leiste, "CSV", cfg.exportHide,
                e -> TmExportTabelle.export(c, tabelle, cfg.jtreeName + " " + TmDatum.getCurDatum(c)))
                .setToolTipText(c.s("tabelle_in_csv-format_exportieren"));
        knopf(leiste, "PDF", cfg.pdfHide, e -> new DialogPrintPdf(c, tabelle, cfg.jtreeName, this).speichernAlsPdf())
                .setToolTipText(c.s("tabelle_als_pdf-datei_abspeichern"));
        JButton einst = knopf(leiste, c.s("einstellungen"), false, null);
        TmTabelle.initEinstPopup(c, einst, cfg.tabelleNummer, cfg.tabellenVariante, modell, tabelle);
        TmTabelle.setButtonsEnabled(tabelle, TmTabelle.initEinstPopup(c, null, cfg.tabelleNummer,
                cfg.tabellenVariante, modell, tabelle), cfg.createHide ? null : neu, null,
                cfg.deleteHide ? null : del, null, cfg.editHide ? null : edit, null, einst, null);
        leiste.addSeparator();
        leiste.add(anzahl);

        JPanel oben = new JPanel(new BorderLayout());
        oben.add(leiste);
        JPanel suchen = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if (!cfg.filter1Hide) {
            suchen.add(new JLabel(c.s("suchen")));
            suchen.add(suche1);
        }
        if (!cfg.filter2Hide) {
            spalte2.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
                @Override
                public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
                    spaltenNamen();
                }

                @Override
                public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
                }

                @Override
                public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
                }
            });
            spaltenNamen();
            spalte2.addActionListener(e -> filtern());
            suchen.add(spalte2);
            suchen.add(suche2);
        }
        if (suchen.getComponentCount() > 0) {
            oben.add(suchen, BorderLayout.SOUTH);
        }
        DocumentListener dl = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                filtern();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                filtern();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                filtern();
            }
        };
        suche1.getDocument().addDocumentListener(dl);
        suche2.getDocument().addDocumentListener(dl);
        add(oben, BorderLayout.NORTH);

        JScrollPane liste = new JScrollPane(tabelle);
        if (cfg.panelDetailHide) {
            add(liste);
        } else {
            JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, liste, detail.getPanel());
            split.setResizeWeight(0.6);
            add(split);
        }
        tabelle.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                detail.showDataboxZeile(getAuswahlListe());
            }
        });
        tabelle.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && tabelle.rowAtPoint(e.getPoint()) >= 0) {
                    doppelklick();
                }
            }
        });
        tabelle.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "waehlen");
        tabelle.getActionMap().put("waehlen", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doppelklick();
            }
        });
        zaehlen();
    }

    private JButton knopf(JToolBar leiste, String text, boolean versteckt, ActionListener a) {
        JButton b = new JButton(text);
        b.setToolTipText(text);
        if (a != null) {
            b.addActionListener(a);
        }
        if (!versteckt) {
            leiste.add(b);
        }
        return b;
    }

    private void spaltenNamen() {
        Object gewaehlt = spalte2.getSelectedItem();
        spalte2.removeAllItems();
        for (int i = 0; i < modell.getColumnCount(); i++) {
            spalte2.addItem(modell.getColumnName(i));
        }
        if (gewaehlt != null) {
            spalte2.setSelectedItem(gewaehlt);
        }
    }

    /** Filter 1: the text in any column; filter 2: the text in the chosen column. */
    private void filtern() {
        List<RowFilter<Object, Object>> f = new ArrayList<>();
        if (!suche1.getText().isEmpty()) {
            f.add(RowFilter.regexFilter("(?i)" + Pattern.quote(suche1.getText())));
        }
        int sp = spalte2.getSelectedIndex();
        if (!suche2.getText().isEmpty() && sp >= 0 && sp < modell.getColumnCount()) {
            f.add(RowFilter.regexFilter("(?i)" + Pattern.quote(suche2.getText()), sp));
        }
        ((TableRowSorter<?>) tabelle.getRowSorter()).setRowFilter(f.isEmpty() ? null : RowFilter.andFilter(f));
        zaehlen();
    }

    private void zaehlen() {
        anzahl.setText("[" + TmZahl.getZahlToString(c, tabelle.getRowCount()) + "]");
    }

    /** The first selected row, or null. */
    DataboxZeile getAuswahl() {
        int r = tabelle.getSelectedRow();
        return r < 0 ? null : modell.getObjNachIndex(r);
    }

    private List<DataboxZeile> getAuswahlListe() {
        List<DataboxZeile> l = new ArrayList<>();
        for (int r : tabelle.getSelectedRows()) {
            l.add(modell.getObjNachIndex(r));
        }
        return l;
    }

    private void doppelklick() {
        if (auswahl != null) {
            auswahl.updateListener(getAuswahl());
        } else if (cfg.reiterListener != null || !cfg.editHide) {
            aendern();
        }
    }

    private void neu() {
        if (cfg.reiterListener != null) {
            cfg.reiterListener.openTab(null);
        } else {
            bearbeiten(null, false);
        }
    }

    private void aendern() {
        DataboxZeile z = getAuswahl();
        if (z != null && cfg.reiterListener != null) {
            cfg.reiterListener.openTab(z);
        } else if (z != null) {
            bearbeiten(z, false);
        }
    }

    /** The edit dialog: for a new row (z null), the row z, or a copy of z saved as a new row. */
    private void bearbeiten(DataboxZeile z, boolean kopie) {
        if (kopie && z == null) {
            return;
        }
        InterfacePanel_Edit e = detail.getPanelEinstellung_Edit();
        JDialog d = new JDialog(SwingUtilities.getWindowAncestor(this),
                z == null || kopie ? e.getPanelTitelNew() : e.getPanelTitelEdit(), Dialog.ModalityType.APPLICATION_MODAL);
        // A copy is a new row from the start: no id, no timestamps of the original.
        DataboxZeile neu = c.newDto();
        for (int i = 0; kopie && i < z.getAnzahlFelder(); i++) {
            neu.set(i, i == 0 || i == 2 ? "" : z.get(i));
        }
        e.setObjToGui(kopie ? neu : z);
        IListener speichern = o -> {
            if (!d.isVisible() || !e.sindEingabenKorrekt()) {
                return;
            }
            DataboxZeile ziel = z;
            if (z == null || kopie) {
                ziel = neu;
            }
            e.setGuiToObj(ziel);
            if (ziel == z) {
                c.getData().updateTabelle(cfg.tabelleNummer, ziel);
            } else {
                c.getData().add(cfg.tabelleNummer, ziel);
            }
            d.dispose();
            refreshTabelle(ziel);
        };
        e.setEnterKeyListener(speichern);
        JButton ok = new JButton(c.s("speichern"));
        ok.addActionListener(a -> speichern.updateListener(ok));
        JButton abbrechen = new JButton(c.s("abbrechen"));
        abbrechen.addActionListener(a -> d.dispose());
        JPanel unten = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        unten.add(ok);
        unten.add(abbrechen);
        JPanel inhalt = new JPanel(new BorderLayout());
        inhalt.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        inhalt.add(e.getPanel());
        inhalt.add(unten, BorderLayout.SOUTH);
        d.setContentPane(inhalt);
        d.getRootPane().registerKeyboardAction(a -> d.dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        d.pack();
        d.setLocationRelativeTo(this);
        d.setVisible(true);
    }

    private void loeschen() {
        List<DataboxZeile> l = getAuswahlListe();
        if (l.isEmpty() || JOptionPane.showConfirmDialog(this, c.s("wirklich_loeschen?"), c.s("loeschen"),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        boolean gesperrt = false;
        for (DataboxZeile z : l) {
            if (cfg.feldNoDel >= 0 && "J".equals(z.get(cfg.feldNoDel))) {
                gesperrt = true;
            } else {
                c.getData().remove(cfg.tabelleNummer, z);
            }
        }
        refreshTabelle(null);
        if (gesperrt) {
            JOptionPane.showMessageDialog(this, c.s("eintrag_kann_nicht_geloescht_werden"), c.s("hinweis"),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /** Reloads the rows and selects the given row, if any. */
    void refreshTabelle(DataboxZeile z) {
        TmTabelle.refreshTabelle(modell, z, tabelle);
        zaehlen();
    }

    @Override
    public void setCursorWait() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        c.setCursorWait();
    }

    @Override
    public void setCursorDefault() {
        setCursor(Cursor.getDefaultCursor());
        c.setCursorDefault();
    }
}
