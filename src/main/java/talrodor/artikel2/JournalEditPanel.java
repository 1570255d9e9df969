package talrodor.artikel2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import talrodor.artikel.einstellungen.panel.EditPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Edit tab of one article in the articles tab: the ArtikelPanel form below a save button. A new
 * article (row null) gets its row in table 700 on the first save.
 */
@SuppressWarnings("serial")
public final class JournalEditPanel extends EditPanel {

    private DataboxZeile row;
    private ArtikelPanel artikelPanel;

    public JournalEditPanel(Controller controller, ArticleTabPanel openReiter, DataboxZeile row) {
        super(new BorderLayout(), controller, openReiter);

        JButton saveButton = new JButton(controller.s("speichern"),
                new ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.addActionListener(new SaveListener(this));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(saveButton);
        add(buttonPanel, BorderLayout.NORTH);

        // row may be null, which means a new article.
        setObjToGui(row);
    }

    /**
     * Builds the form for the row. The form's stock list and characteristics belong to the row's
     * id, so a new article gets a fresh form once it is saved.
     */
    @Override
    public void setObjToGui(DataboxZeile z) {
        // geaendert is cleared only after the new form is filled, so a rebuilt form starts
        // unchanged.
        formInitialisiert = false;
        if (artikelPanel != null) {
            remove(artikelPanel);
        }
        row = z;
        // A new article gets id -1, since its stock list can belong to no row yet.
        artikelPanel = new ArtikelPanel(controller, this, z, z == null ? -1 : z.getId(),
                TmTimestamp.getCurTimeStamp());
        artikelPanel.berechneSummen();
        add(artikelPanel, BorderLayout.CENTER);
        // The form is swapped after the panel may already be shown, so it must be laid out again.
        revalidate();
        geaendert = false;
        formInitialisiert = true;
    }

    final void saveButtonPerformed(ActionEvent event) {
        save();
    }

    /**
     * Writes the form into table 700 (a new row or the edited one), renames the tab and refreshes
     * the article list. Returns false when the input is refused.
     */
    private boolean save() {
        if (!sindEingabenKorrekt()) {
            return false;
        }
        if (row == null) {
            DataboxZeile neu = controller.newDto();
            setGuiToObj(neu);
            controller.getData().add(700, neu);
            setObjToGui(neu);
        } else {
            setGuiToObj(row);
            controller.getData().updateTabelle(700, row);
            // This branch keeps the form, so it clears the flag itself.
            geaendert = false;
        }
        // The tab title is the article number, read from the form after saving.
        owner.refreshTabName(this, getPanelTitelEdit());
        owner.refreshTabelle(row);
        return true;
    }

    /**
     * Reloads the article's stock entries and sums, after they were changed elsewhere.
     */
    public final void refresh() {
        artikelPanel.aktualisiere();
    }

    @Override
    public String getPanelTitelEdit() {
        return artikelPanel.getArtikelnummer();
    }

    @Override
    public String getPanelTitelNew() {
        return controller.s("artikel") + " " + artikelPanel.getArtikelnummer();
    }

    @Override
    public DataboxZeile getObj() {
        return row;
    }

    @Override
    public boolean sindEingabenKorrekt() {
        return artikelPanel.pruefeEingaben();
    }

    @Override
    public void setGuiToObj(DataboxZeile z) {
        artikelPanel.schreibeInZeile(z);
    }

    /**
     * Code 0: a field of the form was edited.
     */
    @Override
    public void feldeGeaendert(int id) {
        // Any other code leaves the changed flag as it is.
        if (id == 0) {
            geaendert = true;
        }
    }

    @Override
    public boolean tabEscClickSave() {
        // Returns save's result, which is false when the input is refused.
        return save();
    }
}
