package talrodor.article.dialog;

final class ShipmentRowListener
   implements tmtemplate.einstellungen.IListener
{

    ShipmentRowListener(ShipmentController owner1)
    {
        owner = owner1;
    }

    /**
     * The object passed in must be a DataboxZeile, or the cast throws ClassCastException.
     */
    public final void updateListener(Object obj)
    {
        tmtemplate.databox.DataboxZeile databoxzeile = (tmtemplate.databox.DataboxZeile)obj;
        owner.updateShipmentRow(databoxzeile);
    }

    private ShipmentController owner;
}
