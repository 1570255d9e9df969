package talrodor.article.dialog;

/**
 * Forwards the ship button to the owning article list panel.
 */
final class ShipActionForwarder
   implements java.awt.event.ActionListener
{

    ShipActionForwarder(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        // Hands the click and its event unchanged to the panel's static ship handler.
        ArticleListPanel.versenden(owner, event);
    }

    private ArticleListPanel owner;
}
