package talrodor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/** Drives modal dialogs in tests: runs steps on the Swing thread while a dialog is showing. */
public final class SwingHilfe {

    private SwingHilfe() {
    }

    /** Runs r on the Swing thread once the modal dialog opened next by the caller is showing. */
    public static void spaeter(Runnable r) {
        Timer t = new Timer(300, e -> r.run());
        t.setRepeats(false);
        t.start();
    }

    private static <T> T finde(Component c, Class<T> typ, Predicate<T> passt) {
        if (typ.isInstance(c) && c.isShowing() && passt.test(typ.cast(c)))
            return typ.cast(c);
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents()) {
                T t = finde(k, typ, passt);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** The first showing component of the type that passes the test, in any window. */
    public static <T> T finde(Class<T> typ, Predicate<T> passt) {
        for (Window w : Window.getWindows()) {
            T t = finde(w, typ, passt);
            if (t != null)
                return t;
        }
        return null;
    }

    /** Answers the next option pane: its input (or null) and the button pressed. */
    public static void antworte(Object eingabe, int knopf) {
        spaeter(() -> {
            JOptionPane p = finde(JOptionPane.class, x -> true);
            if (eingabe != null)
                p.setInputValue(eingabe);
            p.setValue(knopf);
        });
    }
}
