package talrodor.article.dialog;

/**
 * Forwards action events to the owning controller's reload handler.
 */
final class ReloadActionForwarder
   implements java.awt.event.ActionListener
{

    ReloadActionForwarder(ShipmentController owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipmentController.access$600(owner, event);
    }

    private ShipmentController owner;
}
