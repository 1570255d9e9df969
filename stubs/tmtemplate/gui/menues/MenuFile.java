// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.menues;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.DialogImportInterface;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenColumns.Spalte;
import tmtemplate.dto.DtoUtilsH2;
import tmtemplate.gui.TmMainFrame;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;

/** Parts of the "file" menu: CSV import, backup and restore, exit. */
public class MenuFile {

    public static JMenu getMenuImport(Controller c) {
        return new JMenu(c.s("import"));
    }

    /** An entry importing a CSV file (';') into table nr, columns in the order of layout var. */
    public static void addTabelle(Controller c, JMenu m, int nr, int var, String name, DialogImportInterface i) {
        JMenuItem item = new JMenuItem(name);
        item.addActionListener(e -> {
            File f = datei(c, false, "CSV", "csv", null);
            if (f == null) {
                return;
            }
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                int n = importieren(c, nr, var, r, i);
                JOptionPane.showMessageDialog(c.getGui(), n + " " + c.s("datensaetze_importiert"), name,
                        JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException | RuntimeException ex) {
                TmLog.log("Import: " + ex);
                c.showUnerwartetenFehler();
            }
        });
        m.add(item);
    }

    /**
     * Adds one row per CSV line; a first line naming the columns is skipped. Each row is passed to
     * the finalizer before it is added. Returns the number of rows added.
     */
    static int importieren(Controller c, int nr, int var, Reader r, DialogImportInterface fin) throws IOException {
        TabellenColumns l = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(nr, var);
        List<Spalte> spalten = new ArrayList<>(l.getSpalten());
        spalten.sort(Comparator.comparingInt(s -> s.position < 0 ? Integer.MAX_VALUE : s.position));
        List<List<String>> zeilen = csv(r);
        int n = 0;
        for (int z = 0; z < zeilen.size(); z++) {
            List<String> w = zeilen.get(z);
            if (z == 0 && !w.isEmpty() && !spalten.isEmpty() && (w.get(0).trim().equalsIgnoreCase(spalten.get(0).name)
                    || w.get(0).trim().equalsIgnoreCase(c.s(spalten.get(0).name)))) {
                continue;
            }
            if (w.size() == 1 && w.get(0).trim().isEmpty()) {
                continue;
            }
            DataboxZeile d = c.newDto();
            for (int i = 0; i < w.size() && i < spalten.size(); i++) {
                d.set(spalten.get(i).feld, w.get(i).trim());
            }
            fin.nachbearbeiten(d);
            c.getData().add(nr, d);
            n++;
        }
        return n;
    }

    /** The lines of a CSV text with ';' and "quoted" cells (quotes doubled inside). */
    static List<List<String>> csv(Reader r) throws IOException {
        r = r.markSupported() ? r : new BufferedReader(r);
        List<List<String>> zeilen = new ArrayList<>();
        List<String> zeile = new ArrayList<>();
        StringBuilder zelle = new StringBuilder();
        boolean inQuote = false;
        boolean leer = true;
        for (int ch = r.read(); ch >= 0; ch = r.read()) {
            char k = (char) ch;
            leer = false;
            if (inQuote) {
                if (k != '"') {
                    zelle.append(k);
                } else {
                    r.mark(1);
                    if (r.read() == '"') {
                        zelle.append('"');
                    } else {
                        r.reset();
                        inQuote = false;
                    }
                }
            } else if (k == '"') {
                inQuote = true;
            } else if (k == ';') {
                zeile.add(zelle.toString());
                zelle.setLength(0);
            } else if (k == '\n') {
                zeile.add(zelle.toString());
                zeilen.add(zeile);
                zeile = new ArrayList<>();
                zelle.setLength(0);
                leer = true;
            } else if (k != '\r' && k != '\uFEFF') {
                zelle.append(k);
            }
        }
        if (!leer) {
            zeile.add(zelle.toString());
            zeilen.add(zeile);
        }
        return zeilen;
    }

    /** Backup of the database to an SQL script, and restore from one (the program then ends). */
    public static JMenu getMenuSicherung(Controller c) {
        JMenu m = new JMenu(c.s("datensicherung"));
        JMenuItem sichern = new JMenuItem(c.s("sichern"));
        sichern.addActionListener(e -> {
            File f = datei(c, true, "SQL", "sql", "sicherung " + TmDatum.getCurDatum(c) + ".sql");
            if (f != null) {
                try {
                    sichern(c, f);
                    JOptionPane.showMessageDialog(c.getGui(), c.s("daten_gesichert"));
                } catch (RuntimeException ex) {
                    TmLog.log("Sicherung: " + ex);
                    c.showUnerwartetenFehler();
                }
            }
        });
        JMenuItem laden = new JMenuItem(c.s("wiederherstellen"));
        laden.addActionListener(e -> {
            File f = datei(c, false, "SQL", "sql", null);
            if (f == null || JOptionPane.showConfirmDialog(c.getGui(), c.s("aktuelle_daten_werden_ersetzt"),
                    c.s("wiederherstellen"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                return;
            }
            try {
                wiederherstellen(c, f);
            } catch (RuntimeException ex) {
                TmLog.log("Wiederherstellen: " + ex);
                c.showUnerwartetenFehler();
                return;
            }
            // The program ends, so no cached data of the old database stays in use.
            JOptionPane.showMessageDialog(c.getGui(), c.s("daten_wiederhergestellt_programm_neu_starten"));
            TmMainFrame.datenbankSchliessen(c);
            System.exit(0);
        });
        m.add(sichern);
        m.add(laden);
        return m;
    }

    static void sichern(Controller c, File f) {
        DtoUtilsH2.abfrage(c.getConnection(), "SCRIPT TO ?", f.getAbsolutePath());
    }

    /** Replaces the database by the script; a script that fails in a throw-away database drops nothing. */
    static void wiederherstellen(Controller c, File f) {
        try (Connection probe = DriverManager.getConnection("jdbc:h2:mem:")) {
            DtoUtilsH2.sql(probe, "RUNSCRIPT FROM ?", f.getAbsolutePath());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        DtoUtilsH2.sql(c.getConnection(), "DROP ALL OBJECTS");
        DtoUtilsH2.sql(c.getConnection(), "RUNSCRIPT FROM ?", f.getAbsolutePath());
    }

    private static File datei(Controller c, boolean speichern, String art, String endung, String name) {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter(art, endung));
        if (name != null) {
            fc.setSelectedFile(new File(name));
        }
        int a = speichern ? fc.showSaveDialog(c.getGui()) : fc.showOpenDialog(c.getGui());
        return a == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
    }

    public static JMenuItem getMenuBeenden(Controller c) {
        JMenuItem m = new JMenuItem(c.s("beenden"));
        m.addActionListener(e -> {
            TmMainFrame.datenbankSchliessen(c);
            System.exit(0);
        });
        return m;
    }
}
