package talrodor.article.dialog;

/**
 * Forwards action events to another handler on the owning article list panel.
 */
final class SecondPanelActionForwarder
   implements java.awt.event.ActionListener
{

    SecondPanelActionForwarder(ArticleListPanel owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ArticleListPanel.access$1000(owner, event);
    }

    private ArticleListPanel owner;
}
