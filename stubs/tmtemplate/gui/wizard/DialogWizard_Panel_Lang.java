// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.wizard;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;

/** Wizard page choosing the program language. */
public class DialogWizard_Panel_Lang extends JPanel {

    public DialogWizard_Panel_Lang(Controller c) {
        super(new FlowLayout(FlowLayout.LEFT));
        JComboBox<String> sprachen = new JComboBox<>(new String[] {"de"});
        sprachen.setSelectedItem(TmTemplate.ARGS_LANG);
        sprachen.addActionListener(e -> TmTemplate.ARGS_LANG = (String) sprachen.getSelectedItem());
        add(new JLabel(c.s("sprache")));
        add(sprachen);
    }
}
