package talrodor.article.dialog;

/**
 * Forwards action events to a further handler on the owning article list panel.
 */
final class SixthPanelActionForwarder
   implements java.awt.event.ActionListener
{

    SixthPanelActionForwarder(ArticleListPanel owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ArticleListPanel.access$200(owner, event);
    }

    private ArticleListPanel owner;
}
