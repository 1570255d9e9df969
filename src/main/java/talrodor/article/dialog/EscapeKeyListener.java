/*
 * Each action event only hides its ShipArticleDialog with setVisible(false); nothing is booked and
 * no other dialog method is called.
 */
package talrodor.article.dialog;

/**
 * Escape closes the shipping dialog without booking.
 */
final class EscapeKeyListener
   implements java.awt.event.ActionListener
{

    EscapeKeyListener(ShipArticleDialog owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        owner.setVisible(false);
    }

    private ShipArticleDialog owner;
}
