/*
 * Shows a dialog that compares what a customer pays across two payment periods, plus an optional
 * baseline row worked out from a plan summary. The nested Builder packs every amount, month count,
 * product type and name into the arguments Bundle. onCreate copies them back into fields.
 * onViewCreated finds the four row layouts, then runs styleRows, applyRowLabels,
 * updateSummaryViews and bindPriceRows in that order. The dialog tag picks one of two modes:
 * "_TAG_TYPE_BASIC" or any other tag. The confirm button only dismisses the dialog.
 */
package app.rental;

import app.core.monkeysphone.R;

import app.ui.BoldSpan;
import app.ui.LoanSchedule;
import app.ui.StringUtil;

import app.plan.PlanSummary;
import app.plan.Totals;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.dialog.BaseDialog;
import app.model.ProductType;

/**
 * Dialog fragment whose whole input arrives through its arguments Bundle, so values survive the
 * fragment being recreated; create it only through Builder.build so that onCreate finds the
 * arguments.
 */
public class RentalPriceDialog extends BaseDialog {

    /**
     * Bundle keys shared by Builder.build, which writes them, and onCreate, which reads them back;
     * a renamed key must change in both places at once.
     */
    private static final String _P_HALWON_MANDATORY  = "_P_HALWON_MANDATORY";
    private static final String _P_SUSU_MANDATORY    = "_P_SUSU_MANDATORY";
    private static final String _P_VALVORIA_MANDATORY  = "_P_VALVORIA_MANDATORY";
    private static final String _P_TOTAL_MANDATORY   = "_P_TOTAL_MANDATORY";
    private static final String _P_HALWON_EXEMPTION  = "_P_HALWON_EXEMPTION";
    private static final String _P_SUSU_EXEMPTION    = "_P_SUSU_EXEMPTION";
    private static final String _P_VALVORIA_EXEMPTION  = "_P_VALVORIA_EXEMPTION";
    private static final String _P_TOTAL_EXEMPTION   = "_P_TOTAL_EXEMPTION";
    private static final String _P_MONTH_HALBUMONTH = "_P_MONTH_HALBUMONTH";
    private static final String _P_MONTH_MANDATORY   = "_P_MONTH_MANDATORY";
    private static final String _P_NORMAL_DATA       = "_P_NORMAL_DATA";
    private static final String _P_RENTAL_TYPE       = "_P_RENTAL_TYPE";
    private static final String _P_RENTAL_NAME       = "_P_RENTAL_NAME";
    private static final String _P_DISCOUNT_VALUE    = "_P_DISCOUNT_VALUE";

    /**
     * Row layouts that share the child ids tx_halbumonth, tx_halwon, tx_susu, tx_valvoria and
     * tx_total, so one id is looked up inside each layout to reach that row's cell.
     */
    private LinearLayout        lay_header;
    private LinearLayout        lay_halbuMonth;
    private LinearLayout        lay_afterPayMonth;
    private LinearLayout        lay_basicrate;
    private TextView text_title;
    private TextView text_default;

    /**
     * Amounts for the first period (Mandatory) and the second period (Exemption);
     * updateSummaryViews overwrites several of them for some product types before it displays
     * them.
     */
    private int                 halwonMandatory;
    private int                 susuMandatory;
    private int                 valvoriaMandatory;
    private int                 totalMandatory;
    private int                 halwonExemption;
    private int                 susuExemption;
    private int                 valvoriaExemption;
    private int                 totalExemption;
    private int                 halbuMonth;
    private int                 mandatoryMonth;
    private int discountValue;
    private PlanSummary normalData;
    private ProductType rentalType;
    private String rentalName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key the Builder never set reads back as 0 from getInt and null from getString;
        // getArguments is null unless the dialog came from Builder.build.
        Bundle arg = getArguments();
        halwonMandatory = arg.getInt(_P_HALWON_MANDATORY);
        susuMandatory = arg.getInt(_P_SUSU_MANDATORY);
        valvoriaMandatory = arg.getInt(_P_VALVORIA_MANDATORY);
        totalMandatory = arg.getInt(_P_TOTAL_MANDATORY);
        halwonExemption = arg.getInt(_P_HALWON_EXEMPTION);
        susuExemption = arg.getInt(_P_SUSU_EXEMPTION);
        valvoriaExemption = arg.getInt(_P_VALVORIA_EXEMPTION);
        totalExemption = arg.getInt(_P_TOTAL_EXEMPTION);
        halbuMonth = arg.getInt(_P_MONTH_HALBUMONTH);
        mandatoryMonth = arg.getInt(_P_MONTH_MANDATORY);
        normalData = StringUtil.getParcelable(arg, _P_NORMAL_DATA, PlanSummary.class);
        rentalType = StringUtil.getSerializable(arg, _P_RENTAL_TYPE, ProductType.class);
        rentalName = arg.getString(_P_RENTAL_NAME);
        discountValue = arg.getInt(_P_DISCOUNT_VALUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.popup_rentprice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() is non-null here because onViewCreated runs only after onCreateView has
        // returned the inflated layout.
        lay_header = getView().findViewById(R.id.lay_header);
        lay_halbuMonth = getView().findViewById(R.id.lay_halbuMonth);
        lay_afterPayMonth = getView().findViewById(R.id.lay_afterPayMonth);
        lay_basicrate = getView().findViewById(R.id.lay_basicrate);
        text_title = getView().findViewById(R.id.text_title);
        text_default = getView().findViewById(R.id.text_default);

        getView().findViewById(R.id.btn_confirm).setOnClickListener(view1 -> {
            onConfirmClicked(view1);
        });

        // Order matters: styleRows reads halwonExemption while it still holds the value passed to
        // the Builder, before updateSummaryViews merges or replaces it.
        styleRows();
        applyRowLabels();
        updateSummaryViews();
        bindPriceRows();
    }

    /**
     * Fills the title and the two period rows; the period labels come from comparing halbuMonth
     * with mandatoryMonth, and the amounts come from the fields after a type-specific rewrite.
     */
    private void updateSummaryViews() {
        text_title.setText(rentalName);

        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        // Example: halbuMonth 24 and mandatoryMonth 12 give "1~12" and "13~24". halbuMonth 12 and
        // mandatoryMonth 24 give "1~12" and min(13, 25) = 13, so "13~24". Equal values fall
        // through to the last two branches.
        if(halbuMonth > mandatoryMonth) {
            sb.append("1~").append(mandatoryMonth).append("개월(1구간)").append("\n");
            sb2.append(Math.min(halbuMonth, mandatoryMonth+1)).append("~").append(halbuMonth).append("개월(2구간)").append("\n");
        } else if(halbuMonth < mandatoryMonth) {
            sb.append("1~").append(halbuMonth).append("개월(1구간)").append("\n");
            sb2.append(Math.min(halbuMonth+1, mandatoryMonth+1)).append("~").append(mandatoryMonth).append("개월(2구간)").append("\n");
        } else if(rentalType == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
            sb.append("1~").append(halbuMonth).append("개월(1구간)").append("\n");
            sb2.append(halbuMonth).append("개월 이후(2구간)").append("\n");
        } else {
            sb.append("1~").append(halbuMonth).append("개월(1구간)").append("\n");
            sb2.append(halbuMonth).append("~").append(mandatoryMonth).append("개월(2구간)").append("\n");
        }

        // The change type and every non-basic tag get the same payment caption in both periods;
        // only the basic tag gives postpone its own period-1 caption and every other type its own
        // period-2 caption.
        if(rentalType == ProductType.TYPE_CHANGE || !getTag().equals("_TAG_TYPE_BASIC")) {
            sb.append("고객 납부금");
            sb2.append("고객 납부금");
        } else {
            if(rentalType == ProductType.TYPE_POSTPONE) {
                sb.append("할부 유예");
                sb2.append("고객 납부금");
            } else {
                sb.append("고객 납부금");
                sb2.append("기기반납시 면제");
            }
        }

        TextView tx_title1 = lay_halbuMonth.findViewById(R.id.tx_halbumonth);
        tx_title1.setText(sb);

        TextView tx_title2 = lay_afterPayMonth.findViewById(R.id.tx_halbumonth);
        tx_title2.setText(sb2);

        // Rental types show the fee merged into the principal
        if(ProductType.isRentalType(rentalType) || rentalType == ProductType.TYPE_RENTAL_EXEMPTION) {
            // Example: halwonMandatory 800000 and susuMandatory 50000 become 850000 and 0, which
            // fits the susu column that styleRows hides for these types.
            halwonMandatory += susuMandatory;
            susuMandatory = 0;
            halwonExemption += susuExemption;
            susuExemption = 0;
        } else if(rentalType == ProductType.TYPE_RENTAL_SUBSCRIPT) {
            // Subscription totals are rebuilt from the monthly amount. valvoriaMandatory 30000
            // times mandatoryMonth 12 gives 360000, and valvoriaExemption 30000 times (24 - 12)
            // gives 360000 for period 2.
            halwonMandatory = valvoriaMandatory * mandatoryMonth;
            halwonExemption = valvoriaExemption * (halbuMonth-mandatoryMonth);
            susuMandatory = 0;
            susuExemption = 0;
        } else if(rentalType == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
            halwonMandatory = valvoriaMandatory * mandatoryMonth;
            // For postpone-subscription the period-2 principal cell shows discountValue instead of
            // any computed amount.
            halwonExemption = discountValue;
            susuMandatory = 0;
            susuExemption = 0;
        }

        TextView tx_halwon = lay_halbuMonth.findViewById(R.id.tx_halwon);
        tx_halwon.setText(StringUtil.formatAmount(halwonMandatory)+"원");

        TextView tx_susu = lay_halbuMonth.findViewById(R.id.tx_susu);
        tx_susu.setText(StringUtil.formatAmount(susuMandatory)+"원");

        TextView tx_valvoria = lay_halbuMonth.findViewById(R.id.tx_valvoria);
        tx_valvoria.setText(StringUtil.formatAmount(valvoriaMandatory)+"원");

        TextView tx_total = lay_halbuMonth.findViewById(R.id.tx_total);
        // Only the total cells are clamped at zero; the other cells show the field values as they
        // are, including negatives.
        tx_total.setText(StringUtil.formatAmount(Math.max(0, totalMandatory))+"원");

        TextView tx_halwon2 = lay_afterPayMonth.findViewById(R.id.tx_halwon);
        tx_halwon2.setText(StringUtil.formatAmount(halwonExemption)+"원");

        TextView tx_susu2 = lay_afterPayMonth.findViewById(R.id.tx_susu);
        tx_susu2.setText(StringUtil.formatAmount(susuExemption)+"원");

        TextView tx_valvoria2 = lay_afterPayMonth.findViewById(R.id.tx_valvoria);
        tx_valvoria2.setText(StringUtil.formatAmount(valvoriaExemption)+"원");

        TextView tx_total2 = lay_afterPayMonth.findViewById(R.id.tx_total);
        tx_total2.setText(StringUtil.formatAmount(Math.max(0, totalExemption))+"원");
    }

    /**
     * Gives every cell in the four rows the same height, hides the susu column for rental-style
     * types, colours selected cells, and switches the info section between the basic-tag and
     * detailed-bill modes.
     */
    private void styleRows() {
        ViewGroup[] lays = {lay_header, lay_halbuMonth, lay_afterPayMonth, lay_basicrate};
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.rp_row_height);

        for(ViewGroup lay: lays) {
            lay.findViewById(R.id.tx_halwon).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            lay.findViewById(R.id.tx_susu).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            // TYPE_RENTAL_SUBSCRIPT also hides the susu column, even though applyRowLabels still
            // gives that column a heading.
            if(ProductType.isRentalType(rentalType) || rentalType == ProductType.TYPE_RENTAL_EXEMPTION || rentalType == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                lay.findViewById(R.id.tx_susu).setVisibility(View.GONE);
                lay.findViewById(R.id.view_susu).setVisibility(View.GONE);
            } else {
                // The visible branch touches only the divider; tx_susu keeps the layout's own
                // visibility.
                lay.findViewById(R.id.view_susu).setVisibility(View.VISIBLE);
            }
            lay.findViewById(R.id.tx_valvoria).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            lay.findViewById(R.id.tx_total).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }


        int bcolor = ResourcesCompat.getColor(getContext().getResources(), R.color.black_color, null);
        ((TextView) lay_halbuMonth.findViewById(R.id.tx_halwon)).setTextColor(bcolor);
        ((TextView) lay_basicrate.findViewById(R.id.tx_halwon)).setTextColor(bcolor);
        ((TextView) lay_halbuMonth.findViewById(R.id.tx_total)).setTextColor(bcolor);
        ((TextView) lay_basicrate.findViewById(R.id.tx_total)).setTextColor(bcolor);
        lay_header.setBackgroundResource(R.drawable.badge_checker_bg);
        // The lay_basic section is shown for rental types, or when there is no period-2 monthly
        // amount and halbuMonth is at least mandatoryMonth, but never for postpone-subscription;
        // otherwise it keeps its layout default.
        if(ProductType.isRentalType(rentalType) || (valvoriaExemption == 0 && halbuMonth >= mandatoryMonth)) {
            if(rentalType != ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                getView().findViewById(R.id.lay_basic).setVisibility(View.VISIBLE);
            }
        }

        // Basic-tag mode sets the comparison title and hides the guarantee amount, the deduction,
        // the resulting plan price and the note.
        if(getTag().equals("_TAG_TYPE_BASIC")) {
            ((TextView)getView().findViewById(R.id.text_info_title)).setText("일반구매와 비교하기");
            getView().findViewById(R.id.tx_11).setVisibility(View.GONE);
            getView().findViewById(R.id.tx_minus).setVisibility(View.GONE);
            getView().findViewById(R.id.lay_plan_price).setVisibility(View.GONE);
            getView().findViewById(R.id.tx_plan_price).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_comment3).setVisibility(View.GONE);
        } else {
            ((TextView)getView().findViewById(R.id.text_info_title)).setText("청구요금 상세보기");
            // diff uses halwonExemption as passed to the Builder. With 500000 and discountValue
            // 400000, diff is 100000 and the plan price shows 100,000원. With discountValue 600000,
            // diff is -100000, the price shows 0원 and the note quotes 100,000원.
            int diff = halwonExemption - discountValue;
            // Only club and resell types with a positive discount show the guarantee breakdown;
            // for any other case these views keep their layout default visibility.
            if((rentalType == ProductType.TYPE_CLUB || rentalType == ProductType.TYPE_RESELL) && discountValue > 0) {
                getView().findViewById(R.id.tx_11).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tx_minus).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.lay_plan_price).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tx_plan_price).setVisibility(View.VISIBLE);
                ((TextView) getView().findViewById(R.id.tx_11)).setText((mandatoryMonth+1)+"개월차 보장금액");
                ((TextView) getView().findViewById(R.id.tx_minus)).setText(StringUtil.formatAmount(discountValue)+"원");
                ((TextView) getView().findViewById(R.id.tx_plan_price)).setText(StringUtil.formatAmount(Math.max(diff, 0))+"원");

                // When the discount exactly covers the amount there is nothing left over to
                // explain, so the note is hidden.
                if(diff == 0) {
                    getView().findViewById(R.id.tv_comment3).setVisibility(View.GONE);
                } else {
                    getView().findViewById(R.id.tv_comment3).setVisibility(View.VISIBLE);

                    String msg = "";
                    // A positive diff gets the message about the customer paying the rest; a
                    // negative diff gets the message that names the leftover amount, taken as an
                    // absolute value.
                    if(diff > 0) {
                        msg = "※ "+(mandatoryMonth+1)+"개월차 권리 실행하여 보장 후 잔여 할부원금은 고객님이 부담하셔야 합니다.";
                    } else {
                        msg = "※ "+(mandatoryMonth+1)+"개월차 권리 실행하여 보장 후 잔여 지원금("+ StringUtil.formatAmount(Math.abs(diff)) +"원)은 신규 단말기 할인, 요금할인으로 이용가능합니다.";
                    }
                    SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
                    // The span covers the whole message, and flags 0 applies no special
                    // extend-at-edges behaviour.
                    ssb.setSpan(new BoldSpan(), 0, msg.length(), 0);
                    ((TextView) getView().findViewById(R.id.tv_comment3)).setText(ssb);
                }
            }
        }
    }

    /**
     * Sets the header row captions; the second and fourth captions depend on whether the type is
     * rental, subscription, or an ordinary installment plan.
     */
    private void applyRowLabels() {
        TextView[] views = new TextView[] {
                lay_header.findViewById(R.id.tx_halbumonth),
                lay_header.findViewById(R.id.tx_halwon),
                lay_header.findViewById(R.id.tx_susu),
                lay_header.findViewById(R.id.tx_valvoria),
                lay_header.findViewById(R.id.tx_total)
        };
        // The null slots are always filled by one of the three branches below before the loop
        // runs.
        String[] texts = new String[] {"구간", null, "할부수수료", null, "최종청구금액"};
        if(ProductType.isRentalType(rentalType) || rentalType == ProductType.TYPE_RENTAL_EXEMPTION) {
            texts[1] = "총 렌탈료";
            texts[3] = "월 렌탈료";
        } else if(rentalType == ProductType.TYPE_RENTAL_SUBSCRIPT) {
            texts[1] = "총 구독료";
            texts[3] = "월 구독료";
        } else {
            texts[1] = "할부원금";
            texts[3] = "월 할부금";
        }

        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_normal);
        // The bound 5 matches the length of both views and texts; adding a column means growing
        // both arrays and this bound.
        for(int i=0; i<5; i++) {
            views[i].setPadding(padding, 0, padding, 0);
            views[i].setGravity(Gravity.CENTER);
            views[i].setText(texts[i]);
        }
    }

    /**
     * Confirming only closes the dialog and returns no value to the caller.
     */
    private void onConfirmClicked(View view1) {
        dismiss();
    }

    /**
     * Fills the baseline row from normalData through LoanSchedule's first period; normalData must
     * be non-null, because every step here reads it.
     */
    private void bindPriceRows() {
        // The size is taken in pixels so that text_default matches the title exactly, whatever
        // unit the title used.
        text_default.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_title.getTextSize());
        LoanSchedule policy = new LoanSchedule(normalData.getCarrier(), normalData.getDiscountMode(), normalData);

        Totals pay = policy.getFirstPeriod();
        // The casts to int truncate any fractional part of the principal and interest.
        int halwon = (int) pay.getPrincipal();
        int susu = (int) pay.getInterest();

        if(ProductType.isRentalType(rentalType) || rentalType == ProductType.TYPE_RENTAL_EXEMPTION) {
            halwon += susu;
            susu = 0;
        }

        // Amounts are shown in units of 10 won
        halwon = (halwon < 0) ? 0 : (Math.round(halwon / 10) * 10);
        // Integer division by the basic fee value; a value of zero or less yields 0 instead of
        // dividing. Example: halwon 1200000 plus susu 0 over 24 gives 50000. susu itself is not
        // rounded.
        int available = normalData.getBasicFeeValue() > 0 ? ((halwon + susu) / normalData.getBasicFeeValue()) : 0;
        // available / 10 is again integer division, so 50005 becomes 5000 and then 50000.0, cast
        // back to 50000.
        int valvoria = (available < 0) ? 0 : ((int) (Math.floor(available / 10) * 10.0));
        // The monthly plan price is added, and the sum is rounded down to tens and clamped at zero
        // the same way: 50000 + 69875 = 119875 becomes 119870.
        int total = valvoria + normalData.getMonthlyPrice(true);
        total = (total < 0) ? 0 : ((int) (Math.floor(total / 10) * 10.0));

        TextView tx_halwon2 = lay_basicrate.findViewById(R.id.tx_halwon);
        tx_halwon2.setText(StringUtil.formatAmount(halwon)+"원");

        TextView tx_susu2 = lay_basicrate.findViewById(R.id.tx_susu);
        tx_susu2.setText(StringUtil.formatAmount(susu)+"원");

        TextView tx_valvoria2 = lay_basicrate.findViewById(R.id.tx_valvoria);
        tx_valvoria2.setText(StringUtil.formatAmount(valvoria)+"원");

        TextView tx_total2 = lay_basicrate.findViewById(R.id.tx_total);
        tx_total2.setText(StringUtil.formatAmount(total)+"원");

        StringBuilder sb = new StringBuilder();
        sb.append("1~");
        // The baseline range ends at mandatoryMonth when the summary has a payment type, and at
        // the basic fee value otherwise, so both can print, for example, "1~24".
        if(normalData.hasPaymentType()) {
            sb.append(mandatoryMonth);
        } else {
            sb.append(normalData.getBasicFeeValue());
        }
        sb.append("개월").append("\n").append("고객 납부금");

        TextView tx_title2 = lay_basicrate.findViewById(R.id.tx_halbumonth);
        tx_title2.setText(sb.toString());
    }

    @Override
    protected int getDialogWidth() {
        // requireDialog throws if the fragment has no dialog. The width is 75% of the screen
        // width, truncated to whole pixels.
        WindowManager windowManager = requireDialog().getWindow().getWindowManager();
        int width = (int) (StringUtil.getScreenWidth(windowManager) * 0.75f);

        return width;
    }

    /**
     * Collects the dialog inputs; any setter left uncalled leaves 0 or null, which onCreate then
     * reads back as is. The setters return void, so calls cannot be chained.
     */
    public static class Builder {
        int halwonMandatory;
        int susuMandatory;
        int valvoriaMandatory;
        int totalMandatory;
        int halwonExemption;
        int susuExemption;
        int valvoriaExemption;
        int totalExemption;
        PlanSummary normalData;
        ProductType rentalType;
        String rentalName;
        int mandatoryMonth;
        int halbuMonth;
        int discountValue;

        public Builder() {
        }

        /**
         * Each call makes a new dialog with its own Bundle, so one Builder can produce several
         * independent dialogs.
         */
        public RentalPriceDialog build() {
            Bundle arg = new Bundle();
            arg.putInt(_P_HALWON_MANDATORY, halwonMandatory);
            arg.putInt(_P_SUSU_MANDATORY, susuMandatory);
            arg.putInt(_P_VALVORIA_MANDATORY, valvoriaMandatory);
            arg.putInt(_P_TOTAL_MANDATORY, totalMandatory);
            arg.putInt(_P_HALWON_EXEMPTION, halwonExemption);
            arg.putInt(_P_SUSU_EXEMPTION, susuExemption);
            arg.putInt(_P_VALVORIA_EXEMPTION, valvoriaExemption);
            arg.putInt(_P_TOTAL_EXEMPTION, totalExemption);
            arg.putInt(_P_MONTH_HALBUMONTH, halbuMonth);
            arg.putInt(_P_MONTH_MANDATORY, mandatoryMonth);
            arg.putParcelable(_P_NORMAL_DATA, normalData);
            arg.putSerializable(_P_RENTAL_TYPE, rentalType);
            arg.putString(_P_RENTAL_NAME, rentalName);
            arg.putInt(_P_DISCOUNT_VALUE, discountValue);

            RentalPriceDialog dlg = new RentalPriceDialog();
            dlg.setArguments(arg);

            return dlg;
        }

        public void setDiscountValue(int discountValue) {
            this.discountValue = discountValue;
        }

        /**
         * Argument order is principal, fee, monthly, total, the same as setMandatories.
         */
        public void setExemptions(int halwonExemption, int susuExemption, int valvoriaExemption, int totalExemption) {
            this.halwonExemption = halwonExemption;
            this.susuExemption = susuExemption;
            this.valvoriaExemption = valvoriaExemption;
            this.totalExemption = totalExemption;
        }

        public void setMandatories(int halwonMandatory, int susuMandatory, int valvoriaMandatory, int totalMandatory) {
            this.halwonMandatory = halwonMandatory;
            this.susuMandatory = susuMandatory;
            this.valvoriaMandatory = valvoriaMandatory;
            this.totalMandatory = totalMandatory;
        }

        /**
         * Note the order: mandatoryMonth comes first and halbuMonth second, the reverse of the
         * order in which the fields are declared.
         */
        public void setMonths(int mandatoryMonth, int halbuMonth) {
            this.mandatoryMonth = mandatoryMonth;
            this.halbuMonth = halbuMonth;
        }

        public void setNormalData(PlanSummary normalData) {
            this.normalData = normalData;
        }

        public void setRentalName(String rentalName) {
            this.rentalName = rentalName;
        }

        public void setRentalType(ProductType rentalType) {
            this.rentalType = rentalType;
        }
    }
}
