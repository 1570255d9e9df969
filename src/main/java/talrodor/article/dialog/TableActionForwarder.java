package talrodor.article.dialog;

/**
 * Forwards action events to the owning item table dialog's handler.
 */
final class TableActionForwarder
   implements java.awt.event.ActionListener
{

    TableActionForwarder(ItemTableDialog owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ItemTableDialog.access$300(owner, event);
    }

    private ItemTableDialog owner;
}
