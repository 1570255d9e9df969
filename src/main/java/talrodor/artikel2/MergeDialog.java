/*
 * Shows a modal, read-only summary of a list of DataboxZeile rows about to be merged into one. The
 * constructor builds and packs the layout, centers the dialog, localizes every text through
 * controller.s, and then fillFields copies the first row's article data and totals quantity and
 * sum over all rows, deriving a unit price. MergeListener later reads items, controller, listener
 * and the quantity, price and sum fields directly, which is why they are package-visible; Cancel
 * and Escape only hide the dialog.
 */
package talrodor.artikel2;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmUtils;

@SuppressWarnings("serial")
public final class MergeDialog
extends JDialog {

	/**
	 * Read by MergeListener on click; items holds DataboxZeile rows, and the first one is kept as
	 * the merged row.
	 */
	Controller controller;
	List items;
	IListener listener;

	public MergeDialog(Controller controller, List items,
			IListener listener) {
		// Modal and owned by the window from controller.getGui(), so setVisible(true) blocks the
		// caller until the dialog is hidden.
		super(controller.getGui(), true);

		// Runs before controller, items and listener are assigned, so nothing it does may read
		// those fields.
		initComponents();

		this.controller = controller;
		this.items = items;
		this.listener = listener;

		// Escape anywhere in the focused window hides the dialog just like the Cancel button.
		CloseListener actionListener = new CloseListener(this);
		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
				0);
		getRootPane().registerKeyboardAction(actionListener, escapeKey,
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension dimension = toolkit.getScreenSize();
		// Centers on the default screen, using the size set by pack(): a 500 by 400 dialog on a
		// 1920 by 1080 screen lands at 710, 340.
		int locationX = (dimension.width - this.getWidth()) / 2;
		int locationY = (dimension.height - this.getHeight()) / 2;

		this.setLocation(locationX, locationY);

		// Replaces the fixed German texts from initComponents with localized ones, including the
		// border title and the currency sign beside price and sum.
		this.setTitle(controller.s("zusammenfuegen"));
		((TitledBorder) articlePanel.getBorder())
				.setTitle(controller.s("artikel"));
		articleNumberLabel.setText(controller.s("artikelnummer")
				+ ":");
		nameLabel.setText(controller.s("bezeichnung") + ":");
		locationLabel.setText(controller.s("lagerplatz") + ":");
		quantityLabel.setText(controller.s("anzahl") + ":");
		priceLabel.setText(controller.s("preis") + ":");
		priceCurrencyLabel.setText(controller.getWaehrungszeichen());
		sumLabel.setText(controller.s("summe") + ":");
		sumCurrencyLabel.setText(controller.getWaehrungszeichen());
		cancelButton.setText(controller.s("abbrechen"));
		mergeButton.setText(controller.s("zusammenfuegen"));

		// The read-only fields take the dialog background so they do not look editable.
		articleNumberField.setBackground(this.getBackground());
		nameField.setBackground(this.getBackground());
		quantityField.setBackground(this.getBackground());
		priceField.setBackground(this.getBackground());
		locationField.setBackground(this.getBackground());
		sumField.setBackground(this.getBackground());

		// Cleared first so that, if fillFields returns early, the fields show nothing instead of
		// the texts set in initComponents.
		articleNumberField.setText("");
		nameField.setText("");
		quantityField.setText("");
		priceField.setText("");
		locationField.setText("");
		sumField.setText("");

		// Passes an empty item to the unit combo; fillFields then sets the first row's unit when
		// items are present.
		TmUtils.setComboItem("", unitCombo);

		fillFields();
	}

	/**
	 * Fills the fields from items: columns 6, 5, 12 and 10 of the first row give number, name,
	 * location and unit, then columns 9 and 7 are summed over all rows including the first.
	 * Example: quantities 2 and 3 with sums 20 and 40 give quantity 5, sum 60 and price 60 / 5 =
	 * 12.
	 */
	private void fillFields() {
		// Null or empty items show the unexpected-error message and leave every field empty.
		if (items == null || items.isEmpty()) {
			controller.showUnerwartetenFehler();
			return;
		}

		DataboxZeile row1 = (DataboxZeile) this.items.get(0);
		articleNumberField.setText(row1.get(6));
		nameField.setText(row1.get(5));
		locationField.setText(row1.get(12));
		TmUtils.setComboItem(row1.get(10), unitCombo);

		TmBetrag quantity = new TmBetrag();
		TmBetrag price = new TmBetrag();
		TmBetrag sum = new TmBetrag();

		// Any exception in this block shows the error but does not return, so the fields below
		// still get the totals accumulated before the failing row.
		try {

			// The raw list is read as DataboxZeile rows; any other element type throws
			// ClassCastException, which the catch below handles.
			for (DataboxZeile row : (List<DataboxZeile>) items) {

				TmBetrag addQuantity = TmBetrag.parseString(row.get(9));
				TmBetrag addSum = TmBetrag.parseString(row.get(7));

				quantity = quantity.plus(addQuantity);
				sum = sum.plus(addSum);
			}

			// Divides only when quantity passes istGroesse against a new TmBetrag; otherwise price
			// keeps its new-TmBetrag value.
			if (!quantity.istGroesse(new TmBetrag())) {
				// Kein Preis möglich
			} else {
				price = sum.dividieren(quantity);
			}
		} catch (Exception e) {
			controller.showUnerwartetenFehler();
		}

		// These texts are what MergeListener later parses and saves, so the values shown are the
		// values written.
		quantityField.setText(quantity.toString());
		priceField.setText(price.toString());
		sumField.setText(sum.toString());
	}

	/**
	 * Builds all widgets with fixed German texts and three GroupLayouts, then packs; the
	 * constructor overwrites the texts afterwards.
	 */
	private void initComponents() {

		articlePanel = new JPanel();
		articleNumberLabel = new JLabel();
		nameLabel = new JLabel();
		articleNumberField = new JTextField();
		nameField = new JTextField();
		locationLabel = new JLabel();
		locationField = new JTextField();
		amountPanel = new JPanel();
		quantityLabel = new JLabel();
		quantityField = new JTextField();
		unitCombo = new JComboBox<>();
		priceLabel = new JLabel();
		priceField = new JTextField();
		priceCurrencyLabel = new JLabel();
		sumLabel = new JLabel();
		sumField = new JTextField();
		sumCurrencyLabel = new JLabel();
		cancelButton = new JButton();
		mergeButton = new JButton();

		// Closing through the window frame disposes the dialog, whereas Cancel and Escape only
		// hide it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		articlePanel.setBorder(BorderFactory
				.createTitledBorder("Artikel"));

		articleNumberLabel.setText("Artikelnummer:");

		nameLabel.setText("Artikelname:");

		// Every value field is read-only; the dialog only displays the computed merge.
		articleNumberField.setEditable(false);
		articleNumberField.setText("jTextField1");

		nameField.setEditable(false);
		nameField.setText("jTextField2");

		locationLabel.setText("Lagerplatz:");

		locationField.setEditable(false);
		locationField.setText("jTextField5");

		GroupLayout articlePanelLayout = new GroupLayout(
				articlePanel);
		articlePanel.setLayout(articlePanelLayout);
		// Two columns: labels aligned right after a 30 pixel indent, then the fields; the article
		// number field stays at 135 pixels, and the flexible gap after it takes any extra width.
		articlePanelLayout
				.setHorizontalGroup(articlePanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								articlePanelLayout
										.createSequentialGroup()
										.addGap(30, 30, 30)
										.addGroup(
												articlePanelLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																locationLabel)
														.addComponent(
																nameLabel)
														.addComponent(
																articleNumberLabel))
										.addPreferredGap(
												ComponentPlacement.UNRELATED)
										.addGroup(
												articlePanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																nameField)
														.addComponent(
																locationField)
														.addGroup(
																articlePanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				articleNumberField,
																				GroupLayout.PREFERRED_SIZE,
																				135,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(0,
																				188,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		// Three baseline-aligned label and field rows; the bottom gap absorbs extra height.
		articlePanelLayout
				.setVerticalGroup(articlePanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								articlePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												articlePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																articleNumberLabel)
														.addComponent(
																articleNumberField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												articlePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																nameLabel)
														.addComponent(
																nameField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												articlePanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																locationLabel)
														.addComponent(
																locationField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// An empty title still gives the amounts a framed border.
		amountPanel.setBorder(BorderFactory.createTitledBorder(""));

		quantityLabel.setText("Anzahl:");

		quantityField.setEditable(false);
		quantityField.setText("jTextField3");

		// The unit is chosen through TmUtils.setComboItem in the constructor and fillFields; the
		// combo is disabled so the unit cannot be changed here.
		unitCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));
		unitCombo.setEnabled(false);

		priceLabel.setText("Preis:");

		priceField.setEditable(false);
		priceField.setText("jTextField4");

		// Replaced in the constructor by controller.getWaehrungszeichen(), as is the sum currency
		// label.
		priceCurrencyLabel.setText("EUR");

		sumLabel.setText("Summe:");

		sumField.setEditable(false);
		sumField.setText("jTextField6");

		sumCurrencyLabel.setText("EUR");

		GroupLayout amountPanelLayout = new GroupLayout(
				amountPanel);
		amountPanel.setLayout(amountPanelLayout);
		// Three columns: right-aligned labels, a non-resizable group of the three value fields
		// with 90 pixels preferred for quantityField, then the unit combo and the currency labels.
		amountPanelLayout
				.setHorizontalGroup(amountPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								amountPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												amountPanelLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(
																sumLabel)
														.addComponent(
																priceLabel)
														.addComponent(
																quantityLabel))
										.addPreferredGap(
												ComponentPlacement.UNRELATED)
										.addGroup(
												amountPanelLayout
														.createParallelGroup(
																Alignment.LEADING,
																false)
														.addComponent(
																quantityField,
																GroupLayout.DEFAULT_SIZE,
																90,
																Short.MAX_VALUE)
														.addComponent(
																priceField)
														.addComponent(
																sumField))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												amountPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																unitCombo,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																priceCurrencyLabel)
														.addComponent(
																sumCurrencyLabel))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		// Rows pair quantity with the unit combo and price and sum with their currency labels,
		// each aligned on the baseline.
		amountPanelLayout
				.setVerticalGroup(amountPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								amountPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												amountPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																quantityLabel)
														.addComponent(
																quantityField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																unitCombo,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												amountPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																priceLabel)
														.addComponent(
																priceField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																priceCurrencyLabel))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												amountPanelLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																sumLabel)
														.addComponent(
																sumField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																sumCurrencyLabel))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Icons are loaded from the classpath root; getResource returns null when a file is not
		// found there.
		cancelButton.setIcon(new ImageIcon(getClass()
				.getResource("/cancel_24.png")));
		cancelButton.setText("Abbrechen");
		// Listeners read dialog state only when clicked, by which time the constructor has set
		// items, controller and listener after initComponents returns.
		cancelButton.addActionListener(new CancelListener(this));

		mergeButton.setIcon(new ImageIcon(getClass()
				.getResource("/down_24.png")));
		mergeButton.setText("Zusammenfügen");
		mergeButton.addActionListener(new MergeListener(this));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Both panels span the full width; a gap growing from 0 to unlimited pushes the buttons to
		// the right edge, merge before cancel.
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														articlePanel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(
														amountPanel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addGroup(
														Alignment.TRAILING,
														layout.createSequentialGroup()
																.addGap(0,
																		0,
																		Short.MAX_VALUE)
																.addComponent(
																		mergeButton)
																.addPreferredGap(
																		ComponentPlacement.RELATED)
																.addComponent(
																		cancelButton)))
								.addContainerGap()));
		// Panels keep their preferred heights, stacked above the button row; any extra height goes
		// to the bottom gap.
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(articlePanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										ComponentPlacement.RELATED)
								.addComponent(amountPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(
														cancelButton)
												.addComponent(
														mergeButton))
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));

		// Sizes the dialog to its preferred size, which the constructor's centering relies on.
		pack();
	}

	private JButton cancelButton;
	private JButton mergeButton;
	private JComboBox unitCombo;
	private JLabel articleNumberLabel;
	private JLabel nameLabel;
	private JLabel quantityLabel;
	private JLabel locationLabel;
	private JLabel priceLabel;
	private JLabel priceCurrencyLabel;
	private JLabel sumLabel;
	private JLabel sumCurrencyLabel;
	private JPanel articlePanel;
	private JPanel amountPanel;
	private JTextField articleNumberField;
	private JTextField nameField;
	/**
	 * Not private because MergeListener parses the texts of quantityField, priceField and
	 * sumField.
	 */
	JTextField quantityField;
	JTextField priceField;
	private JTextField locationField;
	JTextField sumField;

}
