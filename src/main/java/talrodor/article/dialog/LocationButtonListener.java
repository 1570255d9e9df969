package talrodor.article.dialog;

/**
 * Changes the storage place of the selected planned row.
 */
final class LocationButtonListener
   implements java.awt.event.ActionListener
{

    LocationButtonListener(ShipArticleDialog owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipArticleDialog.access$400(owner, event);
    }

    private ShipArticleDialog owner;
}
