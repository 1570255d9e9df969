/*
 * Receives an updated row as a plain object, casts it to DataboxZeile and passes it to the item
 * table dialog's updateItemRow.
 */
package talrodor.article.dialog;

final class TableRowListener
   implements tmtemplate.einstellungen.IListener
{

    TableRowListener(ItemTableDialog owner)
    {
        this.owner = owner;
    }

    public final void updateListener(Object row)
    {
        owner.updateItemRow((tmtemplate.databox.DataboxZeile) row);
    }

    private ItemTableDialog owner;
}
