package talrodor.article.dialog;

/**
 * The place and split buttons act on exactly one planned row, so they are enabled only then.
 */
final class TableSelectionListener
   implements javax.swing.event.ListSelectionListener
{

    TableSelectionListener(ShipArticleDialog owner)
    {
        this.owner = owner;
    }

    public final void valueChanged(javax.swing.event.ListSelectionEvent event)
    {
        // Re-counted on every change, so no selection or several selected rows disable both
        // buttons.
        boolean one = owner.articleTable.getSelectedRows().length == 1;
        owner.locationButton.setEnabled(one);
        owner.splitButton.setEnabled(one);
    }

    private ShipArticleDialog owner;
}
