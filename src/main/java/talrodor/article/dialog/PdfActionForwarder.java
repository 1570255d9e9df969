package talrodor.article.dialog;

/**
 * Forwards the save-as-PDF button to the owning article list panel.
 */
final class PdfActionForwarder
   implements java.awt.event.ActionListener
{

    PdfActionForwarder(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        // Hands the click and its event unchanged to the panel's static PDF handler.
        ArticleListPanel.alsPdfSpeichern(owner, event);
    }

    private ArticleListPanel owner;
}
