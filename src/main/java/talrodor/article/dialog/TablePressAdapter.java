package talrodor.article.dialog;

/**
 * Forwards mouse presses on the table to the owning item table dialog.
 */
final class TablePressAdapter
   extends java.awt.event.MouseAdapter
{

    TablePressAdapter(ItemTableDialog owner1)
    {
        owner = owner1;
    }

    public final void mousePressed(java.awt.event.MouseEvent event)
    {
        ItemTableDialog.access$400(owner, event);
    }

    private ItemTableDialog owner;
}
