// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.startfenster;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** Paints an image at its own size. */
public class ImagePanel extends JPanel {

    private final Image bild;

    public ImagePanel(Image i) {
        bild = new ImageIcon(i).getImage();
        setPreferredSize(new Dimension(Math.max(bild.getWidth(null), 1), Math.max(bild.getHeight(null), 1)));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(bild, 0, 0, this);
    }
}
