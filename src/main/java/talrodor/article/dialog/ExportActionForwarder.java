package talrodor.article.dialog;

/**
 * Forwards the CSV export button to the owning article list panel.
 */
final class ExportActionForwarder
   implements java.awt.event.ActionListener
{

    ExportActionForwarder(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        // Hands the click and its event unchanged to the panel's static export handler.
        ArticleListPanel.exportieren(owner, event);
    }

    private ArticleListPanel owner;
}
