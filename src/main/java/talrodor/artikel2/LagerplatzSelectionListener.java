/*
 * Receives the chooser's selection and acts only on an ItemNode. It copies the node's id into
 * lagerplatzId, its text into the location field and its extra into the description, and ignores
 * any other object.
 */
package talrodor.artikel2;

import tmtemplate.einstellungen.IListener;
import talrodor.tree.ItemNode;

final class LagerplatzSelectionListener implements IListener {

    private ArtikelDialog dialog;    

    LagerplatzSelectionListener(ArtikelDialog dialog) {
        this.dialog = dialog;
    }

    
    @Override
    public final void updateListener(Object selection) {
        if (selection instanceof ItemNode) {
            ItemNode node = (ItemNode) selection;
            dialog.lagerplatzId = node.getId();
            dialog.lagerplatzField.setText(node.getText());
            dialog.beschreibungArea.setText(node.getExtra());
        }
    }
}
