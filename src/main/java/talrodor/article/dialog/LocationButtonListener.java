package talrodor.article.dialog;

/**
 * Changes the storage place of the selected planned row.
 */
final class LocationButtonListener
   implements java.awt.event.ActionListener
{

    LocationButtonListener(ShipArticleDialog owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipArticleDialog.changeLocation(owner, event);
    }

    private ShipArticleDialog owner;
}
