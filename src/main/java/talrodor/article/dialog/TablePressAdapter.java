/*
 * Forwards each mouse press, together with the stored item table dialog, to that dialog's static
 * chooseArticle handler.
 */
package talrodor.article.dialog;

final class TablePressAdapter
   extends java.awt.event.MouseAdapter
{

    TablePressAdapter(ItemTableDialog owner)
    {
        this.owner = owner;
    }

    public final void mousePressed(java.awt.event.MouseEvent event)
    {
        ItemTableDialog.chooseArticle(owner, event);
    }

    private ItemTableDialog owner;
}
