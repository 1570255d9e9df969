// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.wizard;

import javax.swing.JPanel;

import tmtemplate.Controller;

/** Wizard page choosing the program language; the program has only "de" and never shows it. */
public class DialogWizard_Panel_Lang extends JPanel {

    public DialogWizard_Panel_Lang(Controller c) {
    }
}
