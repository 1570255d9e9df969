package talrodor.article.dialog;

/**
 * Forwards the delete button to the owning article list panel.
 */
final class DeleteActionForwarder
   implements java.awt.event.ActionListener
{

    DeleteActionForwarder(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        // Confirmation and removal happen in ArticleListPanel.loeschen.
        ArticleListPanel.loeschen(owner, event);
    }

    private ArticleListPanel owner;
}
