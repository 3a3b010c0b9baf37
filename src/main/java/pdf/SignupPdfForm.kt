/*
 * Fills the sign-up PDF on an IO thread and reports back on the caller's context. fill opens the
 * form with PdfReader and stamps each string of values at VALUE_X, on the line that rowY gives for
 * its index. It then draws the signature pictures whose files exist and writes the result through
 * PdfStamper to a file in app storage. values and LABELS must list the same rows in the same
 * order.
 */
package pdf

import android.content.Context
import app.pdf.form.PdfFormEditor
import app.plan.FontSettings
import app.ui.StorageUtils
import com.lowagie.text.Image
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfStamper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obvavia.signup.SignupState
import signup.type.FilterMode
import signup.type.SignupType

/**
 * Fills the partner sign-up form (the asset obvavia_signup.pdf, whose first page holds a label per
 * row from the top, LABELS' order, and two boxes for the handwritten name and the signature) with
 * the form's values and the two signature pictures.
 */
class SignupPdfForm(private val context: Context, private val form: InputStream, private val state: SignupState) {

    /** Writes the filled form to [outputName] in the app's storage and hands it to [onSuccess], or the failure to [onError]. */
    suspend fun fill(outputName: String, onSuccess: (File) -> Unit, onError: (Exception) -> Unit) {
        val result = withContext(Dispatchers.IO) {
            var reader: PdfReader? = null
            var stream: FileOutputStream? = null
            try {
                val output = File(StorageUtils.getStorageDir(context), outputName)
                // Identity-H encoding with the font embedded lets the Korean strings be drawn and
                // carried inside the file.
                val font = BaseFont.createFont(PdfFormEditor.copyFontAsset(context, FontSettings.Font.GOTHIC), BaseFont.IDENTITY_H, BaseFont.EMBEDDED)
                // use closes the asset stream once PdfReader has read it.
                reader = form.use { PdfReader(it) }
                stream = FileOutputStream(output)
                val stamper = PdfStamper(reader, stream)
                val page = stamper.getOverContent(1)
                values().forEachIndexed { row, value ->
                    page.beginText()
                    page.setFontAndSize(font, 11f)
                    page.showTextAligned(0, value, VALUE_X, rowY(row), 0f)
                    page.endText()
                }
                // A missing picture is skipped rather than failing the form, which leaves its box
                // empty.
                listOf(state.nameSignPath to NAME_SIGN_X, state.signPath to SIGN_X).filter { File(it.first).exists() }.forEach { (path, x) ->
                    val image = Image.getInstance(path)
                    // Each picture is scaled to fit 200 by 100 points, keeping its proportions,
                    // with its lower-left corner at (x, 120): the name box starts at x 60 and the
                    // signature box at x 320.
                    image.scaleToFit(BOX_WIDTH, BOX_HEIGHT)
                    image.setAbsolutePosition(x, BOX_Y)
                    page.addImage(image)
                }
                // Closing the stamper writes the PDF and closes the output stream; until then the
                // file is incomplete.
                stamper.close()
                reader.close()
                Result.success(output)
            } catch (error: Exception) {
                // On failure both are closed quietly, so an error while closing cannot hide the
                // first one.
                runCatching { stream?.close() }
                runCatching { reader?.close() }
                Result.failure(error)
            }
        }
        // The callbacks run after withContext returns, so they run on the calling coroutine's
        // dispatcher, not on IO.
        result.fold(onSuccess) { onError(it as Exception) }
    }

    /**
     * Eighteen strings, one for each LABELS row; the last is today's date in ISO year-month-day
     * form.
     */
    private fun values() = listOf(
        if (state.serviceType == FilterMode.PRIVATE) "개인" else "법인",
        if (state.signupType == SignupType.NEW) "신규" else "변경",
        state.userEmail, state.userPhoneNumber, state.companyNumber, state.storeName, state.companyCeoName,
        state.storePhoneNumber, state.storeFaxNumber, state.agentEmail, state.agentCompanyName, state.agentPersonName,
        state.agentPhoneNumber, state.bankName, state.bankAccount, state.bankOwnerName, state.bankOwnerBirthDate,
        LocalDate.now().toString(),
    )

    companion object {
        /** The form's rows, top down, as the asset prints them. */
        val LABELS = listOf(
            "서비스 유형", "가입 유형", "계정", "연락처", "사업자등록번호", "상호", "대표자명", "매장 전화", "매장 팩스", "이메일",
            "이전 대리점", "이전 담당자", "이전 연락처", "은행", "계좌번호", "예금주", "생년월일", "신청일",
        )
        const val LABEL_X = 60f
        const val VALUE_X = 200f
        const val NAME_SIGN_X = 60f
        const val SIGN_X = 320f
        const val BOX_Y = 120f
        const val BOX_WIDTH = 200f
        const val BOX_HEIGHT = 100f

        // Rows are 28 points apart, counting down from 740: row 0 sits at 740 and row 17 (the
        // date) at 264.
        fun rowY(row: Int) = 740f - 28f * row
    }
}
