package talrodor.article.dialog;

/**
 * Forwards the component-shown event to the owning article list panel's handler.
 */
final class ComponentShownAdapter extends java.awt.event.ComponentAdapter {
    ComponentShownAdapter(ArticleListPanel owner1) {
        this.owner = owner1;
    }

    public final void componentShown(java.awt.event.ComponentEvent event) {
        ArticleListPanel.access$000(this.owner, event);
    }

    private ArticleListPanel owner;
}
