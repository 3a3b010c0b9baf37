package app.pdf.form

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileOutputStream

/** Draws one page of a PDF file into a picture file. */
class ImageCompressor {
    enum class Format(val format: Bitmap.CompressFormat) { JPEG(Bitmap.CompressFormat.JPEG), PNG(Bitmap.CompressFormat.PNG) }

    /** Page [page] (from 0) of [pdf] at twice its size, written to [output]; returns [output]. */
    fun compress(pdf: File, page: Int, output: File, format: Format): File {
        PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            renderer.openPage(page).use { pdfPage ->
                val bitmap = Bitmap.createBitmap(pdfPage.width * 2, pdfPage.height * 2, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                FileOutputStream(output).use { bitmap.compress(format.format, 100, it) }
            }
        }
        return output
    }
}
