/*
 * Sends each item state change, together with the stored shipment controller, to that controller's
 * static kundeGewaehlt handler.
 */
package talrodor.article.dialog;

final class ItemStateForwarder
   implements java.awt.event.ItemListener
{

    ItemStateForwarder(ShipmentController owner)
    {
        this.owner = owner;
    }

    public final void itemStateChanged(java.awt.event.ItemEvent event)
    {
        ShipmentController.kundeGewaehlt(owner, event);
    }

    private ShipmentController owner;
}
