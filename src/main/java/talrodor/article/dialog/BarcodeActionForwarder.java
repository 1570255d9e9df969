package talrodor.article.dialog;

/**
 * Forwards the barcode input button to the owning article list panel.
 */
final class BarcodeActionForwarder
   implements java.awt.event.ActionListener
{

    BarcodeActionForwarder(ArticleListPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        // Handled in a static method of the panel with the owner passed in.
        ArticleListPanel.strichcodeEingeben(owner, event);
    }

    private ArticleListPanel owner;
}
