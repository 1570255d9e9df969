/*
 * Sends each action event, together with the stored item table dialog, to that dialog's static
 * addCode handler.
 */
package talrodor.article.dialog;

final class TableActionForwarder
   implements java.awt.event.ActionListener
{

    TableActionForwarder(ItemTableDialog owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ItemTableDialog.addCode(owner, event);
    }

    private ItemTableDialog owner;
}
