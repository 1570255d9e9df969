package talrodor.article.dialog;

/**
 * Action listener that does nothing, so the action has no effect.
 */
final class NoOpPanelActionListener
   implements java.awt.event.ActionListener
{

    NoOpPanelActionListener(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
    }

    private ArticleListPanel owner;
}
