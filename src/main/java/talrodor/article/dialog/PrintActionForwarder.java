package talrodor.article.dialog;

/**
 * Forwards the print button to the owning article list panel.
 */
final class PrintActionForwarder
   implements java.awt.event.ActionListener
{

    PrintActionForwarder(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        // Hands the click and its event unchanged to the panel's static print handler.
        ArticleListPanel.drucken(owner, event);
    }

    private ArticleListPanel owner;
}
