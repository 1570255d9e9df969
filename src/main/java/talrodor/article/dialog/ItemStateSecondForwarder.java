package talrodor.article.dialog;

/**
 * Forwards item-state changes to a second handler on the owning shipment controller.
 */
final class ItemStateSecondForwarder
   implements java.awt.event.ItemListener
{

    ItemStateSecondForwarder(ShipmentController owner1)
    {
        owner = owner1;
    }

    public final void itemStateChanged(java.awt.event.ItemEvent event)
    {
        ShipmentController.access$400(owner, event);
    }

    private ShipmentController owner;
}
