/*
 * Passes each action event with its dialog to the static ShipArticleDialog.splitRow; the listener
 * holds only that dialog reference.
 */
package talrodor.article.dialog;

/**
 * Edits or splits the selected planned row.
 */
final class SplitButtonListener
   implements java.awt.event.ActionListener
{

    SplitButtonListener(ShipArticleDialog owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent event)
    {
        ShipArticleDialog.splitRow(owner, event);
    }

    private ShipArticleDialog owner;
}
