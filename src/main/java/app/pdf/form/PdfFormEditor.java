/*
 * Writes a copy of an existing PDF with text and check marks drawn over every page. The
 * constructor copies the chosen font asset to a private file so iText can load it by path.
 * createEditedPdf lays each source page on a new A4 page and calls the subclass's drawPage with
 * that page's content. drawPage draws through the protected helpers, each of which shifts size and
 * position for the FontSettings font and size. drawTextAt also changes the fontSize and offsetY
 * fields, and those values carry over to later calls.
 */
package app.pdf.form;

import app.plan.FontSettings;

import app.ui.StorageUtils;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class PdfFormEditor {
    /**
     * Used to open assets, find the private font directory and find the storage directory for
     * output.
     */
    Context context;

    /**
     * Absolute path of the copied font file; every draw helper builds its BaseFont from it.
     */
    String fontPath;
    // Extra font size added by drawTextAt for the selected font settings
    int fontSize;

    /**
     * Source PDF; createEditedPdf may delete it after a successful copy.
     */
    File file;
    int offsetX;
    int offsetY;
    FontSettings settings;

    public PdfFormEditor(Context context, File file, FontSettings settings) {
        this.context = context;
        this.settings = settings;
        this.file = file;
        // Falls back to GOTHIC when settings is null. The copy runs on every construction and
        // overwrites the earlier file.
        this.fontPath = copyFontAsset(context, settings == null ? FontSettings.Font.GOTHIC : settings.getFont());
    }

    public abstract void drawPage(String outputFileName, PdfContentByte pdfContentByte, int pageIndex) throws DocumentException, IOException;

    /**
     * Copies the font's asset file into the app's private "dex" directory and returns its absolute
     * path. Any error is only printed and the path is still returned, so a failed copy leaves a
     * missing, empty or partial file, and the failure shows up later in BaseFont.createFont.
     */
    public static String copyFontAsset(Context context, FontSettings.Font font) {
        String fontFileName;
        if (font == null) {
            font = FontSettings.Font.GOTHIC;
        }
        fontFileName = font.getFileName();
        File out = new File(context.getDir("dex", 0), fontFileName);
        try {
            // createNewFile returns false when the file already exists; the FileOutputStream below
            // truncates it either way.
            out.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedInputStream in = null;
        OutputStream fos = null;
        try {
            in = new BufferedInputStream(context.getAssets().open(fontFileName));
            fos = new BufferedOutputStream(new FileOutputStream(out));
            byte[] cache = new byte[8192];
            while (true) {
                int len = in.read(cache, 0, 8192);
                // read returns -1 at end of stream, so len <= 0 ends the loop.
                if (len <= 0) {
                    break;
                }
                fos.write(cache, 0, len);
            }
            fos.flush();
            fos.close();
            in.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(in);
        }
        return out.getAbsolutePath();
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the letter "V" as a check mark at 15pt plus a per-font increase. Example: FREE with
     * BIG gives 25pt at (x, y - 4); GOTHIC with BIG gives 17pt at (x, y).
     */
    protected void drawCheckMark(PdfContentByte pcb, int x, int y) throws DocumentException, IOException {
        int xOffset, yOffset, fontSizeOffset;

        if (settings.getFont() == FontSettings.Font.GOTHIC){
            if (settings.getSize() == FontSettings.Size.SMALL) {
                xOffset = 0;
                yOffset = 0;
                fontSizeOffset = 0;
            } else if (settings.getSize() == FontSettings.Size.BIG) {
                xOffset = 0;
                yOffset = 0;
                fontSizeOffset = 2;
            } else {
                xOffset = 0;
                yOffset = 0;
                fontSizeOffset = 0;
            }
        } else if (settings.getFont() == FontSettings.Font.FREE) {
            if (settings.getSize() == FontSettings.Size.SMALL){
                xOffset = 1;
                yOffset = -3;
                fontSizeOffset = 5;
            } else if (settings.getSize() == FontSettings.Size.BIG){
                xOffset = 0;
                yOffset = -4;
                fontSizeOffset = 10;
            } else {
                xOffset = 0;
                yOffset = 0;
                fontSizeOffset = 5;
            }
        } else {
            xOffset = 0;
            yOffset = 0;
            fontSizeOffset = 0;
        }

        // Identity-H with embedding set to true lets the font's own glyphs, including non-Latin
        // text, appear in the output.
        BaseFont bf = BaseFont.createFont(this.fontPath, "Identity-H", true);
        // saveState and restoreState keep this font setting from affecting later drawing on the
        // same content.
        pcb.saveState();
        pcb.beginText();
        pcb.setFontAndSize(bf, 15 + fontSizeOffset);
        pcb.showTextAligned(Element.ALIGN_LEFT, "V", x + xOffset, y + yOffset, 0.0f);
        pcb.endText();
        pcb.restoreState();
    }

    /**
     * Passes valign 4, which is iText's Element.ALIGN_TOP, so the text is top-aligned in its box,
     * black, with the default line spacing.
     */
    protected void drawTextCentered(PdfContentByte pcb, String text, int x, int y, int widthOffset, int heightOffset, float fontSize, int align) throws DocumentException, IOException {
        drawParagraph(pcb, text, x, y, widthOffset, heightOffset, fontSize, align, 4, BaseColor.BLACK, 0.0f);
    }

    protected void drawTextAligned(PdfContentByte pcb, String text, int x, int y, int widthOffset, int heightOffset, float fontSize, int align, int valign) throws DocumentException, IOException {
        drawParagraph(pcb, text, x, y, widthOffset, heightOffset, fontSize, align, valign, BaseColor.BLACK, 0.0f);
    }

    protected void drawTextWithColor(PdfContentByte pcb, String text, int x, int y, int widthOffset, int heightOffset, float fontSize, int align, int valign, BaseColor color) throws DocumentException, IOException {
        drawParagraph(pcb, text, x, y, widthOffset, heightOffset, fontSize, align, valign, color, 0.0f);
    }

    /**
     * Despite their names, x and y are the left and right edges and heightOffset and widthOffset
     * are the bottom and top edges, as passed to setSimpleColumn. The text sits in a one-cell
     * table whose fixed height is top minus bottom. Example: x=50, y=200, heightOffset=100,
     * widthOffset=130 gives a 150pt-wide, 30pt-tall box. For GOTHIC BIG with valign 4 the bottom
     * drops to 90, giving a 40pt box.
     */
    protected void drawParagraph(PdfContentByte pcb, String text, int x, int y, int widthOffset, int heightOffset, float fontSize, int align, int valign, BaseColor color, float lineSpacing) throws DocumentException, IOException {
        int offset;

        if (settings.getFont() == FontSettings.Font.GOTHIC){
            if (settings.getSize() == FontSettings.Size.SMALL) {
                offset = 0;
            } else if (settings.getSize() == FontSettings.Size.BIG) {
                offset = 2;
                if (valign == 4){
                    heightOffset -= 10;
                }
            } else {
                offset = 0;
            }
        } else if (settings.getFont() == FontSettings.Font.FREE) {
            // FREE adds 3pt to the font size, or 5pt for BIG. With top alignment it also lowers
            // the bottom edge by 7 for SMALL or 10 for BIG; other sizes keep the box as given.
            offset = 3;
            if (settings.getSize() == FontSettings.Size.SMALL){
                if (valign == 4){
                    heightOffset -= 7;
                }
            } else if (settings.getSize() == FontSettings.Size.BIG){
                offset = 5;
                if (valign == 4){
                    heightOffset -= 10;
                }
            }
        } else {
            offset = 0;
        }

        // Leading multiplier: 0.7 by default, 1.1 for GOTHIC, plus lineSpacing when it is
        // positive. With setLeading(0, m) the line height is m times the font size, so 12pt GOTHIC
        // text with lineSpacing 0.2 gets 1.3 × 12 = 15.6pt lines.
        float lineSpacing1 = 0.7f;

        BaseFont bf = BaseFont.createFont(this.fontPath, "Identity-H", true);
        Font font = new Font(bf, fontSize + offset);
        font.setColor(color);
        Phrase para = new Phrase(new Chunk(text, font));
        ColumnText ct = new ColumnText(pcb);
        // A single full-width cell lets iText apply both horizontal and vertical alignment and the
        // fixed height inside the column.
        PdfPTable table = new PdfPTable(1);
        table.setWidths(new int[]{1});
        table.setWidthPercentage(100.0f);
        PdfPCell cell = new PdfPCell(para);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setPadding(0.0f);
        cell.setHorizontalAlignment(align);
        cell.setVerticalAlignment(valign);
        cell.setFixedHeight(widthOffset - heightOffset);

        if (settings.getFont() == FontSettings.Font.GOTHIC){
            lineSpacing1 = 1.1f;
        }

        if (lineSpacing > 0.0f){
            lineSpacing1 += lineSpacing;
        }

        cell.setLeading(0, lineSpacing1);
        table.addCell(cell);
        table.completeRow();
        ct.setSimpleColumn(x, heightOffset, y, widthOffset);
        ct.addElement(table);
        ct.go();
    }

    /**
     * Left-aligned 10pt text, before any per-font increase from drawTextAt.
     */
    protected void drawSmallText(PdfContentByte pcb, String text, int x, int y) throws DocumentException, IOException {
        drawTextAt(pcb, text, x, y, 10.0f, 0);
    }

    /**
     * this.fontSize is set only for GOTHIC BIG (2) and FREE (3, or 5 for BIG). offsetY is set only
     * for FREE SMALL or BIG (-1). In every other case both keep the value from an earlier call, or
     * 0 on a fresh instance, so a drawn size depends on earlier calls to this instance.
     */
    protected void drawTextAt(PdfContentByte pcb, String text, int x, int y, float fontSize, int align) throws DocumentException, IOException {
        if (settings.getFont() == FontSettings.Font.GOTHIC){
            if (settings.getSize() == FontSettings.Size.BIG) {
                this.fontSize = 2;
            }
        } else if (settings.getFont() == FontSettings.Font.FREE) {
            this.fontSize = 3;
            if (settings.getSize() == FontSettings.Size.SMALL){
                offsetY = -1;
            } else if (settings.getSize() == FontSettings.Size.BIG){
                this.fontSize += 2;
                offsetY = -1;
            }
        }

        BaseFont baseFont = BaseFont.createFont(this.fontPath, "Identity-H", true);
        pcb.saveState();
        pcb.beginText();
        pcb.setFontAndSize(baseFont, fontSize + this.fontSize);
        pcb.showTextAligned(align, text, x + offsetX, y + offsetY, 0.0f);
        pcb.endText();
        pcb.restoreState();
    }

    // Copies every page of the source PDF into a new file and lets the subclass draw on top of each page
    public File createEditedPdf(String outputFileName, boolean isDeleteOriginal) {
        // outputFileName does not name the file; it is only passed on to drawPage. Every ".pdf" in
        // the source name becomes "_edit.pdf", and a name without ".pdf" is used unchanged.
        File outputFile = new File(StorageUtils.getStorageDir(this.context), this.file.getName().replace(".pdf", "_edit.pdf"));
        // Output pages are always A4 whatever the source page size, and each imported page is
        // placed at the origin.
        Document document = new Document(PageSize.A4);
        OutputStream fos = null;
        FileInputStream fis = null;
        PdfReader pdfReader = null;
        boolean success = false;
        try {
            fis = new FileInputStream(this.file);
            pdfReader = new PdfReader(fis);
            fos = new FileOutputStream(outputFile);
            PdfWriter pdfWriter = PdfWriter.getInstance(document, fos);
            document.open();
            ArrayList front = new ArrayList();
            ArrayList back = new ArrayList();
            // getImportedPage counts pages from 1, hence i + 1. The first loop only gathers each
            // page's content and template; nothing is drawn until the second loop.
            for (int i = 0; i < pdfReader.getNumberOfPages(); i++) {
                front.add(pdfWriter.getDirectContent());
                back.add(pdfWriter.getImportedPage(pdfReader, i + 1));
            }
            for (int page = 0; page < front.size(); page++) {
                // newPage must run before addTemplate and drawPage so both land on the new page
                // and not the previous one.
                document.newPage();
                PdfContentByte cb = (PdfContentByte) front.get(page);
                cb.addTemplate((PdfTemplate) back.get(page), 0.0f, 0.0f);
                drawPage(outputFileName, cb, page);
            }
            fos.flush();
            document.close();
            fos.close();
            // Set only after every page is drawn and the output is closed. An IOException or
            // DocumentException from any step, including drawPage, leaves it false.
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e2) {
            e2.printStackTrace();
        } finally {
            // Closes whatever an exception left open, then the reader and its input. After success
            // the document and output stream are already closed, and closing the stream again has
            // no effect.
            if (document.isOpen()) {
                document.close();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (pdfReader != null) {
                pdfReader.close();
            }
            closeQuietly(fis);
        }
        // The source is deleted only after success and only when asked. On failure the source is
        // returned, so callers always get a file, possibly unedited.
        if (success && this.file.exists() && isDeleteOriginal) {
            this.file.delete();
        }
        return success ? outputFile : this.file;
    }
}
