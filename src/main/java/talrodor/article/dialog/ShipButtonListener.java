/*
 * Passes each action event with its dialog to the static ShipArticleDialog.ship; the listener
 * holds only that dialog reference.
 */
package talrodor.article.dialog;

/**
 * Books the shipment of the planned rows.
 */
final class ShipButtonListener
   implements java.awt.event.ActionListener
{

    ShipButtonListener(ShipArticleDialog owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipArticleDialog.ship(owner, event);
    }

    private ShipArticleDialog owner;
}
