/*
 * Starts the application: it parses arguments, initialises the library, shows a start window,
 * builds the controller, then brings the table layouts and sort orders it manages up to their
 * expected versions before any main window opens. After the tables it sets up combobox values,
 * registers delivery templates read from disk and runs one-time data updates, each guarded by its
 * own settings key. It then shows either the first-start wizard or the main frame. On test
 * installations a last check records the first start time and ends the program once a month has
 * passed since then.
 */
package talrodor;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import talrodor.artikel.MainFrame;
import talrodor.tree.TreeManager;
import talrodor.lieferschein.LieferscheinHelper;
import tmtemplate.TmTemplate;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.startfenster.ImagePanel;
import tmtemplate.startfenster.StartFenster;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Lagerverwaltung  Startklasse
 */
public class TalroDor
{
	/**
	 * Relative configuration path of two segments joined with the platform separator, handed to
	 * TmTemplate.parseArgs together with the command line.
	 */
	final static private String configDir = "Kontorsoft" + File.separator + "lage";

	/**
	 * One version string feeds both the start window and the controller constructor, so both
	 * report the same value.
	 */
	final static private String PROGRAMM_VERSION = "V2.01.11";
	
	/**
	 * Starter of the Application
	 * @param args the command line arguments
	 */
	public static void main(String[] args)
	{
		// Assigned before parseArgs and initStandard run, so it is already set when the library
		// starts up.
		TmTemplate.DEMO_PRO = "demo";
		
		/* Ergebnis wird nicht ausgewertet */
		new Date().after(new Date(114, 8, 15));
		
		// Argument parsing comes before initStandard and before TmTemplate.ARGS_LANG is used to
		// pick the start logo further down.
		TmTemplate.parseArgs(args, configDir);
		
		/* Inits library */
		TmTemplate.initStandard("lage");
		
		/* select language order */
		List<String> languages = Arrays.asList("de");
		// The language selection runs only on macOS; the offered list holds a single entry, de,
		// and the same list is later given to MainFrame.
		if (LageController.isMacOs())
			TmTemplate.selectLang(languages);

		// The resource name is built from ARGS_LANG, so with de it becomes
		// /start/start_logo_de.png; getResource returns null when no such image is on the
		// classpath and ImageIcon is given that null URL, so an image must exist for each language
		// value that can reach this line.
		Image logo = new ImageIcon(TalroDor.class.getResource("/start/start_logo_" + TmTemplate.ARGS_LANG + ".png")).getImage();
		ImagePanel logoPanel = new ImagePanel(logo);
		// The start window stays up while the tables below are upgraded and is hidden only in the
		// branch that shows the wizard or the main frame.
		StartFenster startfenster = new StartFenster(PROGRAMM_VERSION, logoPanel);
		
		/* Initialize controller and create all neccesary objects */
		LageController controller = new LageController("tm02_lage", PROGRAMM_VERSION);
		
		/* DatenTabellen aktualisieren und anlegen */

		/***************************************  700***************************************/
		Tabelle700.upgradeTables(controller, 700, 0);
		// Tables with several sub-indexes are upgraded in ascending order starting at 0; table 700
		// goes on to sub-index 100 rather than 2.
		Tabelle700.upgradeTables(controller, 700, 1);
		Tabelle700.upgradeTables(controller, 700, 100);
		/***************************************  701***************************************/
		int tableCount = 0;
		// tableNr and tableCount are shared by the blocks written out inline in this method and
		// are reset before each one, because the lookups and constructors read these variables
		// instead of literals.
		int tableNr = 701;
		// version is set once and read only by translateDataboxTabelle for table 795; none of the
		// other blocks use it.
		int version = 1;
		// A null result is handled like an outdated version by the check below.
		TabellenColumns columnsTable_701 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tableCount);
		String versionTable = "1.01";
		// The stored layout is replaced whenever its version string differs from the literal at
		// all, not only when it is older: a stored 1.02 against 1.01 is rebuilt too. A change to
		// the columns below therefore reaches existing databases only if versionTable is changed
		// as well.
		if (columnsTable_701 == null || !columnsTable_701.getVersion().equals(versionTable))
		{
			/* create new object TabellenColumns */
			columnsTable_701 = new TabellenColumns(tableNr, tableCount, versionTable);
			/* add Columns to TabellenColumns */
			columnsTable_701.addColumn(0, "createdt",   0, 113, 2, 1);
			// The two columns of one event share the first argument (0 for creation, 2 for update)
			// and differ in the last, 1 on the dt column and 2 on the time column; the same
			// pairing recurs in the other inline tables that have these columns.
			columnsTable_701.addColumn(0, "createtime", 1, 200, 2, 2);
			columnsTable_701.addColumn(2, "updatedt",   2, 200, 2, 1);
			columnsTable_701.addColumn(2, "updatetime", 3, 200, 2, 2);
			/* set TabellenColumns to Database */
			controller.getData().getTabellenSpalten().set(columnsTable_701);
		}/* end create TabellenColumns to Database */
		
		// The sort order carries its own version and is checked and rebuilt independently of the
		// column layout, so one can be replaced while the other is kept.
		TabellenSortierung tabellenSortierung_701 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tableCount);
		versionTable = "1.01";
		if (tabellenSortierung_701 == null || !tabellenSortierung_701.getVersion().equals(versionTable))
		{
			/* create new object TabellenSortierung */
			TabellenSortierungsFeld felder[] =
			{
				new TabellenSortierungsFeld(1, 0),
			};
			// A single sort field is stored; the trailing comma in the array initializer adds no
			// element.
			tabellenSortierung_701 = new TabellenSortierung(tableNr, tableCount, versionTable, true, felder);
			/* set TabellenSortierung to Database */
			controller.getData().getTabellenSortierungen().set(tabellenSortierung_701);
		}/* end create TabellenSortierung to Database */
		/***************************************  706***************************************/
		Tabelle706.upgradeTables(controller, 706, 0);
		/***************************************  707***************************************/
		Tabelle707.upgradeTables(controller, 707, 0);
		// Helpers for 707, 708, 710 and 730 run sub-index 1 after 0, while 706, 709, 743 and 744
		// are called for sub-index 0 only.
		Tabelle707.upgradeTables(controller, 707, 1);
		/***************************************  708***************************************/
		Tabelle708.upgradeTables(controller, 708, 0);
		Tabelle708.upgradeTables(controller, 708, 1);
		/***************************************  709***************************************/
		Tabelle709.upgradeTables(controller, 709, 0);
		/***************************************  710***************************************/
		Tabelle710.upgradeTables(controller, 710, 0);
		Tabelle710.upgradeTables(controller, 710, 1);
		/***************************************  730***************************************/
		Tabelle730.upgradeTables(controller, 730, 0);
		Tabelle730.upgradeTables(controller, 730, 1);
		/***************************************  743***************************************/
		Tabelle743.upgradeTables(controller, 743, 0);
		/***************************************  744***************************************/
		Tabelle744.upgradeTables(controller, 744, 0);
		/***************************************  760***************************************/
		Tabellen760Und10007.upgradeTables(controller, 760, 0);
		// Sub-indexes 1 and 2 follow sub-index 0.
		Tabellen760Und10007.upgradeTables(controller, 760, 1);
		Tabellen760Und10007.upgradeTables(controller, 760, 2);
		/***************************************  761***************************************/
		TreeManager.upgradeStorageTables(controller, 761, 0);
		/***************************************  780***************************************/
		Tabelle780.upgradeTables(controller, 780, 0);
		Tabelle780.upgradeTables(controller, 780, 1);
		/***************************************  793***************************************/
		Tabelle793.upgradeTables(controller, 793, 0);
		/***************************************  794***************************************/
		Tabelle794.upgradeTables(controller, 794, 0);
		
		/***************************************  782***************************************/
		tableCount = 0;
		// Reset here because the 701 block left tableNr at 701; without it the lookup below would
		// read and overwrite the entry of table 701.
		tableNr = 782;
		TabellenColumns columnsTable_782 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tableCount);
		versionTable = "1.03";
		if (columnsTable_782 == null || !columnsTable_782.getVersion().equals(versionTable))
		{
			/* create new object TabellenColumns */
			columnsTable_782 = new TabellenColumns(tableNr, tableCount, versionTable);
			/* add Columns to TabellenColumns */
			columnsTable_782.addColumn(0, "createdt",        0, 110, 2, 1);
			columnsTable_782.addColumn(0, "createtime",      1, 105, 2, 2);
			// In each column set of this method the non-negative third arguments run from 0 upward
			// without gaps or repeats, here 0 to 6, and all other columns get -1.
			columnsTable_782.addColumn(2, "updatetime",     -1, 200, 2, 2);
			columnsTable_782.addColumn(2, "updatedt",       -1, 200, 2, 1);
			columnsTable_782.addColumn(4, "nummer",          2, 87, 2, 0);
			columnsTable_782.addColumn(5, "anrede",          3, 129, 2, 0);
			columnsTable_782.addColumn(6, "name1",           4, 221, 2, 0);
			columnsTable_782.addColumn(7, "name2",           5, 223, 2, 0);
			columnsTable_782.addColumn(8, "name3",          -1, 200, 2, 0);
			columnsTable_782.addColumn(9, "geburtsdatum",   -1, 200, 2, 0);
			columnsTable_782.addColumn(10, "geburtsort",    -1, 200, 2, 0);
			columnsTable_782.addColumn(11, "interne_notiz",  6, 872, 2, 0);
			/* set TabellenColumns to Database */
			controller.getData().getTabellenSpalten().set(columnsTable_782);
		}/* end create TabellenColumns to Database */
		
		
		TabellenSortierung tabellenSortierung_782 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tableCount);
		versionTable = "1.03";
		if (tabellenSortierung_782 == null || !tabellenSortierung_782.getVersion().equals(versionTable))
		{
			/* create new object TabellenSortierung */
			TabellenSortierungsFeld felder[] =
			{
				new TabellenSortierungsFeld(4, 0),
			};
			tabellenSortierung_782 = new TabellenSortierung(tableNr, tableCount, versionTable, true, felder);
			/* set TabellenSortierung to Database */
			controller.getData().getTabellenSortierungen().set(tabellenSortierung_782);
		}/* end create TabellenSortierung to Database */
		
		/***************************************  795***************************************/
		tableCount = 0;
		tableNr = 795;
		TabellenColumns columnsTable_795 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tableCount);
		versionTable = "1.05";
		if (columnsTable_795 == null || !columnsTable_795.getVersion().equals(versionTable))
		{
			/* create new object TabellenColumns */
			columnsTable_795 = new TabellenColumns(tableNr, tableCount, versionTable);
			/* add Columns to TabellenColumns */
			columnsTable_795.addColumn(0, "createdt",   0, 113, 2, 1);
			columnsTable_795.addColumn(0, "createtime", 1, 200, 2, 2);
			columnsTable_795.addColumn(2, "updatedt",   2, 200, 2, 1);
			columnsTable_795.addColumn(2, "updatetime", 3, 200, 2, 2);
			/* set TabellenColumns to Database */
			controller.getData().getTabellenSpalten().set(columnsTable_795);
		}/* end create TabellenColumns to Database */
		
		TabellenSortierung tabellenSortierung_795 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tableCount);
		// Table 795 keeps column version 1.05 and sort version 1.01; versionTable is reassigned
		// between the two checks, so each compares against its own literal.
		versionTable = "1.01";
		if (tabellenSortierung_795 == null || !tabellenSortierung_795.getVersion().equals(versionTable))
		{
			/* create new object TabellenSortierung */
			TabellenSortierungsFeld felder[] =
			{
				new TabellenSortierungsFeld(1, 0),
			};
			tabellenSortierung_795 = new TabellenSortierung(tableNr, tableCount, versionTable, true, felder);
			/* set TabellenSortierung to Database */
			controller.getData().getTabellenSortierungen().set(tabellenSortierung_795);
		}/* end create TabellenSortierung to Database */
		// Runs on every start, unlike the version-guarded blocks, and must stay before tableNr is
		// reassigned for 799, since it reads tableNr 795, tableCount 0 and version 1 from the
		// shared variables.
		TmTemplate.translateDataboxTabelle(controller, tableNr, tableCount, version, 2);
		/* /end **********************************795***************************************/
		
		/***************************************  799***************************************/
		
		tableCount = 0;
		tableNr = 799;
		
		TabellenColumns columnsTable_799 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tableCount);
		versionTable = "1.06";
		if (columnsTable_799 == null || !columnsTable_799.getVersion().equals(versionTable))
		{
			/* create new object TabellenColumns */
			columnsTable_799 = new TabellenColumns(tableNr, tableCount, versionTable);
			/* add Columns to TabellenColumns */
			columnsTable_799.addColumn( 0, "createtime",                1,  110,    2,    2);
			columnsTable_799.addColumn( 0, "createdt",                  0,  113,    2,    1);
			columnsTable_799.addColumn( 3, "artikelnummer",             2,  106,    2,    0);
			columnsTable_799.addColumn( 4, "artikel",                   3,  200,    2,    0);
			columnsTable_799.addColumn( 6, "gevo",                      4,  200,    2,    0);
			columnsTable_799.addColumn( 8, "lieferung",                 5,  73,     2,    0);
			columnsTable_799.addColumn(10, "bestellung",                6,  81,     2,    0);
			columnsTable_799.addColumn(11, "anzahl_alt",                7,  133,    4,    7);
			columnsTable_799.addColumn(12, "einheit_alt",               8,  149,    2,    0);
			columnsTable_799.addColumn(13, "anzahl_neu",                9,  123,    4,    7);
			columnsTable_799.addColumn(14, "einheit_neu",               10, 145,    2,    0);
			columnsTable_799.addColumn(15, "alter_lagerplatz",          11, 167,    2,    0);
			columnsTable_799.addColumn(16, "alter_lagerplatz_details",  -1, 145,    2,    0);
			columnsTable_799.addColumn(17, "neuer_lagerplatz",          -1, 145,    2,    0);
			columnsTable_799.addColumn(18, "neuer_lagerplatz_details",  -1, 145,    2,    0);
			columnsTable_799.addColumn(21, "differenz",                 -1, 145,    4,    7);
			
			/* set TabellenColumns to Database */
			controller.getData().getTabellenSpalten().set(columnsTable_799);
		}/* end create TabellenColumns to Database */
		
		TabellenSortierung tabellenSortierung_799 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tableCount);
		versionTable = "1.03";
		if (tabellenSortierung_799 == null || !tabellenSortierung_799.getVersion().equals(versionTable))
		{
			/* create new object TabellenSortierung */
			TabellenSortierungsFeld felder[] =
			{
					new TabellenSortierungsFeld(0, 1)
			};
			
			// This sort and the one for 10020 pass false and a field of (0, 1), where the other
			// inline sorts pass true with a second argument of 0.
			tabellenSortierung_799 = new TabellenSortierung(tableNr, tableCount, versionTable, false, felder);
			/* set TabellenSortierung to Database */
			controller.getData().getTabellenSortierungen().set(tabellenSortierung_799);
		}/* end create TabellenSortierung to Database */
		
		/***************************************  10000***************************************/
		LieferscheinHelper.upgradeTables(controller, 10000, 0);
		// Table 10000 has three sub-indexes, upgraded in order 0, 1, 2 by the same helper.
		LieferscheinHelper.upgradeTables(controller, 10000, 1);
		LieferscheinHelper.upgradeTables(controller, 10000, 2);

		/***************************************  10001***************************************/
		tableCount = 0;
		tableNr = 10001;
		
		TabellenColumns columnsTable_10001 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tableCount);
		versionTable = "1.13";
		// Column version 1.13 with sort version 1.03; a layout stored under any other version
		// string is replaced as a whole, not merged.
		if (columnsTable_10001 == null || !columnsTable_10001.getVersion().equals(versionTable))
		{
			/* create new object TabellenColumns */
			columnsTable_10001 = new TabellenColumns(tableNr, tableCount, versionTable);
			/* add Columns to TabellenColumns */
			columnsTable_10001.addColumn( 0, "createdt",                         -1, 113,     2,    1);
			// All four timestamp columns of this table get -1 as third argument here, and the 0
			// goes to artikel_erhalten_status further down.
			columnsTable_10001.addColumn( 0, "createtime",                       -1, 200,     2,    2);
			columnsTable_10001.addColumn( 2, "updatedt",                         -1, 200,     2,    1);
			columnsTable_10001.addColumn( 2, "updatetime",                       -1, 200,     2,    2);
			
			columnsTable_10001.addColumn( 5, "bezeichnung",             2,   380,    2,    0);
			columnsTable_10001.addColumn( 6, "artikelnummer",           1,   110,    2,    6);
			columnsTable_10001.addColumn( 7, "typ",                     -1,  200,    2,    6);
			columnsTable_10001.addColumn( 8, "preis",                   -1,  200,    2,    7);
			columnsTable_10001.addColumn( 9, "anzahl",                  3,   80,     2,    7);
			columnsTable_10001.addColumn(10, "einheit",                 4,   136,    2,    0);
			columnsTable_10001.addColumn(11, "netto",                   5,    68,    4,    7);
			columnsTable_10001.addColumn(12, "umsatzsteuersatz",        -1,  200,    4,    7);
			columnsTable_10001.addColumn(13, "umsatzsteuer",            -1,  200,    4,    7);
			columnsTable_10001.addColumn(14, "brutto",                  6,   71,     4,    7);
			columnsTable_10001.addColumn(15, "artikel_erhalten_status", 0,   108,    2,    5);
			
			/* set TabellenColumns to Database */
			controller.getData().getTabellenSpalten().set(columnsTable_10001);
		}/* end create TabellenColumns to Database */
		
		TabellenSortierung tabellenSortierung_10001 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tableCount);
		versionTable = "1.03";
		if (tabellenSortierung_10001 == null || !tabellenSortierung_10001.getVersion().equals(versionTable))
		{
			/* create new object TabellenSortierung */
			TabellenSortierungsFeld felder[] =
			{
					new TabellenSortierungsFeld(5, 0)
			};
			
			tabellenSortierung_10001 = new TabellenSortierung(tableNr, tableCount, versionTable, true, felder);
			/* set TabellenSortierung to Database */
			controller.getData().getTabellenSortierungen().set(tabellenSortierung_10001);
		}/* end create TabellenSortierung to Database */
		
		/***************************************  10005***************************************/
		StockLocation.upgradeTables(controller, 10005, 0);
		// StockLocation also upgrades table 10051 further down, so one helper serves two table
		// numbers; Tabellen760Und10007 does the same for 760 and 10007.
		StockLocation.upgradeTables(controller, 10005, 1);
		/***************************************  10006***************************************/
		Tabelle10006.upgradeTables(controller, 10006, 0);
		/***************************************  10007***************************************/
		Tabellen760Und10007.upgradeTables(controller, 10007, 0);
		// Sub-index 1 of 10007 follows 0, matching the order used for table 760 above.
		Tabellen760Und10007.upgradeTables(controller, 10007, 1);
		/***************************************  10008***************************************/
		TreeManager.upgradeInvoiceTables(controller, 10008, 0);
		// TreeManager uses a different method for this table than for 761: upgradeInvoiceTables
		// here, upgradeStorageTables there.
		TreeManager.upgradeInvoiceTables(controller, 10008, 1);
		/***************************************  10009***************************************/
		Tabelle10009.upgradeTables(controller, 10009, 0);
		// Each of the helpers from 10009 to 10017 is called for sub-index 0 and then 1.
		Tabelle10009.upgradeTables(controller, 10009, 1);
		/***************************************  10010***************************************/
		Tabelle10010.upgradeTables(controller, 10010, 0);
		Tabelle10010.upgradeTables(controller, 10010, 1);
		/***************************************  10011***************************************/
		Tabelle10011.upgradeTables(controller, 10011, 0);
		Tabelle10011.upgradeTables(controller, 10011, 1);
		/***************************************  10012***************************************/
		Tabelle10012.upgradeTables(controller, 10012, 0);
		Tabelle10012.upgradeTables(controller, 10012, 1);
		/***************************************  10016***************************************/
		Tabelle10016.upgradeTables(controller, 10016, 0);
		Tabelle10016.upgradeTables(controller, 10016, 1);
		/***************************************  10017***************************************/
		Tabelle10017.upgradeTables(controller, 10017, 0);
		Tabelle10017.upgradeTables(controller, 10017, 1);
		/***************************************  10020***************************************/
		tableCount = 0;
		tableNr = 10020;
		
		TabellenColumns columnsTable_10020 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tableCount);
		versionTable = "1.08";
		if (columnsTable_10020 == null || !columnsTable_10020.getVersion().equals(versionTable))
		{
			/* create new object TabellenColumns */
			columnsTable_10020 = new TabellenColumns(tableNr, tableCount, versionTable);
			/* add Columns to TabellenColumns */
			columnsTable_10020.addColumn(  0, "createtime",                    -1, 200,     2,    2);
			columnsTable_10020.addColumn(  0, "createdt",                      -1, 113,     2,    1);
			columnsTable_10020.addColumn(  2, "updatetime",                    -1, 200,     2,    2);
			columnsTable_10020.addColumn(  2, "updatedt",                      -1, 200,     2,    1);
			// In this set the non-negative third arguments are 0 to 3, spread over datum,
			// document, nummer and status, not in call order.
			columnsTable_10020.addColumn(  4, "datum",                          0, 118,     2,    3);
			columnsTable_10020.addColumn(  5, "status",                         3, 259,     2,    0);
			columnsTable_10020.addColumn(  6, "nummer",                         2, 144,     2,    6);
			columnsTable_10020.addColumn(  7, "tabelle_anzeigen",              -1, 266,     2,    5);
			columnsTable_10020.addColumn(  8, "document",                       1, 261,     2,    0);
			columnsTable_10020.addColumn(  9, "textblock_1",                   -1, 90,      2,    0);
			columnsTable_10020.addColumn( 10, "textblock_2",                   -1, 100,     2,    0);
			
			/* set TabellenColumns to Database */
			controller.getData().getTabellenSpalten().set(columnsTable_10020);
		}/* end create TabellenColumns to Database */
		
		/*  create TabellenSortierung to Database */
		TabellenSortierung tabellenSortierung_10020 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tableCount);
		versionTable = "1.04";
		if (tabellenSortierung_10020 == null || !tabellenSortierung_10020.getVersion().equals(versionTable))
		{
			/* create new object TabellenSortierung */
			TabellenSortierungsFeld felder[] =
			{
					new TabellenSortierungsFeld(0, 1)
			};
			
			tabellenSortierung_10020 = new TabellenSortierung(tableNr, tableCount, versionTable, false, felder);
			/* set TabellenSortierung to Database */
			controller.getData().getTabellenSortierungen().set(tabellenSortierung_10020);
		}/* end create TabellenSortierung to Database */
		
		/***************************************  10021***************************************/
		Tabelle10021.upgradeTables(controller, 10021, 0);
		/***************************************  10022***************************************/
		Tabelle10022.upgradeTables(controller, 10022, 0);
		// 10022 gets sub-index 1 after 0, while 10021 above has only sub-index 0.
		Tabelle10022.upgradeTables(controller, 10022, 1);
		/***************************************  10023***************************************/
		tableCount = 0;
		// Reset again because tableNr still holds 10020 from the previous inline block.
		tableNr = 10023;
		
		TabellenColumns columnsTable_10023 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tableCount);
		versionTable = "1.01";
		if (columnsTable_10023 == null || !columnsTable_10023.getVersion().equals(versionTable))
		{
			/* create new object TabellenColumns */
			columnsTable_10023 = new TabellenColumns(tableNr, tableCount, versionTable);
			/* add Columns to TabellenColumns */
			columnsTable_10023.addColumn( 3, "artikelnummer",                    0, 100,     2,    0);
			columnsTable_10023.addColumn( 4, "artikel",                          1, 186,     2,    0);
			columnsTable_10023.addColumn( 5, "anzahl",                           2, 120,     2,    7);
			columnsTable_10023.addColumn( 6, "einheit",                          3, 120,     2,    0);
			columnsTable_10023.addColumn( 8, "lagerplatz",                       4, 120,     2,    0);
			columnsTable_10023.addColumn( 9, "lagerplatz_details",               5, 200,     2,    0);
			
           /* set TabellenColumns to Database */
           controller.getData().getTabellenSpalten().set(columnsTable_10023);
		}/* end create TabellenColumns to Database */
		
		TabellenSortierung tabellenSortierung_10023 = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tableCount);
		// Sort version 1.05 is ahead of column version 1.01; the two strings are never compared
		// with each other.
		versionTable = "1.05";
		if (tabellenSortierung_10023 == null || !tabellenSortierung_10023.getVersion().equals(versionTable))
		{
			/* create new object TabellenSortierung */
			TabellenSortierungsFeld felder[] =
			{
					new TabellenSortierungsFeld(4, 0),
			};
			
			tabellenSortierung_10023 = new TabellenSortierung(tableNr, tableCount, versionTable, true, felder);
			/* set TabellenSortierung to Database */
			controller.getData().getTabellenSortierungen().set(tabellenSortierung_10023);
		}/* end create TabellenSortierung to Database */
		
		/***************************************  10050***************************************/
		Tabelle10050.upgradeTables(controller, 10050, 0);
		// 10050 takes three sub-indexes, 0 to 2, like 10000.
		Tabelle10050.upgradeTables(controller, 10050, 1);
		Tabelle10050.upgradeTables(controller, 10050, 2);
		/***************************************  10051***************************************/
		StockLocation.upgradeTables(controller, 10051, 0);
		// Sub-index 1 follows sub-index 0.
		StockLocation.upgradeTables(controller, 10051, 1);
		/***************************************  10055***************************************/
		Tabelle10055.upgradeTables(controller, 10055, 0);
		Tabelle10055.upgradeTables(controller, 10055, 1);
		/***************************************  10056***************************************/
		Tabelle10056.upgradeTables(controller, 10056, 0);
		/***************************************  10058***************************************/
		Tabelle10058.upgradeTables(controller, 10058, 0);
		Tabelle10058.upgradeTables(controller, 10058, 1);
		/***************************************  10060***************************************/
		Tabelle10060.upgradeTables(controller, 10060, 0);
		// Last table upgrade; the combobox setup, templates and one-time updates below all run
		// after it.
		Tabelle10060.upgradeTables(controller, 10060, 1);
		/*/ end upgrade Tables **************************************************************************/
		/*/ Comboboxen erstellen oder aktualisieren *****************************************************/
		/***************************************  10014***************************************/
		Databox_Combobox.initTabelleCombo(controller, 10014, 0, "1.02", Arrays.asList("deutschland", "oesterreich", "schweiz", "russland", "frankreich", "polen", "china", "england", "spanien"));
		/***************************************  10015***************************************/
		Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", Arrays.asList("herr", "frau"));
		/* End Comboboxen ********************************************************************************/
		/*/ generate programm_vorlagen ******************************************************************/
		/* Verzeichnis der Vorlagen je nach Betriebssystem bestimmen */
		
		String verzeichnis = ".";
		// os.name is lowercased so the substring checks below match regardless of case, for
		// example Linux becomes linux and matches nux.
		String os = System.getProperty("os.name").toLowerCase();
		// mac is tested first; on macOS the templates are looked up in a Java folder beside
		// java.library.path, so a library path of /x/lib gives /x/lib/../Java.
		if (os.indexOf("mac") >= 0)
		{
			/* mac */
			verzeichnis = System.getProperty("java.library.path") + File.separator + ".." + File.separator + "Java";
		}
		/* windows */
		else if (os.indexOf("win") >= 0)
		{
			// On Windows, Unix-like systems, AIX and SunOS the directory becomes vorlagen under
			// the working directory; an os.name matching none of the branches leaves it at the
			// working directory itself.
			verzeichnis += File.separator + "vorlagen";
		}
		/* system unix */
		else if ((os.indexOf("nix") >= 0) || (os.indexOf("nux") >= 0) || (os.indexOf("aix") >= 0))
		{
			verzeichnis += File.separator + "vorlagen";
		}
		else if (os.indexOf("sunos") >= 0)
		{
			verzeichnis +=  File.separator + "vorlagen";
		}
		String content_xhtml;
		String content_screen;
		String content_file;
		// Each of the three template files is read from that one directory, for example
		// ./vorlagen/delivery.xhtml on Linux.
		content_xhtml = TmUtils.leseDatei(verzeichnis + File.separator + "delivery.xhtml");
		content_screen = TmUtils.leseDatei(verzeichnis + File.separator + "delivery_screen.css");
		content_file = TmUtils.leseDatei(verzeichnis + File.separator + "delivery_file.css");
		
		// Each content is registered under its file name without extension, and this happens on
		// every start, not only when the files change.
		controller.getData().getDataVorlagen().addVorlage("delivery", content_xhtml);
		controller.getData().getDataVorlagen().addVorlage("delivery_screen", content_screen);
		controller.getData().getDataVorlagen().addVorlage("delivery_file", content_file);
		
		/**
		 * Allgemeine Programmupdates, die nur einmal ausgefuehrt werden
		 */
		if (controller.getDBEinstellung("02_lage.zaplatka1") == null)
		{
			// This runs before the row-sum update below on a fresh database, so rows already
			// carry a warehouse id when sums are recalculated.
			LieferscheinHelper.assignWarehouseId(controller);
			// The key is written only after assignWarehouseId returns, so an exception leaves it
			// unset and the step runs again at the next start; the stored current date is only
			// ever tested for null.
			controller.setDBEinstellung("02_lage.zaplatka1", TmDatum.getCurDatumToDb());
		}
		
		// A second key guards the row-sum update separately, so on a database that already has the
		// first key only this step runs.
		if (controller.getDBEinstellung("02_lage.zaplatka2") == null) {
			LieferscheinHelper.recalculateRowSums(controller);
			controller.setDBEinstellung("02_lage.zaplatka2", TmDatum.getCurDatumToDb());
		}
		
		/* Deklaration des MainFrames */
		MainFrame mainframe = new MainFrame(controller, languages);
		
		/*  Hier wird eine Abfrage erstellt ob es der ErsterStart ist oder nicht. */
		if (controller.getData().getInstallation().getInstallation().getStarts() == 1)
		{
			// The flag goes to LageController.getWizardPanels, which returns the same pages either way.
			DialogWizard dw = new DialogWizard(controller, true);
			/** versteckt das StartFenster*/
			startfenster.hideStartFenster();
			// When getStarts returns 1 the wizard opens instead of the main frame, which is built
			// above either way; here the start window is hidden before the wizard shows, in the
			// other branch after the main frame shows.
			dw.setVisible(true);
		}
		else
		{
			/* setzt das MainFrame auf Visible */
			mainframe.setVisible(true);
			/** versteckt das StartFenster*/
			startfenster.hideStartFenster();
		}
		
		/*  Ab hier startet die Testversion-Ueberpruefung:
		 *  abgelaufen, wenn der erste Start laenger als einen Monat zurueckliegt */
		if (TmTemplate.istTestVersion(controller))
		{
			// es_dt holds the moment of the first run on which istTestVersion was true; it is
			// written once and only read afterwards.
			String es = controller.getDBEinstellung("es_dt");
			if (es == null)
			{
				Calendar c = Calendar.getInstance();
				// The pattern here and the one passed to getDateFromTimeStamp below are identical,
				// so the stored text is read back in the layout it was written in.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
				controller.setDBEinstellung("es_dt", sdf.format(c.getTime()));
			}
			else
			{
				Date d = TmTimestamp.getDateFromTimeStamp(es, "yyyy.MM.dd HH:mm:ss");
				// grenze is one month before now; with a value stored 40 days ago grenze lies
				// after it and the program ends, with one stored 20 days ago it does not.
				Date grenze = TmDatum.getDatum_Plus(new Date(), Calendar.MONTH, -1);
				if (grenze.after(d))
				{
					// Message and title come from the controller's string lookup; the modal dialog
					// waits to be dismissed, then System.exit ends the process with status 0, even
					// though the main frame or wizard is already showing.
					JOptionPane.showMessageDialog(controller.getGui(), controller.s("demo_v") + ":\n\nhttp://kontorsoft.example", controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
					
					System.exit(0);
				}
			}
		}
		/*/ Ab hier endet die Testversion-Ueberpruefung */
	}
}
