package talrodor.article.dialog;

/**
 * Books the shipment of the planned rows.
 */
final class ShipButtonListener
   implements java.awt.event.ActionListener
{

    ShipButtonListener(ShipArticleDialog owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipArticleDialog.access$300(owner, event);
    }

    private ShipArticleDialog owner;
}
