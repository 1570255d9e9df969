package talrodor.article.dialog;

/**
 * Action listener that does nothing, so the action has no effect.
 */
final class NoOpActionListener
   implements java.awt.event.ActionListener
{

    NoOpActionListener(ShipmentController owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
    }

    private ShipmentController owner;
}
