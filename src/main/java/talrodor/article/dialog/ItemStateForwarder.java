package talrodor.article.dialog;

/**
 * Forwards item-state changes to the owning controller, which keeps the handling logic in one
 * place.
 */
final class ItemStateForwarder
   implements java.awt.event.ItemListener
{

    ItemStateForwarder(ShipmentController owner1)
    {
        owner = owner1;
    }

    public final void itemStateChanged(java.awt.event.ItemEvent event)
    {
        ShipmentController.access$200(owner, event);
    }

    private ShipmentController owner;
}
