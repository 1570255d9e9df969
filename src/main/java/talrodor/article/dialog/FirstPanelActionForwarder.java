package talrodor.article.dialog;

/**
 * Forwards action events to one of the owning article list panel's handlers.
 */
final class FirstPanelActionForwarder
   implements java.awt.event.ActionListener
{

    FirstPanelActionForwarder(ArticleListPanel owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ArticleListPanel.access$900(owner, event);
    }

    private ArticleListPanel owner;
}
