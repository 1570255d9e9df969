package talrodor.article.dialog;

/**
 * Forwards the new-customer button to the owning shipment controller.
 */
final class SelectionActionForwarder
   implements java.awt.event.ActionListener
{

    SelectionActionForwarder(ShipmentController owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipmentController.neuerKunde(owner, event);
    }

    private ShipmentController owner;
}
