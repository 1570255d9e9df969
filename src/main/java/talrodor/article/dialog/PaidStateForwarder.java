package talrodor.article.dialog;

/**
 * Forwards changes of the paid box to the owning shipment controller.
 */
final class PaidStateForwarder
   implements java.awt.event.ItemListener
{

    PaidStateForwarder(ShipmentController owner)
    {
        this.owner = owner;
    }

    public final void itemStateChanged(java.awt.event.ItemEvent event)
    {
        // Both selecting and clearing the box mark the order changed through one handler.
        ShipmentController.bezahltGeaendert(owner, event);
    }

    private ShipmentController owner;
}
