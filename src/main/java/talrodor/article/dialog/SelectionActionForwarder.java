package talrodor.article.dialog;

/**
 * Forwards action events to the owning controller's selection handler.
 */
final class SelectionActionForwarder
   implements java.awt.event.ActionListener
{

    SelectionActionForwarder(ShipmentController owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipmentController.access$500(owner, event);
    }

    private ShipmentController owner;
}
