// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate;

import java.awt.Cursor;
import java.awt.Font;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import tmtemplate.databox.Data;
import tmtemplate.databox.DataEinstellungen;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.dto.DtoUtilsH2;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

/** Owns the H2 database in the data folder, the data cache, settings, texts and the main window. */
public class Controller {

    private final String version;
    private final Connection con;
    private final Data data;
    private final DataEinstellungen dbEinstellungen;
    private JFrame gui;

    /** Opens or creates the database dbName in the data folder and counts this start. */
    public Controller(String dbName, String version) {
        this.version = version;
        File ordner = TmTemplate.getDatenOrdner();
        ordner.mkdirs();
        try {
            con = DriverManager.getConnection("jdbc:h2:" + new File(ordner, dbName).getAbsolutePath());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        DtoUtilsH2.init(con);
        data = new Data(con);
        dbEinstellungen = new DataEinstellungen(con, "db");
    }

    /** The wizard pages of the first start; none here. */
    public List getWizardPanels(boolean toolbarStart) {
        return new ArrayList();
    }

    public static boolean isMacOs() {
        return System.getProperty("os.name", "").toLowerCase().contains("mac");
    }

    /** The text of key in the current language; the key itself when there is none. */
    public String s(String key) {
        return TmTemplate.text(key);
    }

    public String getVersion() {
        return version;
    }

    public Connection getConnection() {
        return con;
    }

    public Data getData() {
        return data;
    }

    /** A new, unsaved, empty row. */
    public DataboxZeile newDto() {
        return new DataboxZeile();
    }

    public String getEinstellung(String k) {
        return data.getEinstellungen().getEinstellung(k);
    }

    /** The setting as a number; 0 when absent or not a number. */
    public int getEinstellungInt(String k) {
        return TmUtils.pars(getEinstellung(k), 0);
    }

    public void setEinstellung(String k, String v) {
        data.getEinstellungen().setEinstellung(k, v);
    }

    public void setEinstellung(String k, int v) {
        setEinstellung(k, "" + v);
    }

    public String getDBEinstellung(String k) {
        return dbEinstellungen.getEinstellung(k);
    }

    public void setDBEinstellung(String k, String v) {
        dbEinstellungen.setEinstellung(k, v);
    }

    public JFrame getGui() {
        return gui;
    }

    public void setGui(JFrame f) {
        gui = f;
    }

    public void setCursorWait() {
        if (gui != null) {
            gui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public void setCursorDefault() {
        if (gui != null) {
            gui.setCursor(Cursor.getDefaultCursor());
        }
    }

    /** Reports an unexpected error to the user and logs where it happened. */
    public void showUnerwartetenFehler() {
        TmLog.log("Unerwarteter Fehler in " + new Throwable().getStackTrace()[1]);
        JOptionPane.showMessageDialog(gui, s("unerwarteter_fehler"), s("fehler"), JOptionPane.ERROR_MESSAGE);
    }

    public String getWaehrungszeichen() {
        return "€";
    }

    public String getFormatTmZeitLang() {
        return "HH:mm:ss";
    }

    public boolean showOtherFonts() {
        return false;
    }

    public Font getOtherFont() {
        return new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    }
}
