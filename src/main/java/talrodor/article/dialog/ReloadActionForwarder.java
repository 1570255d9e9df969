/*
 * Sends each action event, together with the stored shipment controller, to that controller's
 * static aktualisieren handler and does nothing else.
 */
package talrodor.article.dialog;

final class ReloadActionForwarder
   implements java.awt.event.ActionListener
{

    ReloadActionForwarder(ShipmentController owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipmentController.aktualisieren(owner, event);
    }

    private ShipmentController owner;
}
