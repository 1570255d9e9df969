package talrodor.article.dialog;

/**
 * Action listener that reads its owner but does nothing, so the action has no effect.
 */
final class NoOpActionListener
   implements java.awt.event.ActionListener
{

    NoOpActionListener(ShipmentController owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipmentController shipmentcontroller = owner;
    }

    private ShipmentController owner;
}
