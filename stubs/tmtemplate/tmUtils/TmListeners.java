// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import tmtemplate.einstellungen.IListener;

/** Wires field changes to feldeGeaendert(id), reported only once the form is initialised. */
public class TmListeners {

    public static void initListener(TmListenersInterface i, JTextComponent c, int id) {
        c.getDocument().addDocumentListener(dokumentListener(i, id));
    }

    /** Selection changes, and for editable boxes the typed text. */
    public static void initListener(TmListenersInterface i, JComboBox c, int id) {
        c.addActionListener(e -> melden(i, id));
        if (c.isEditable() && c.getEditor().getEditorComponent() instanceof JTextComponent) {
            initListener(i, (JTextComponent) c.getEditor().getEditorComponent(), id);
        }
    }

    public static void initListener(TmListenersInterface i, AbstractButton c, int id) {
        c.addItemListener(e -> melden(i, id));
    }

    /** Enter in f calls l.updateListener(f). */
    public static void initEnterListener(IListener l, JTextField f) {
        f.addActionListener(e -> l.updateListener(f));
    }

    private static void melden(TmListenersInterface i, int id) {
        if (i.isFormInitialisiert()) {
            i.feldeGeaendert(id);
        }
    }

    private static DocumentListener dokumentListener(TmListenersInterface i, int id) {
        return new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                melden(i, id);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                melden(i, id);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                melden(i, id);
            }
        };
    }
}
