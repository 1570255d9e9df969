package talrodor.article.dialog;

/**
 * Action listener that reads its owner but does nothing, so the action has no effect.
 */
final class NoOpPanelActionListener
   implements java.awt.event.ActionListener
{

    NoOpPanelActionListener(ArticleListPanel owner1)
    {
        owner = owner1;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ArticleListPanel articlelistpanel = owner;
    }

    private ArticleListPanel owner;
}
