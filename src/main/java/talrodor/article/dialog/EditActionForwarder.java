package talrodor.article.dialog;

/**
 * Forwards the change button to the owning article list panel.
 */
final class EditActionForwarder
   implements java.awt.event.ActionListener
{

    EditActionForwarder(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    /**
     * Hands the click and its event unchanged to the panel's static change handler.
     */
    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ArticleListPanel.aendern(owner, event);
    }

    private ArticleListPanel owner;
}
