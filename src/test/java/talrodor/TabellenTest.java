package talrodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import talrodor.lieferschein.LieferscheinHelper;
import talrodor.tree.TreeManager;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;

/** The table layouts TalroDor.main sets up through the table helpers, on a new and a second start. */
class TabellenTest {

    /** The helper calls of TalroDor.main, in its order. */
    static void upgrades(LageController controller) {
        for (int tab : new int[] { 0, 1, 100 })
            Tabelle700.upgradeTables(controller, 700, tab);
        Tabelle706.upgradeTables(controller, 706, 0);
        Tabelle707.upgradeTables(controller, 707, 0);
        Tabelle707.upgradeTables(controller, 707, 1);
        Tabelle708.upgradeTables(controller, 708, 0);
        Tabelle708.upgradeTables(controller, 708, 1);
        Tabelle709.upgradeTables(controller, 709, 0);
        Tabelle710.upgradeTables(controller, 710, 0);
        Tabelle710.upgradeTables(controller, 710, 1);
        Tabelle730.upgradeTables(controller, 730, 0);
        Tabelle730.upgradeTables(controller, 730, 1);
        Tabelle743.upgradeTables(controller, 743, 0);
        Tabelle744.upgradeTables(controller, 744, 0);
        for (int tab = 0; tab < 3; tab++)
            Tabellen760Und10007.upgradeTables((Controller) controller, 760, tab);
        TreeManager.upgradeStorageTables((Controller) controller, 761, 0);
        Tabelle780.upgradeTables(controller, 780, 0);
        Tabelle780.upgradeTables(controller, 780, 1);
        Tabelle793.upgradeTables(controller, 793, 0);
        Tabelle794.upgradeTables(controller, 794, 0);
        for (int tab = 0; tab < 3; tab++)
            LieferscheinHelper.upgradeTables(controller, 10000, tab);
        StockLocation.upgradeTables(controller, 10005, 0);
        StockLocation.upgradeTables(controller, 10005, 1);
        Tabelle10006.upgradeTables(controller, 10006, 0);
        Tabellen760Und10007.upgradeTables(controller, 10007, 0);
        Tabellen760Und10007.upgradeTables(controller, 10007, 1);
        TreeManager.upgradeInvoiceTables(controller, 10008, 0);
        TreeManager.upgradeInvoiceTables(controller, 10008, 1);
        for (int tab = 0; tab < 2; tab++) {
            Tabelle10009.upgradeTables(controller, 10009, tab);
            Tabelle10010.upgradeTables(controller, 10010, tab);
            Tabelle10011.upgradeTables(controller, 10011, tab);
            Tabelle10012.upgradeTables(controller, 10012, tab);
            Tabelle10016.upgradeTables(controller, 10016, tab);
            Tabelle10017.upgradeTables(controller, 10017, tab);
        }
        Tabelle10021.upgradeTables(controller, 10021, 0);
        Tabelle10022.upgradeTables(controller, 10022, 0);
        Tabelle10022.upgradeTables(controller, 10022, 1);
        for (int tab = 0; tab < 3; tab++)
            Tabelle10050.upgradeTables(controller, 10050, tab);
        StockLocation.upgradeTables((Controller) controller, 10051, 0);
        StockLocation.upgradeTables((Controller) controller, 10051, 1);
        Tabelle10055.upgradeTables(controller, 10055, 0);
        Tabelle10055.upgradeTables(controller, 10055, 1);
        Tabelle10056.upgradeTables(controller, 10056, 0);
        Tabelle10058.upgradeTables(controller, 10058, 0);
        Tabelle10058.upgradeTables(controller, 10058, 1);
        Tabelle10060.upgradeTables(controller, 10060, 0);
        Tabelle10060.upgradeTables(controller, 10060, 1);
    }

    private static TabellenColumns spalten(Controller c, int nr, int tab) {
        TabellenColumns s = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(nr, tab);
        assertNotNull(s, nr + "/" + tab);
        return s;
    }

    /** The visible columns as "field:name" in display order. */
    private static String sichtbar(Controller c, int nr, int tab) {
        StringBuilder sb = new StringBuilder();
        spalten(c, nr, tab).getSpalten().stream().filter(s -> s.position >= 0).sorted((a, b) -> a.position - b.position)
                .forEach(s -> sb.append(s.feld).append(':').append(s.name).append(' '));
        return sb.toString().trim();
    }

    private static int zeilen(Controller c, int nr, int feld, String wert) {
        return (int) c.getData().getTabelle(nr, 0).getZeilen().stream().filter(z -> z.get(feld).equals(wert)).count();
    }

    private static void pruefeDefaults(Controller c) {
        List<DataboxZeile> einheiten = c.getData().getTabelle(708, 1).getZeilen();
        assertEquals(1, einheiten.size());
        assertEquals(c.s("stueck"), einheiten.get(0).get(6));
        assertEquals("J", einheiten.get(0).get(4));
        assertEquals(2, c.getData().getTabelle(710, 1).size());
        assertEquals(1, zeilen(c, 710, 5, "19,00"));
        assertEquals("J", c.getData().getTabelle(710, 1).suchen(5, "19,00").get(4));
        assertEquals("N", c.getData().getTabelle(710, 1).suchen(5, "7,00").get(4));
        // storage places: Lager with Raum 1 (Regal 1-3) and Raum 2
        assertEquals(6, c.getData().getTabelle(761, 0).size());
        DataboxZeile lager = c.getData().getTabelle(761, 0).suchen(0, "-1");
        assertEquals("Lager", lager.get(1));
        assertEquals(2, zeilen(c, 761, 0, "" + lager.getId()));
        DataboxZeile raum1 = c.getData().getTabelle(761, 0).suchen(1, "Raum 1");
        assertEquals(3, zeilen(c, 761, 0, "" + raum1.getId()));
        // one invoice template, its name translated from its key
        assertEquals(1, c.getData().getTabelle(10008, 0).size());
        DataboxZeile rechnung = c.getData().getTabelle(10008, 0).suchen(8, "rechnung");
        assertEquals("J", rechnung.get(4));
        assertEquals("Rechnung", rechnung.get(5));
    }

    @Test
    void startUpLayoutsOnNewDatabaseAndSecondStart() {
        LageController c = TestDb.neu();
        upgrades(c);

        assertEquals("11:artikelnummer 4:artikelbezeichnung 10:einheit 14:verkaufspreis_1 19:anzahl", sichtbar(c, 700, 1));
        assertEquals("11:artikelnummer 4:artikelbezeichnung 5:beschreibung 7:kategorie 8:subkategorie 10:einheit 12:status "
                + "13:barcode 9:mindestbestandmenge 14:verkaufspreis_1 15:verkaufspreis_2 21:umsatzsteuersatz", sichtbar(c, 700, 100));
        assertEquals(12, spalten(c, 700, 100).getSpalten().size());
        assertEquals("2:kategorie 4:subkategorie", sichtbar(c, 707, 0));
        assertEquals("4:standard 6:einheit", sichtbar(c, 708, 1));
        assertEquals("4:standard 5:umsatzsteuersatz", sichtbar(c, 710, 1));
        assertTrue(sichtbar(c, 730, 0).contains("12:lieferantengruppe 13:lieferantenstatus"));
        assertTrue(sichtbar(c, 780, 0).contains("12:kundengruppe 13:kundenstatus"));
        assertEquals("2:lieferantengruppe", sichtbar(c, 743, 0));
        assertEquals("2:kundenstatus", sichtbar(c, 794, 0));
        assertEquals("9:anzahl 10:einheit 8:preis 7:summe 12:lagerplatz 13:lagerplatz_details", sichtbar(c, 760, 0));
        assertEquals("6:artikelnummer 5:artikel 9:anzahl 10:einheit 8:preis 7:summe 12:lagerplatz 13:lagerplatz_details",
                sichtbar(c, 760, 1));
        assertEquals("9:anzahl 10:einheit 12:lagerplatz 13:lagerplatz_details", sichtbar(c, 760, 2));
        assertEquals(sichtbar(c, 760, 1), sichtbar(c, 10007, 1));
        assertEquals("0:createdt 0:createtime 2:updatedt 2:updatetime", sichtbar(c, 10060, 1));
        assertEquals("0:createdt 0:createtime 2:updatedt 2:updatetime", sichtbar(c, 10005, 0));
        assertEquals("15:artikel_erhalten_status 6:artikelnummer 5:bezeichnung 9:anzahl 10:einheit 11:netto 14:brutto",
                sichtbar(c, 10051, 0));
        assertEquals("5:bezeichnung", sichtbar(c, 10008, 1));
        // orders (10000) by LieferscheinHelper.upgradeTables, deliveries (10050) the same
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(sichtbar(c, 10000, tab), sichtbar(c, 10050, tab));
            TabellenSortierung sort = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10050, tab);
            assertEquals(0, sort.getFelder()[0].getFeld());
            assertTrue(sort.getFelder()[0].istAbsteigend(sort));
        }
        assertEquals("0:createdt 6:lieferdatum 8:nummer 4:bezeichnung 28:lieferantennummer 29:lieferantenname 44:netto 45:brutto "
                + "47:zahlungsmethode 62:geldkonto 9:bezahlt 11:bezahlt_am 10:zu_zahlen_bis", sichtbar(c, 10000, 0));
        assertEquals(11, c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(700, 0).getFelder()[0].getFeld());
        pruefeDefaults(c);

        LageController zweiterStart = new LageController("tm02_lage", "V2.01.11");
        upgrades(zweiterStart);
        pruefeDefaults(zweiterStart);
    }

    @Test
    void newLayoutVersionRebuildsWithoutSecondDefaultRow() {
        LageController c = TestDb.neu();
        upgrades(c);
        for (int nr : new int[] { 708, 710, 761, 10008 })
            c.getData().getTabellenSpalten().set(new TabellenColumns(nr, 0, "0.99"));

        upgrades(new LageController("tm02_lage", "V2.01.11"));

        LageController dritterStart = new LageController("tm02_lage", "V2.01.11");
        assertEquals("4:standard 6:einheit", sichtbar(dritterStart, 708, 0));
        assertFalse(sichtbar(dritterStart, 10008, 0).isEmpty());
        pruefeDefaults(dritterStart);
    }
}
