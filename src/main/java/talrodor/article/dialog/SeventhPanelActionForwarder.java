package talrodor.article.dialog;

/**
 * Forwards action events to a further handler on the owning article list panel.
 */
final class SeventhPanelActionForwarder
   implements java.awt.event.ActionListener
{

    SeventhPanelActionForwarder(ArticleListPanel owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ArticleListPanel.access$300(owner, event);
    }

    private ArticleListPanel owner;
}
