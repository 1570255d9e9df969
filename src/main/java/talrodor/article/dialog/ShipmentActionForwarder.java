package talrodor.article.dialog;

/**
 * Forwards action events to the owning shipment controller's handler for this control.
 */
final class ShipmentActionForwarder
   implements java.awt.event.ActionListener
{

    ShipmentActionForwarder(ShipmentController owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipmentController.access$300(owner, event);
    }

    private ShipmentController owner;
}
