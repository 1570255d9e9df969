/*
 * Sends each component-shown event, together with the stored article list panel, to that panel's
 * static beimAnzeigen handler.
 */
package talrodor.article.dialog;

final class ComponentShownAdapter extends java.awt.event.ComponentAdapter {
    ComponentShownAdapter(ArticleListPanel owner) {
        this.owner = owner;
    }

    public final void componentShown(java.awt.event.ComponentEvent event) {
        ArticleListPanel.beimAnzeigen(this.owner, event);
    }

    private ArticleListPanel owner;
}
