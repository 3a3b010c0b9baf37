/*
 * Stateless helpers that write one PriceChange into caller-supplied views, plus small date
 * utilities. The three price binders (chulgo, gongsi, conversion) each map raw codes to labels or
 * formatted prices. When the previous and current labels differ, they hand both to
 * buildPriceChangeText for a two-colour "previous ➞ current" text; otherwise they show the current
 * value alone. bindNotices sets badge text, background and tint on three notice views, and later
 * if-blocks overwrite earlier ones, so the order of the blocks decides which badge wins. The
 * object keeps no state, so the binders can be called in any order.
 */
package app.pricechange

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.R
import datetime.DateTimeUtils
import app.ext.ImageLoader
import app.text.TextColorUtils
import util.ViewUtils
import app.promotion2.DateUtil
import app.support.price.PriceChange
import app.ui.StringUtil
import java.time.LocalDateTime

object PriceNoticeBinder {

    // 차월표시 - 오프셋 계산 함수
    fun findMonthOffset(date: String): Int? {
        // Walks backwards month by month from the start of the current month and returns how many
        // months back the "yyyy-MM" prefix of date lies, e.g. 0 for this month and 2 for two
        // months ago. The range 0..12 checks 13 months, so older or future months give null. date
        // needs at least 7 characters, or substring throws.
        val now = LocalDateTime.now()
        var cursor = DateTimeUtils.startOfMonth(now)

        for (i in 0..12) {
            val monthKey = "${cursor.year}-${"%02d".format(cursor.monthValue)}"
            val priceDateKey = date.substring(0, 7)
            if (monthKey == priceDateKey)
                return i

            cursor = cursor.minusMonths(1)
        }

        return null
    }

    @JvmStatic
    fun buildPriceChangeText(prevPrice: String,
                             currentPrice: String,
                             context: Context,
                             changeColorResId: Int): SpannableString {

        // The newline puts the arrow and the new value on a second line. For prevPrice "1,000원"
        // (length 6), the first span covers 0..6 in text3 and the second covers 6..end, including
        // the newline and arrow, in the change colour.
        val builder = SpannableString("$prevPrice\n➞ $currentPrice")

        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text3)),
            0, prevPrice.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, changeColorResId)),
            prevPrice.length, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return builder
    }

    fun formatDate(year: Int, month: Int, day: Int): String {
        // Month and day are zero-padded to two digits (3 and 7 become "03" and "07"), while year
        // is printed as given.
        return "%d-%02d-%02d".format(year, month, day)
    }

    fun formatDateWithDayOfWeek(dateTime: LocalDateTime): String {
        return buildString {
            append(DateUtil.getDotFormatter().format(dateTime))
            append(" (")
            // The when covers all seven DayOfWeek values, so exactly one short weekday label is
            // appended inside the parentheses.
            when (dateTime.dayOfWeek) {
                java.time.DayOfWeek.MONDAY -> append("월")
                java.time.DayOfWeek.TUESDAY -> append("화")
                java.time.DayOfWeek.WEDNESDAY -> append("수")
                java.time.DayOfWeek.THURSDAY -> append("목")
                java.time.DayOfWeek.FRIDAY -> append("금")
                java.time.DayOfWeek.SATURDAY -> append("토")
                java.time.DayOfWeek.SUNDAY -> append("일")
            }
            append(")")
        }
    }


    fun bindChulgoPrice(context: Context,
                        change: PriceChange,
                        chulgoPriceTextView: TextView) {

        val currentChulgoRaw = change.chulgoPrice
        val prevChulgoRaw = change.prevChulgoPrice

        // The raw code "18" is shown as the label "확인불가" instead of a price. Every other value is
        // run through StringUtil.formatPrice and suffixed with "원". The comparison below uses
        // these display strings, not the raw values.
        val currentChulgo = if (currentChulgoRaw == "18") "확인불가" else "${StringUtil.formatPrice(currentChulgoRaw)}원"
        val prevChulgo = if (prevChulgoRaw == "18") "확인불가" else "${StringUtil.formatPrice(prevChulgoRaw)}원"

        ViewUtils.setVisible(chulgoPriceTextView)

        val chulgoText =
            if (currentChulgo != prevChulgo && !(currentChulgo == prevChulgo && change.isNew)) {
                if (prevChulgo == "확인불가" && currentChulgo != "확인불가" && change.isNew) {
                    TextColorUtils.setTextColor(chulgoPriceTextView, R.color.text2)
                    currentChulgo
                } else {
                    // No text colour is set on this branch, because the spans colour every
                    // character of the returned text.
                    buildPriceChangeText(prevChulgo, currentChulgo, context, R.color.change4)
                }
            } else {
                TextColorUtils.setTextColor(chulgoPriceTextView, R.color.text2)
                currentChulgo
            }


        chulgoPriceTextView.text = chulgoText
    }


    fun bindConversionPrice(context: Context,
                            change: PriceChange,
                            conversionTextView: TextView) {

        val currentConversionRaw = change.conversionPrice
        val prevConversionRaw = change.prevConversionPrice

        // Conversion has two special codes: "18" maps to "확인불가" and "8" maps to "미지원". Any other
        // value is formatted as a price.
        val currentConversion = when {
            currentConversionRaw == "18" -> "확인불가"
            currentConversionRaw == "8" -> "미지원"
            else -> "${StringUtil.formatPrice(currentConversionRaw)}원"
        }

        val prevConversion = when {
            prevConversionRaw == "18" -> "확인불가"
            prevConversionRaw == "8" -> "미지원"
            else -> "${StringUtil.formatPrice(prevConversionRaw)}원"
        }

        ViewUtils.setVisible(conversionTextView)

        val conversionText =
            if (currentConversion != prevConversion) {
                buildPriceChangeText(prevConversion, currentConversion, context, R.color.change4)
            } else {
                TextColorUtils.setTextColor(conversionTextView, R.color.text2)
                currentConversion
            }

        conversionTextView.text = conversionText

    }


    fun bindGongsiPrice(context: Context,
                        change: PriceChange,
                        gongsiPriceTextView: TextView) {

        val currentGongsiRaw = change.gongsiPrice
        val prevGongsiRaw = change.prevGongsiPrice

        val currentGongsi = if (currentGongsiRaw == "18") "확인불가" else "${StringUtil.formatPrice(currentGongsiRaw)}원"
        val prevGongsi = if (prevGongsiRaw == "18") "확인불가" else "${StringUtil.formatPrice(prevGongsiRaw)}원"

        ViewUtils.setVisible(gongsiPriceTextView)

        val gongsiText =
            if (currentGongsi != prevGongsi) {
                buildPriceChangeText(prevGongsi, currentGongsi, context, R.color.change4)
            } else {
                TextColorUtils.setTextColor(gongsiPriceTextView, R.color.text2)
                currentGongsi
            }

        gongsiPriceTextView.text = gongsiText
    }


    fun bindModel(change: PriceChange,
                  modelTextView: TextView,
                  modelNumTextView: TextView) {
        modelTextView.text = change.modelName
        // The model number is wrapped in parentheses, e.g. "(ABC)", so it can sit after the name.
        modelNumTextView.text = "(${change.modelNumber})"
    }


    fun bindNotices(change: PriceChange,
                   chulgoNoticeTextView: TextView,
                   gongsiNoticeTextView: TextView,
                   conversionNoticeTextView: TextView) {

        // 출고  ---------------------------------
        ViewUtils.setGone(chulgoNoticeTextView)

        // The view is hidden first and only made visible by a matching flag. If both isNew and
        // chulgoDown are set, the chulgoDown block runs later and its text and tint win.
        if (change.isNew) {
            chulgoNoticeTextView.text = "NEW 출시"
            chulgoNoticeTextView.setBackgroundResource(R.drawable.solid_round4)
            TextColorUtils.setTextColor(chulgoNoticeTextView, R.color.white100)
            ViewUtils.setTint(chulgoNoticeTextView, R.color.color14)
            ViewUtils.setVisible(chulgoNoticeTextView)
        }

        if (change.chulgoDown) {
            chulgoNoticeTextView.text = "출고가 인하"
            chulgoNoticeTextView.setBackgroundResource(R.drawable.solid_round4)
            TextColorUtils.setTextColor(chulgoNoticeTextView, R.color.white100)
            ViewUtils.setTint(chulgoNoticeTextView, R.color.thirdText)
            ViewUtils.setVisible(chulgoNoticeTextView)
        }

        if (!change.chulgoDown && !change.isNew && !change.chulgoUnconfirmed) {
            ViewUtils.setGone(chulgoNoticeTextView)
        }


        // 확인불가  ---------------------------------
        if (!change.isNew && change.chulgoUnconfirmed) {
            // This runs only for items that are not new, and it ends by hiding the view. A not-new
            // unconfirmed item therefore shows no chulgo badge, even when chulgoDown set one just
            // above.
            chulgoNoticeTextView.text = "확인불가"
            TextColorUtils.setTextColor(chulgoNoticeTextView, R.color.text3)
            chulgoNoticeTextView.setBackgroundResource(0)
            ViewUtils.setGone(chulgoNoticeTextView)
        }


        // 공시 ---------------------------------
        if (change.gongsiPrice == change.prevGongsiPrice) {
            ViewUtils.setGone(gongsiNoticeTextView)
        } else {
            TextColorUtils.setTextColor(gongsiNoticeTextView, R.color.white100)
            gongsiNoticeTextView.setBackgroundResource(R.drawable.solid_round4)
            ViewUtils.setVisible(gongsiNoticeTextView)


            // The text colour and background were set above, so each flag block only chooses the
            // label and the tint.
            if (change.gongsiUp) {
                gongsiNoticeTextView.text = "공시상승"
                ViewUtils.setTint(gongsiNoticeTextView, R.color.color32)
            }

            if (change.gongsiDown) {
                gongsiNoticeTextView.text = "공시하락"
                ViewUtils.setTint(gongsiNoticeTextView, R.color.secondText)
            }

            if (change.gongsiConfirmable) {
                gongsiNoticeTextView.text = "공시확인가능"
                ViewUtils.setTint(gongsiNoticeTextView, R.color.color14)
            }

            if (change.chulgoUnconfirmed) {
                gongsiNoticeTextView.text = "공시확인불가"
                ViewUtils.setTint(gongsiNoticeTextView, R.color.color43)
            }
        }



        // 전환 ---------------------------------
        if (change.prevConversionPrice == change.conversionPrice) {
            ViewUtils.setGone(conversionNoticeTextView)
        } else {
            // Conversion badges use text2 for their text, unlike the white text of the gongsi
            // badge.
            TextColorUtils.setTextColor(conversionNoticeTextView, R.color.text2)
            conversionNoticeTextView.setBackgroundResource(R.drawable.solid_round4)
            ViewUtils.setVisible(conversionNoticeTextView)


            // The last matching flag wins, so the priority runs conversionUnsupported,
            // conversionSupported, conversionUnconfirmed, conversionConfirmable, conversionDown,
            // conversionUp.
            if (change.conversionUp) {
                conversionNoticeTextView.text = "전환상승"
                ViewUtils.setTint(conversionNoticeTextView, R.color.color26)
            }

            if (change.conversionDown) {
                conversionNoticeTextView.text = "전환하락"
                ViewUtils.setTint(conversionNoticeTextView, R.color.color19)
            }

            if (change.conversionConfirmable) {
                conversionNoticeTextView.text = "전환확인가능"
                ViewUtils.setTint(conversionNoticeTextView, R.color.color15)
            }

            if (change.conversionUnconfirmed) {
                conversionNoticeTextView.text = "전환확인불가"
                ViewUtils.setTint(conversionNoticeTextView, R.color.color37)
            }

            if (change.conversionSupported) {
                conversionNoticeTextView.text = "전환지원"
                ViewUtils.setTint(conversionNoticeTextView, R.color.color15)
            }

            if (change.conversionUnsupported) {
                conversionNoticeTextView.text = "전환미지원"
                ViewUtils.setTint(conversionNoticeTextView, R.color.color17)
            }
        }
    }

    fun bindTelImages(change: PriceChange,
                      telImageView: ImageView,
                      subTelImageView: ImageView) {

        val carrier = change.carrier
        val subCarrier = change.subCarrier

        // The main carrier uses its logo resource, while the sub carrier below uses its banner
        // resource.
        ImageLoader.load(telImageView, carrier.logoResId)
        ViewUtils.setVisible(telImageView)

        // Both image views must share a ConstraintLayout parent, because the casts throw
        // otherwise. The clone copies the parent's current constraints, only the main logo's
        // horizontal bias is changed, and applyTo writes them back.
        if (subCarrier != null) {
            ImageLoader.load(subTelImageView, subCarrier.bannerResId)
            ViewUtils.setVisible(subTelImageView)

            val constraintSet = ConstraintSet()
            constraintSet.clone(telImageView.parent as ConstraintLayout)
            // A bias of 0.235 moves the main logo left of centre, leaving room for the visible
            // sub-carrier image.
            constraintSet.setHorizontalBias(telImageView.id, 0.235f)
            constraintSet.applyTo(telImageView.parent as ConstraintLayout)
        } else {
            // Invisible rather than gone keeps the sub image's space in the layout. The bias is
            // reset to 0.5 to centre the main logo, so a value from an earlier call on the same
            // views never lingers.
            ViewUtils.setInvisible(subTelImageView)

            val constraintSet = ConstraintSet()
            constraintSet.clone(telImageView.parent as ConstraintLayout)
            constraintSet.setHorizontalBias(telImageView.id, 0.5f)
            constraintSet.applyTo(telImageView.parent as ConstraintLayout)
        }
    }

    fun bindDalmelin(change: PriceChange, dalmelinTextView: TextView) {
        dalmelinTextView.text = change.dalmelinText
    }
}
