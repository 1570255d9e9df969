/*
 * Receives an updated row as a plain object, casts it to DataboxZeile and hands it to the shipment
 * controller's updateShipmentRow.
 */
package talrodor.article.dialog;

final class ShipmentRowListener
   implements tmtemplate.einstellungen.IListener
{

    ShipmentRowListener(ShipmentController owner)
    {
        this.owner = owner;
    }

    public final void updateListener(Object row)
    {
        owner.updateShipmentRow((tmtemplate.databox.DataboxZeile) row);
    }

    private ShipmentController owner;
}
