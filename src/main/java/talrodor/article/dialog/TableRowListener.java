package talrodor.article.dialog;

final class TableRowListener
   implements tmtemplate.einstellungen.IListener
{

    TableRowListener(ItemTableDialog owner1)
    {
        owner = owner1;
    }

    /**
     * The object passed in must be a DataboxZeile; the owner then updates the matching item row.
     */
    public final void updateListener(Object obj)
    {
        tmtemplate.databox.DataboxZeile databoxzeile = (tmtemplate.databox.DataboxZeile)obj;
        owner.updateItemRow(databoxzeile);
    }

    private ItemTableDialog owner;
}
