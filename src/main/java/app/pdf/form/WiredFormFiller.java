package app.pdf.form;

import app.plan.CartItem;
import app.plan.FontSettings;
import app.plan.ServiceDetail;
import app.ui.StringUtil;

import android.content.Context;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.File;
import java.io.IOException;

/**
 * Fills a wired (cable) carrier form from one ServiceDetail. FormPdfBuilder prints as many sheets
 * of a form as countSlots asks for and tells each filler its sheet through setPageIndex; the
 * first page of each sheet gets the carrier, the sheet number, the order's products and its memo.
 */
public class WiredFormFiller extends PdfFormEditor {

    private final ServiceDetail detail;
    private int pageIndex;

    public WiredFormFiller(Context context, File file, ServiceDetail detail, FontSettings settings) {
        super(context, file, settings);
        this.detail = detail;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void drawPage(String formName, PdfContentByte cb, int page) throws DocumentException, IOException {
        if (page != 0) return;
        drawTextAt(cb, detail.getTitle() + " (" + (pageIndex + 1) + ")", 40, 810, 9, Element.ALIGN_LEFT);
        int y = 795;
        for (CartItem item : detail.getData().getFrontItems()) {
            if (item != null && !StringUtil.isEmpty(item.getCode())) {
                drawTextAt(cb, item.getPlanName(), 40, y, 8, Element.ALIGN_LEFT);
                y -= 12;
            }
        }
        if (!StringUtil.isEmpty(detail.getMemo())) drawTextAt(cb, detail.getMemo(), 40, y, 8, Element.ALIGN_LEFT);
    }
}
