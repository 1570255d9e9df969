package talrodor.article.dialog;

/**
 * Edits or splits the selected planned row.
 */
final class SplitButtonListener
   implements java.awt.event.ActionListener
{

    SplitButtonListener(ShipArticleDialog owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipArticleDialog.access$500(owner, event);
    }

    private ShipArticleDialog owner;
}
