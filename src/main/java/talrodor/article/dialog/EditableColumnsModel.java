/*
 * Table model built from a row array and column names, whose isCellEditable reports the first two
 * columns as not editable.
 */
package talrodor.article.dialog;

import javax.swing.table.DefaultTableModel;

final class EditableColumnsModel extends DefaultTableModel {
    EditableColumnsModel(ItemTableDialog owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public final boolean isCellEditable(int row, int column) {
        return this.editableColumns[column];
    }

    private boolean[] editableColumns = new boolean[]{false, false};
}
