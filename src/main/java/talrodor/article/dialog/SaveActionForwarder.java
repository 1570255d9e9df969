package talrodor.article.dialog;

/**
 * Forwards the save button to the owning shipment controller.
 */
final class SaveActionForwarder
   implements java.awt.event.ActionListener
{

    SaveActionForwarder(ShipmentController owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        // The handler ignores save's result; a failed input check shows its own message.
        ShipmentController.speichern(owner, event);
    }

    private ShipmentController owner;
}
