package talrodor.article.dialog;

/**
 * Forwards action events to a further handler on the owning article list panel.
 */
final class FifthPanelActionForwarder
   implements java.awt.event.ActionListener
{

    FifthPanelActionForwarder(ArticleListPanel owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ArticleListPanel.access$100(owner, event);
    }

    private ArticleListPanel owner;
}
