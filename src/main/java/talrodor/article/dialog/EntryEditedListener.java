package talrodor.article.dialog;

/**
 * Shows a planned row of table 10023 again after its place or amount was changed, or after it was
 * split into a further row.
 */
final class EntryEditedListener
   implements tmtemplate.einstellungen.IListener
{

    EntryEditedListener(ShipArticleDialog owner)
    {
        this.owner = owner;
    }

    /**
     * Refreshes the given row in the table model, then shows the table's current row count in
     * brackets, formatted through TmZahl.
     */
    public final void updateListener(Object row)
    {
        tmtemplate.databox.tabelle.TmTabelle.refreshTabelle(owner.tableModel, (tmtemplate.databox.DataboxZeile) row, owner.articleTable);
        owner.rowCountLabel.setText("[" + tmtemplate.tmUtils.TmZahl.getZahlToString(owner.controller, owner.articleTable.getRowCount()) + "]");
    }

    private ShipArticleDialog owner;
}
