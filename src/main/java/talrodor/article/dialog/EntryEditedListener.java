package talrodor.article.dialog;

/**
 * Shows a planned row of table 10023 again after its place or amount was changed, or after it was
 * split into a further row.
 */
final class EntryEditedListener
   implements tmtemplate.einstellungen.IListener
{

    EntryEditedListener(ShipArticleDialog owner1)
    {
        owner = owner1;
    }

    public final void updateListener(Object obj)
    {
        tmtemplate.databox.DataboxZeile databoxzeile = (tmtemplate.databox.DataboxZeile)obj;
        tmtemplate.databox.tabelle.TmTabelle.refreshTabelle(owner.tableModel, databoxzeile, owner.articleTable);
        owner.rowCountLabel.setText("[" + tmtemplate.tmUtils.TmZahl.getZahlToString(owner.controller, owner.articleTable.getRowCount()) + "]");
    }

    private ShipArticleDialog owner;
}
