/*
 * Builds one printable page describing a plan and its optional replacement. Companion.create packs
 * two plans and two item lists into the arguments, and setupBaseCommon reads them back into
 * fields. initViews then fills the header, the main and change columns, the extra-item rows and
 * the discount blocks from those fields. The header's page text comes from setCurrentCount and
 * setTotalCount, so those must be called before initViews. After the view is created, a
 * LayoutListener runs the print callback once, at the first layout pass.
 */
package app.quaderio;

import app.plan.DiscountType;
import app.plan.PlanSummary;
import app.plan.ProductPlan;

import app.ui.BoldSpan;
import app.ui.BorderDrawables;
import app.ui.StringUtil;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.monkeysphone.R;
import app.layout.binding.FragmentJoinDeviceBinding;
import app.layout.binding.JoinDiscountItemBinding;
import app.layout.binding.JoinNoticeItemBinding;
import app.layout.binding.PrintHeaderBinding;
import app.layout.binding.TextRowBinding;

import app.print.DataReceiver;

import app.discount.DiscountItem;
import app.model.EtcItem;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.widget.TextViewCompat;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.ext.ImageLoader;
import text.TextFormatter;
import util.ViewUtils;

import app.ui.dialog.SimpleBindingFragment;

public final class QuadeRioFragment extends SimpleBindingFragment implements DataReceiver {

    /**
     * Read by LayoutListener at layout time, not when it is set. If it is null, that layout pass
     * notifies no one.
     */
    @Nullable private Function0 printCallback;
    /**
     * Required by initViews: requireDetailData throws while this is still null.
     */
    private PlanSummary detailData;
    /**
     * Optional second plan. When it is null, the change column is neither filled nor shown.
     */
    @Nullable
    private PlanSummary subDetailData;
    /**
     * Both lists are assigned only by setupBaseCommon, and only when arguments exist; a list
     * missing from the arguments becomes an empty list.
     */
    private List<EtcItem> etcDataList;
    private List<DiscountItem> discountDataList;
    /**
     * These hold the page total and this page's index for the header text. Both stay 0 if their
     * setters are never called.
     */
    private int totalCount;
    private int currentCount;

    public static final Companion COMPANION;
    public static final int $stable;
    /**
     * These are the argument keys used by both create and setupBaseCommon. Because both read the
     * same static fields, writer and reader always agree on the strings.
     */
    private static final String DISCOUNT_LIST_DATA_KEY;
    private static final String ETC_LIST_DATA_KEY;
    private static final String CLASS_NAME;
    private static final String DETAIL_DATA_KEY;
    private static final String SUB_DETAIL_DATA_KEY;

    static {
        COMPANION = new Companion(null);
        $stable = 8;
        // CLASS_NAME must be assigned before the keys below, since each key appends it. It holds
        // the Companion's runtime class name, not the fragment's.
        CLASS_NAME = COMPANION.getClass().getName();
        DETAIL_DATA_KEY = "JOIN_DEVICE_DETAIL_MOBILE_DATA_KEY_" + CLASS_NAME;
        SUB_DETAIL_DATA_KEY = "JOIN_DEVICE_SUB_DETAIL_MOBILE_DATA_KEY_" + CLASS_NAME;
        ETC_LIST_DATA_KEY = "JOIN_DEVICE_ETC_LIST_DATA_KEY_" + CLASS_NAME;
        DISCOUNT_LIST_DATA_KEY = "JOIN_DEVICE_DISCOUNT_LIST_DATA_KEY_" + CLASS_NAME;
    }

    public QuadeRioFragment() {
        // The shared BindingInflater lets the base class inflate FragmentJoinDeviceBinding for
        // this page.
        super(BindingInflater.INSTANCE);
    }

    /**
     * Reads five dimension resources in pixels and converts each through StringUtil.calcTextSize
     * with the window manager. It applies the results as dip sizes to the main and change columns
     * alike, so the two columns match.
     */
    private final void applyTextSizes() {
        FragmentJoinDeviceBinding binding = (FragmentJoinDeviceBinding) getBinding();
        int cost = getResources().getDimensionPixelSize(R.dimen.cost_inventory_content_text_size);
        int priceProp = getResources().getDimensionPixelSize(R.dimen.price_prop_inventory_content_text_size);
        int titleCost = getResources().getDimensionPixelSize(R.dimen.comm_value_inventory_title_text_size);
        int nextMonthCost = getResources().getDimensionPixelSize(R.dimen.next_month_cost_name_text_size);
        int nameDate = getResources().getDimensionPixelSize(R.dimen.condition_text_size);

        Activity activity = requireActivity();
        Context context = requireContext();
        WindowManager windowManager = activity.getWindowManager();

        // 글씨 크기 설정
        float costH = StringUtil.calcTextSize(context, windowManager, cost);
        float priceH = StringUtil.calcTextSize(context, windowManager, priceProp);
        float titleH = StringUtil.calcTextSize(context, windowManager, titleCost);
        float nextMonthH = StringUtil.calcTextSize(context, windowManager, nextMonthCost);
        float dateH = StringUtil.calcTextSize(context, windowManager, nameDate);

        binding.tvQuadeRioName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costH); // deviceName
        binding.tvQuadeRioPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceH); // basePrice
        AppCompatTextView noteView = binding.tvQuadeRioPriceNote;
        // The note auto-sizes between the condition size and the title size. The float sizes are
        // truncated to whole numbers, so 11.8 becomes 11.
        int minSize = (int)dateH;
        int maxSize = (int)titleH;
        // priceNote
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(noteView, minSize, maxSize, 1, 1);

        binding.tvQuadeRioChangeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costH); // deviceName
        binding.tvQuadeRioChangePrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceH); // basePrice
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvQuadeRioChangePriceNote, (int)dateH, (int)titleH, 1, 1); // priceNote

        // All six usage lines, three in each column, share the next-month size.
        binding.tvQuadeRioMinute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nextMonthH); // minuteUsage
        binding.tvQuadeRioCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nextMonthH); // countLabel
        binding.tvQuadeRioData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nextMonthH); // dataUsage
        binding.tvQuadeRioChangeMinute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nextMonthH); // minuteUsage
        binding.tvQuadeRioChangeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nextMonthH); // countLabel
        binding.tvQuadeRioChangeData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nextMonthH); // dataUsage
    }

    /**
     * Called once from onViewCreated; the listener removes itself after its first call.
     */
    private final void addLayoutListener(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(view, this));
    }

    /**
     * Throws through Intrinsics.checkNotNull when detailData is null. The header and main-column
     * helpers therefore need a detail plan in the arguments.
     */
    private final PlanSummary requireDetailData() {
        PlanSummary detail = this.detailData;
        Intrinsics.checkNotNull(detail);
        return detail;
    }

    /**
     * Adds one text row per extra item, in list order, to llQuadeRioBugaServiceList. It shows
     * clQuadeRioBugaService only when at least one row was added; an empty list leaves the section
     * as it was.
     */
    private final void addEtcItems() {
        FragmentJoinDeviceBinding binding = (FragmentJoinDeviceBinding) getBinding();

        List<EtcItem> etcList = etcDataList;
        if (!etcList.isEmpty()) {
            Iterator iterator = etcList.iterator();

            while (iterator.hasNext()) {
                // LayoutInflater.from(context), parent, false 사용
                EtcItem item = (EtcItem)iterator.next();
                // Inflating against the list with attach set to false gives the row layout params
                // from that parent; the row is added explicitly below.
                TextRowBinding rowBinding = TextRowBinding.inflate(LayoutInflater.from(requireContext()), binding.llQuadeRioBugaServiceList, false);
                Intrinsics.checkNotNullExpressionValue(rowBinding, "inflate(...)");

                rowBinding.tvItemBugaName.setText(item.getName()); // itemBuseModelName
                rowBinding.tvItemBugaLabel.setText(item.getLabel()); // itemNameLabel
                rowBinding.tvItemBugaPrice.setText(item.getPrice()); // itemPrice

                // 루트 뷰 추가
                binding.llQuadeRioBugaServiceList.addView(rowBinding.getRoot());
            }

            // 리스트가 존재하면 레이아웃 보여주기
            ConstraintLayout serviceLayout = binding.clQuadeRioBugaService;
            Intrinsics.checkNotNullExpressionValue(serviceLayout, "clQuadeRioBugaService");
            ViewUtils.show(serviceLayout, false, 1, null);
        }
    }

    /**
     * Fills the change column from the second plan, using the same formatting as the main column.
     * A null argument leaves the column untouched, and updateVisibility separately decides whether
     * it is shown.
     */
    private final void bindSubDetail(PlanSummary subDetailItem) {
        FragmentJoinDeviceBinding binding = (FragmentJoinDeviceBinding) getBinding();

        // 변경될 요금제 데이터 존재시
        if (subDetailItem != null) {
            binding.tvQuadeRioChangeName.setText(subDetailItem.getDeviceName());
            // Passes true to getBasePrice, formats the result with StringUtil.formatPrice and
            // appends '원'.
            binding.tvQuadeRioChangePrice.setText(StringUtil.formatPrice(subDetailItem.getBasePrice(true))+"원");
            binding.tvQuadeRioChangeMinute.setText(subDetailItem.getMinuteUsage());
            binding.tvQuadeRioChangeCount.setText(subDetailItem.getCountLabel());
            binding.tvQuadeRioChangeData.setText(subDetailItem.getDataUsage());
            // 주의사항 설정
            binding.tvQuadeRioChangePriceNote.setText(StringUtil.formatNote(subDetailItem.getPriceNote()));
        }
    }

    /**
     * Builds one discount block per kept item, each holding its title and one notice row per note,
     * and appends the blocks to llQuadeRioDiscountList. Notice text is re-spanned for indentation,
     * and titles are red or gray depending on whether the block is highlighted. Any exception is
     * printed and ends the whole pass: blocks already added stay, and the show step after the loop
     * is skipped.
     */
    private final void addDiscountItems() {
        FragmentJoinDeviceBinding binding = (FragmentJoinDeviceBinding) getBinding();
        List<DiscountItem> disList = this.discountDataList;
        if(!disList.isEmpty()) {
            try {
                int dsize = disList.size();
                ColorStateList dDefcolor;
                for (int di = 0; di < dsize; di++) {
                    DiscountItem discountItem = disList.get(di);

                    // 선택형 할인유형 일때는 0번은 선택 할인 란으로 적용, 단 0번이 NONE일때는 적용하지 않음.
                    // 선택형 할인이 없을때에는 모든 할인유형을 적용
                    // 남은 할인유형은 모두 적용해야함
                    if (di != 0 || requireDetailData().getDiscountMode() != DiscountType.CHOICE
                            || requireDetailData().getPlanType() == ProductPlan.NONE) {
                        // LayoutInflater.from(context), parent, false 사용
                        JoinDiscountItemBinding discountBinding = JoinDiscountItemBinding.inflate(LayoutInflater.from(requireContext()), null, false);
                        Intrinsics.checkNotNullExpressionValue(discountBinding, "inflate(...)");

                        // Highlighting needs index 0 and a plan type other than NONE. Given the
                        // skip rule above, it can only occur when the mode is not CHOICE.
                        boolean highlighted = requireDetailData().getPlanType() != ProductPlan.NONE && di == 0;
                        dDefcolor = highlighted ?
                                ContextCompat.getColorStateList(requireContext(), R.color.app_text_red) :
                                ContextCompat.getColorStateList(requireContext(), R.color.app_text_gray);

                        // 할인 아이템명
                        discountBinding.tvItemJoinDiscountTitle.setText(discountItem.getTitle());
                        discountBinding.tvItemJoinDiscountTitle.setTextColor(dDefcolor);

                        for (CharSequence note : discountItem.getNotes()) {
                            // LayoutInflater.from(context), parent, false 사용
                            JoinNoticeItemBinding noticeBinding = JoinNoticeItemBinding.inflate(LayoutInflater.from(requireContext()), null, false);
                            Intrinsics.checkNotNullExpressionValue(noticeBinding, "inflate(...)");

                            // Each note is set as a copy first. The text read back from the view
                            // is what the branches below re-span.
                            noticeBinding.tvItemJoinNoticeContent.setText(new SpannableStringBuilder(note));
                            // A non-highlighted note is changed only when it has a line break. If
                            // it also contains ' : ', the lines after the first newline get a
                            // margin as wide as everything up to and including that separator.
                            if (!highlighted) {
                                // 리스트 구분
                                if (StringsKt.contains(note, '\n', false)) {
                                    TextView contentView = noticeBinding.tvItemJoinNoticeContent;
                                    Intrinsics.checkNotNullExpressionValue(contentView, "tvItemJoinNoticeContent");
                                    CharSequence notestr = contentView.getText();
                                    SpannableStringBuilder spannStr = new SpannableStringBuilder(notestr);
                                    if (StringsKt.contains(notestr, " : ", false)) {
                                        // Existing standard margin spans are stripped first, so
                                        // the new margin replaces them instead of adding to them.
                                        Object[] orgSpans = spannStr.getSpans(0, spannStr.length(), LeadingMarginSpan.Standard.class);
                                        // 스플리터 해제
                                        Iterator spanIterator = ArrayIteratorKt.iterator((LeadingMarginSpan.Standard[]) orgSpans);
                                        while (spanIterator.hasNext()) {
                                            spannStr.removeSpan((LeadingMarginSpan.Standard) spanIterator.next());
                                        }

                                        CharSequence fullText = contentView.getText();
                                        Intrinsics.checkNotNullExpressionValue(fullText, "getText(...)");
                                        CharSequence searchText = contentView.getText();
                                        Intrinsics.checkNotNullExpressionValue(searchText, "getText(...)");
                                        // The prefix ends at the separator's index plus its three
                                        // characters. For 'Fee : 100\nrest', the index is 3,
                                        // prefixEnd is 6 and the prefix is 'Fee : '; the margin
                                        // span then runs from the newline at 9 to the end.
                                        int prefixEnd = StringsKt.indexOf(searchText, " : ", 0, false) + 3;
                                        String prefix = fullText.subSequence(0, prefixEnd).toString();
                                        int margin = (int) contentView.getPaint().measureText(prefix);
                                        spannStr.setSpan(new LeadingMarginSpan.Standard(margin), StringsKt.indexOf(contentView.getText().toString(), "\n", 0, false), contentView.length(), 18);
                                    }
                                    // The copy is written back in both cases; without ' : ' it
                                    // keeps the note's text and spans as they were.
                                    contentView.setText(spannStr);
                                }
                            } else {
                                // Highlighted notes get item-style margins and are then made bold
                                // over their whole length.
                                TextView contentView = noticeBinding.tvItemJoinNoticeContent;
                                Intrinsics.checkNotNullExpressionValue(contentView, "tvItemJoinNoticeContent");
                                CharSequence orgText = contentView.getText();
                                // spannStr is copied from the text, and copied again after any
                                // reformatting below.
                                SpannableStringBuilder spannStr = new SpannableStringBuilder(orgText);
                                CharSequence text = contentView.getText();
                                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                // Notes containing this phrase are first reformatted by
                                // TextFormatter. The copy is then rebuilt from the new text, so
                                // span positions match it.
                                if (StringsKt.contains(text, "차액 정산금 추가 지급", false)) {
                                    contentView.setText(TextFormatter.format(contentView.getText().toString()));
                                    spannStr = new SpannableStringBuilder(contentView.getText());
                                    text = contentView.getText();
                                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                    // Only the first '(단' gets a margin, one character long. It is
                                    // as wide as '※ ' when the text holds '※', and as wide as '② '
                                    // otherwise.
                                    int noteStart = StringsKt.indexOf(text, "(단", 0, false);
                                    if (noteStart >= 0) {
                                        Paint paint = contentView.getPaint();
                                        text = contentView.getText();
                                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                        String prefix = StringsKt.contains(text, "※", false) ? "※ " : "② ";
                                        int margin = (int) paint.measureText(prefix);
                                        spannStr.setSpan(new LeadingMarginSpan.Standard(margin), noteStart, noteStart + 1, 0);
                                    }
                                } else {
                                    text = contentView.getText();
                                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                    // Without that phrase, four positions are found: the first and
                                    // last '-', the last '(단' and the last '과)'. Each is -1 when
                                    // absent.
                                    int dashStart = StringsKt.indexOf(text, "-", 0, false);
                                    text = contentView.getText();
                                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                    int dashEnd = StringsKt.lastIndexOf(text, "-", StringsKt.getLastIndex(text), false);
                                    text = contentView.getText();
                                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                    int noteStart = StringsKt.lastIndexOf(text, "(단", StringsKt.getLastIndex(text), false);
                                    text = contentView.getText();
                                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                    int noteEnd = StringsKt.lastIndexOf(text, "과)", StringsKt.getLastIndex(text), false);
                                    int itemMargin = (int) contentView.getPaint().measureText("① ");
                                    LeadingMarginSpan.Standard itemSpan = new LeadingMarginSpan.Standard(itemMargin);
                                    // A single dash plus a '과)' stretches the item span up to the
                                    // '과)'; otherwise the span ends just after the last dash. For
                                    // example, dashes at 0 and 12 give a span from 0 to 13, while
                                    // a single dash at 0 with '과)' at 20 gives 0 to 20.
                                    if (dashStart != dashEnd || noteEnd < 0) {
                                        dashEnd += 1;
                                    } else {
                                        dashEnd = noteEnd;
                                    }

                                    // With no dash, dashStart is -1 and no item span is set.
                                    if (dashStart >= 0) {
                                        spannStr.setSpan(itemSpan, dashStart, dashEnd, 0);
                                    }
                                    // The note span is indented by the width of '- ' and runs from
                                    // '(단' through the '과'. It is set only when a '과)' comes after
                                    // the '(단'.
                                    if (noteStart >= 0 && noteEnd > noteStart) {
                                        int dashMargin = (int) contentView.getPaint().measureText("- ");
                                        LeadingMarginSpan.Standard noteSpan = new LeadingMarginSpan.Standard(dashMargin);
                                        spannStr.setSpan(noteSpan, noteStart, noteEnd + 1, 0);
                                    }
                                }

                                // The spanned text is set first, then copied again from the view,
                                // so the bold span covers the final text from start to end.
                                contentView.setText(spannStr);
                                text = contentView.getText();
                                spannStr = new SpannableStringBuilder(text);
                                BoldSpan span = new BoldSpan(null, 1, null);
                                spannStr.setSpan(span, 0, spannStr.length(), 0);
                                contentView.setText(spannStr);
                            }

                            // 새로운 LayoutParams 설정
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            // Notice rows are inflated with a null parent, so they get no params
                            // from their XML; full-width, wrap-content params are set before
                            // adding them.
                            noticeBinding.getRoot().setLayoutParams(params);
                            // 아이탬 추가
                            discountBinding.llItemJoinDiscountContent.addView(noticeBinding.getRoot());
                        }

                        // 새로운 LayoutParams 설정
                        LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // The block root also has no params from its XML after null-parent
                        // inflation, so full-width, wrap-content params are set here.
                        discountBinding.getRoot().setLayoutParams(iparams);
                        // 아이탬 추가
                        binding.llQuadeRioDiscountList.addView(discountBinding.getRoot());
                    }
                }

                // 리스트가 하나이면서, 선택할인약정의 경우는 비활성화함.
                if(!(disList.size() == 1 &&
                        (requireDetailData().getDiscountMode() == DiscountType.CHOICE && requireDetailData().getPlanType() != ProductPlan.NONE)))
                {
                    // 리스트가 존재하면 레이아웃 보여주기
                    ConstraintLayout discountLayout = binding.clQuadeRioDiscount;
                    Intrinsics.checkNotNullExpressionValue(discountLayout, "clQuadeRioDiscount");
                    ViewUtils.show(discountLayout, false, 1, null);
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

    }

    // 페이지 정보
    private final void bindPrintHeader() {
        // Fills the print header with a fixed title, the page text, the carrier logos and the
        // print date. It also hides the join-type, disclosure-type and join-date areas.
        PrintHeaderBinding headerBinding = ((FragmentJoinDeviceBinding)getBinding()).includeQuadeRioPrintHeader;
        headerBinding.tvNewPrintHeaderTitle.setText("가입상품 안내서");
        // The two counts come from setCurrentCount and setTotalCount; if unset, both show as 0.
        headerBinding.tvNewPrintHeaderPage.setText(getString(R.string.print_page_index_display, currentCount, totalCount));

        // 아이콘 설정
        if (requireDetailData().getSubCarrier() != null) {
            // With a sub carrier, both the main logo and the sub carrier's small logo are loaded,
            // and the sub-logo view is shown. Otherwise only the main logo is loaded.
            ImageView logoView = headerBinding.ivNewPrintHeaderLogo;
            Intrinsics.checkNotNullExpressionValue(logoView, "ivNewPrintHeaderLogo");
            ImageLoader.INSTANCE.load(logoView, requireDetailData().getCarrier().getLogoResId());
            logoView = headerBinding.ivNewPrintHeaderSubLogo;
            Intrinsics.checkNotNullExpressionValue(logoView, "ivNewPrintHeaderSubLogo");
            ImageLoader.INSTANCE.load(logoView, requireDetailData().getSubCarrier().getSmallLogoResId());
            ImageView subLogoView = headerBinding.ivNewPrintHeaderSubLogo;
            Intrinsics.checkNotNullExpressionValue(subLogoView, "ivNewPrintHeaderSubLogo");
            ViewUtils.show(subLogoView, false, 1, null);
        } else {
            ImageView logoView = headerBinding.ivNewPrintHeaderLogo;
            Intrinsics.checkNotNullExpressionValue(logoView, "ivNewPrintHeaderLogo");
            ImageLoader.INSTANCE.load(logoView, requireDetailData().getCarrier().getLogoResId());
        }

        // 헤더의 가입유형, 공시유형, 가입일 영역 숨김
        ConstraintLayout joinTypeLayout = headerBinding.clNewPrintHeaderJoinType;
        Intrinsics.checkNotNullExpressionValue(joinTypeLayout, "clNewPrintHeaderJoinType");
        ViewUtils.hide(joinTypeLayout, false, 1, null);

        ConstraintLayout gongsiTypeLayout = headerBinding.clNewPrintHeaderGongsiType;
        Intrinsics.checkNotNullExpressionValue(gongsiTypeLayout, "clNewPrintHeaderGongsiType");
        ViewUtils.hide(gongsiTypeLayout, false, 1, null);

        ConstraintLayout joinDateLayout = headerBinding.clNewPrintHeaderJoinDate;
        Intrinsics.checkNotNullExpressionValue(joinDateLayout, "clNewPrintHeaderJoinDate");
        ViewUtils.hide(joinDateLayout, false, 1, null);

        // 출력날자 세팅
        SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.print_date_format), Locale.getDefault());
        // The date uses the format string resource in the device's default locale, taken when this
        // method runs.
        Calendar calendar = Calendar.getInstance();
        String datestr = formatter.format(calendar.getTime());
        headerBinding.tvNewPrintHeaderPrintDate.setText(datestr);
    }

    // 프린트 영역에 테두리 설정
    private final void setHeaderBackground() {
        // Gives the header root a gray corner-border drawable whose stroke width comes from a
        // dimension resource.
        FragmentJoinDeviceBinding binding = (FragmentJoinDeviceBinding)this.getBinding();
        PrintHeaderBinding headerBinding = binding.includeQuadeRioPrintHeader;
        Context context = requireContext();
        float strokeWidth = context.getResources().getDimension(R.dimen.my_product_stroke_width);
        Drawable backgroundDrawable = BorderDrawables.createCornerDrawable$default(strokeWidth, 2, ContextCompat.getColor(requireContext(), R.color.gray), null, 8, null);
        headerBinding.clNewPrintHeaderRoot.setBackground(backgroundDrawable);
    }

    /**
     * Fills the main column from the required detail plan, with the same price and note formatting
     * as the change column.
     */
    private final void bindMainDetail() {
        FragmentJoinDeviceBinding binding = (FragmentJoinDeviceBinding) getBinding();

        // 변경후 요금제 데이터
        binding.tvQuadeRioName.setText(requireDetailData().getDeviceName());
        binding.tvQuadeRioPrice.setText(StringUtil.formatPrice(requireDetailData().getBasePrice(true)) + "원");
        binding.tvQuadeRioMinute.setText(requireDetailData().getMinuteUsage());
        binding.tvQuadeRioCount.setText(requireDetailData().getCountLabel());
        binding.tvQuadeRioData.setText(requireDetailData().getDataUsage());

        // 주의사항 설정
        binding.tvQuadeRioPriceNote.setText(StringUtil.formatNote(requireDetailData().getPriceNote()));
    }

    /**
     * Shows the change container only when a second plan exists. It applies the shared text sizes
     * only if at least one of the two lists also has items.
     */
    private final void updateVisibility() {
        FragmentJoinDeviceBinding binding = (FragmentJoinDeviceBinding) this.getBinding();
        // 변경 요금제 데이터가 있을 때만 영역을 보여주고 글씨 크기를 맞춤
        if (this.subDetailData != null) {

            FrameLayout changeContainer = binding.flQuadeRioChangeYogumjeContainer;
            Intrinsics.checkNotNullExpressionValue(changeContainer, "flQuadeRioChangeYogumjeContainer");
            ViewUtils.show(changeContainer, false, 1, null);

            List<EtcItem> etcList = etcDataList;
            // With both lists empty, the container is still shown but no text sizes are adjusted.
            if (etcList.isEmpty() && discountDataList.isEmpty()) {
                return;
            }

            applyTextSizes();
        }

    }

    /**
     * Must run before initViews, which reads the fields set here. It uses the typed getters on API
     * 33 and later and the untyped ones below that; with no arguments, no field is touched.
     */
    @Override
    public void setupBaseCommon() {
        Bundle args = this.getArguments();
        if (args != null) {
            args = requireArguments();
            this.detailData = (PlanSummary) ((Build.VERSION.SDK_INT >= 33) ? args.getParcelable(DETAIL_DATA_KEY, PlanSummary.class) : args.getParcelable(DETAIL_DATA_KEY));
            args = requireArguments();
            this.subDetailData = (PlanSummary) ((Build.VERSION.SDK_INT >= 33) ? args.getParcelable(SUB_DETAIL_DATA_KEY, PlanSummary.class) : args.getParcelable(SUB_DETAIL_DATA_KEY));
            args = requireArguments();
            ArrayList parcelableList = (ArrayList)((Build.VERSION.SDK_INT >= 33) ? args.getParcelableArrayList(ETC_LIST_DATA_KEY, EtcItem.class) : args.getParcelableArrayList(ETC_LIST_DATA_KEY));

            // A missing list becomes a new empty ArrayList, so the later isEmpty checks always
            // have a list to test.
            if (parcelableList == null) {
                parcelableList = new ArrayList();
            }

            this.etcDataList = parcelableList;
            args = requireArguments();
            parcelableList = (ArrayList)((Build.VERSION.SDK_INT >= 33) ? args.getParcelableArrayList(DISCOUNT_LIST_DATA_KEY, DiscountItem.class) : args.getParcelableArrayList(DISCOUNT_LIST_DATA_KEY));

            if (parcelableList == null) {
                parcelableList = new ArrayList();
            }

            this.discountDataList = parcelableList;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Registered after the base class has handled the view, so the callback runs at the first
        // layout pass after this point.
        addLayoutListener(view);
    }

    @Override
    public void setCurrentCount(int index) {
        // Only stored; the header reads it in initViews, so a change made afterwards does not
        // reach the page.
        this.currentCount = index;
    }

    @Override
    public void initViews() {
        // Binds the header and both columns, then the two list sections, then visibility and text
        // sizes, then the header border. Every step reads fields from setupBaseCommon, and the
        // header also reads the counts.
        this.bindPrintHeader();
        this.bindMainDetail();
        this.bindSubDetail(this.subDetailData);
        this.addEtcItems();
        this.addDiscountItems();
        this.updateVisibility();
        this.setHeaderBackground();
    }

    @Override
    public void setPrintCallback(@Nullable Function0 listener) {
        // Routes through updatePrintCallback, so both setters write the same field.
        this.updatePrintCallback(listener);
    }

    @Override
    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    @Nullable
    public Function0 getPrintCallback() {
        return this.printCallback;
    }

    public void updatePrintCallback(@Nullable Function0 callback) {
        this.printCallback = callback;
    }

    public static final class Companion {
        private Companion() {}

        @NotNull
        public final String getDetailDataKey() {
            return DETAIL_DATA_KEY;
        }

        @NotNull
        public final String getDiscountDataKey() {
            return DISCOUNT_LIST_DATA_KEY;
        }

        @NotNull
        public final String getEtcDataKey() {
            return ETC_LIST_DATA_KEY;
        }

        @NotNull
        public final String getSubDetailDataKey() {
            return SUB_DETAIL_DATA_KEY;
        }

        /**
         * Packs both plans and both lists into the new fragment's arguments under the shared keys.
         * The lists must be non-null; the plans may be null, although initViews needs the detail
         * plan.
         */
        @NotNull
        public final QuadeRioFragment create(
                @Nullable PlanSummary detail,
                @Nullable PlanSummary subDetail,
                @NonNull List<EtcItem> quadeRioEtcDataList,
                @NonNull List<DiscountItem> quadeRioDiscountDataList
        ) {
            Intrinsics.checkNotNullParameter(quadeRioEtcDataList, "quadeRioEtcDataList");
            Intrinsics.checkNotNullParameter(quadeRioDiscountDataList, "quadeRioDiscountDataList");

            QuadeRioFragment fragment = new QuadeRioFragment();

            Bundle bundle = BundleKt.bundleOf(
                    TuplesKt.to(getDetailDataKey(), detail),
                    TuplesKt.to(getSubDetailDataKey(), subDetail),
                    TuplesKt.to(getEtcDataKey(), quadeRioEtcDataList),
                    TuplesKt.to(getDiscountDataKey(), quadeRioDiscountDataList)
            );
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            // Delegates to the private constructor; static initialization calls it with null.
            this();
        }
    }

}
