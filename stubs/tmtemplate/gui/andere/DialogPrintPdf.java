// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.andere;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmLog;

/** Prints a table, or saves it as a PDF file, with a title. */
public class DialogPrintPdf {

    private final Controller c;
    private final JTable t;
    private final String titel;
    private final InterfaceWaitCursor w;

    public DialogPrintPdf(Controller c, JTable t, String titel, InterfaceWaitCursor w) {
        this.c = c;
        this.t = t;
        this.titel = titel;
        this.w = w;
    }

    public void drucken() {
        w.setCursorWait();
        try {
            t.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat("'" + titel.replace("'", "''") + "'"),
                    new MessageFormat("- {0} -"));
        } catch (PrinterException e) {
            TmLog.log("Drucken: " + e);
            c.showUnerwartetenFehler();
        } finally {
            w.setCursorDefault();
        }
    }

    /** Asks for a file and writes the table into it as PDF. */
    public void speichernAlsPdf() {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter("PDF", "pdf"));
        fc.setSelectedFile(new File(titel + ".pdf"));
        if (fc.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        w.setCursorWait();
        try {
            schreibePdf(fc.getSelectedFile());
        } catch (IOException | DocumentException e) {
            TmLog.log("PDF: " + e);
            c.showUnerwartetenFehler();
        } finally {
            w.setCursorDefault();
        }
    }

    /** Title, column headers and the cells as shown, on landscape A4 pages. */
    void schreibePdf(File f) throws IOException {
        Document d = new Document(PageSize.A4.rotate(), 30, 30, 30, 30);
        try (FileOutputStream out = new FileOutputStream(f)) {
            PdfWriter.getInstance(d, out);
            d.open();
            d.add(new Paragraph(titel, new Font(Font.HELVETICA, 14, Font.BOLD)));
            d.add(new Paragraph(" "));
            int n = t.getColumnCount();
            if (n > 0) {
                PdfPTable pt = new PdfPTable(n);
                pt.setWidthPercentage(100);
                float[] breiten = new float[n];
                for (int i = 0; i < n; i++) {
                    breiten[i] = t.getColumnModel().getColumn(i).getWidth() + 1;
                }
                pt.setWidths(breiten);
                pt.setHeaderRows(1);
                Font kopf = new Font(Font.HELVETICA, 9, Font.BOLD);
                Font normal = new Font(Font.HELVETICA, 9);
                for (int i = 0; i < n; i++) {
                    pt.addCell(new Phrase(t.getColumnName(i), kopf));
                }
                for (int r = 0; r < t.getRowCount(); r++) {
                    for (int i = 0; i < n; i++) {
                        pt.addCell(new Phrase(TmExportTabelle.zellText(t, r, i), normal));
                    }
                }
                d.add(pt);
            }
            d.close();
        }
    }
}
