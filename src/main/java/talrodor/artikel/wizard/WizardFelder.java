/*
 * Lays out labelled rows in a GridBagLayout under a titled border, and wires each text field so
 * that its setter receives the full text on every insert or removal.
 */
package talrodor.artikel.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** A wizard page of labelled text fields; each change is stored at once through its setter. */
class WizardFelder extends JPanel {
    /**
     * Next free grid row. It is raised once per zeile call, so rows appear in the order they are
     * added.
     */
    private int zeilen = 0;

    WizardFelder(String titel) {
        super(new GridBagLayout());
        setBorder(BorderFactory.createTitledBorder(titel));
    }

    protected final JTextField feld(String label, String wert, Consumer<String> setter) {
        JTextField field = new JTextField(wert, 25);
        // Replacing selected text fires a removal and then an insertion, so the setter sees the
        // intermediate text as well.
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                setter.accept(field.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                setter.accept(field.getText());
            }

            // Attribute changes carry no new text, so nothing is stored here.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        zeile(label, field);
        return field;
    }

    /** One row: the label, then the component. */
    protected final void zeile(String label, JComponent component) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = zeilen++;
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        add(new JLabel(label + ":"), c);
        // The constraints are shared with the label, so fill and weight are set only after the
        // label is added; only the component stretches with the width.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        add(component, c);
    }
}
