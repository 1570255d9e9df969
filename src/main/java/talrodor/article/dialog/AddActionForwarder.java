package talrodor.article.dialog;

/**
 * Forwards the add button to the owning article list panel.
 */
final class AddActionForwarder
   implements java.awt.event.ActionListener
{

    AddActionForwarder(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        // Handled in a static method of the panel; hinzufuegen ignores the event.
        ArticleListPanel.hinzufuegen(owner, event);
    }

    private ArticleListPanel owner;
}
