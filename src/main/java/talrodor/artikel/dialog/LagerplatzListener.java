/*
 * Receives the choice from the storage place dialog. For an ItemNode it copies the node's id, text
 * and extra text into a PositionDialog's place fields; any other argument is ignored.
 */
package talrodor.artikel.dialog;

import tmtemplate.einstellungen.IListener;
import talrodor.tree.ItemNode;

final class LagerplatzListener implements IListener {

    private PositionDialog dialog;

    LagerplatzListener(PositionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void updateListener(Object arg) {
        if (arg instanceof ItemNode) {
            ItemNode node = (ItemNode) arg;
            dialog.lagerplatzId = node.getId();
            dialog.lagerplatzField.setText(node.getText());
            dialog.bemerkungArea.setText(node.getExtra());
        }
    }
}
