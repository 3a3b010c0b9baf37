/*
 * A dialog that shows a rental plan's monthly base price, contract months, plan name and a table
 * of optional discounts. Companion.newInstance stores the inputs in the arguments Bundle under
 * class-scoped keys, setupBaseState reads them back into fields, and onViewCreated uses those
 * fields to fill the header texts and add cells. For each discount entry it adds a discount cell
 * and a price cell to optionContainer, then posts the creation of a matching payment cell in
 * paymentContainer that reuses the price cell's measured height. buildPriceText produces the text
 * of all three cells, while createLayoutParams and createPriceTextView shape each cell.
 */
package app.rental;

import app.core.monkeysphone.R;
import app.ui.BoldSpan;
import app.ui.StringUtil;

import app.plan.BannerItem;
import app.plan.DiscountType2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.layout.binding.DialogRentalDalmelinDetailBinding;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.widget.TextViewCompat;

import text.TextFormatter;

import kotlin.TuplesKt;

import app.ui.dialog.SimpleBindingDialogFragment;

import kotlin.text.StringsKt;

import java.util.Arrays;

public final class RentalPlanDetailDialog extends SimpleBindingDialogFragment {

  public static final Companion Companion = new Companion(null);
  /**
   * This is the Companion's runtime class name, so every argument key below is scoped to this
   * dialog and cannot collide with keys built from other class names.
   */
  private static final String keyPrefix = Companion.getClass().getName();
  private static final String keyPlain = keyPrefix + "_KEY_RENTAL_PLAN_DETAIL_PLAIN";
  private static final String keyBasicPrice = keyPrefix + "_KEY_RENTAL_PLAN_DETAIL_BASIC_PRICE";
  private static final String keyMonth = keyPrefix + "_KEY_RENTAL_PLAN_DETAIL_MONTH";
  private static final String keyOptionalPriceArr = keyPrefix + "_KEY_RENTAL_PLAN_DETAIL_OPTIONAL_PRICE_ARR";
  public static final int MAX_VISIBLE_OPTIONS = 8;
  private String plainText;
  private int basicPrice;
  /**
   * Starts empty so that onViewCreated draws no discount rows if no array was supplied.
   */
  private BannerItem[] optionalPriceArr = new BannerItem[0];
  private int months;

  public RentalPlanDetailDialog() {
    super(BindingInflater.INSTANCE);
  }

  public static final String access$getKeyBasicPrice$cp() {
    return keyBasicPrice;
  }

  public static final String access$getKeyMonth$cp() {
    return keyMonth;
  }

  public static final String access$getKeyOptionalPriceArr$cp() {
    return keyOptionalPriceArr;
  }

  public static final String access$getKeyPlain$cp() {
    return keyPlain;
  }

  /**
   * Width is always 0. bottomToTop is written to start and end. A zero height puts topToBottom
   * in topToTop; any other height puts it in topToBottom and also sets verticalBias to 0.
   */
  private final ConstraintLayout.LayoutParams createLayoutParams(int height, int bottomToTop, int topToBottom, int bottomAnchorId, int marginTop) {
    // A width of 0 in ConstraintLayout means match constraints, so the cell stretches from the
    // start to the end of the header whose id arrives as bottomToTop.
    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, height);
    layoutParams.startToStart = bottomToTop;
    layoutParams.endToEnd = bottomToTop;
    if (height == 0) {
      layoutParams.topToTop = topToBottom;
    } else {
      layoutParams.topToBottom = topToBottom;
      layoutParams.verticalBias = 0.0F;
    }

    // Callers pass 0 here for row cells, which is ConstraintLayout's parent id. The price cell
    // instead passes the discount cell's id, so both its top and its bottom follow that cell.
    layoutParams.bottomToBottom = bottomAnchorId;
    // LayoutParams margins are in pixels, so the 1 or 2 passed by onViewCreated makes a one- or
    // two-pixel gap.
    layoutParams.topMargin = marginTop;
    return layoutParams;
  }

  private final TextView createPriceTextView(String costText, int textColor, ConstraintLayout.LayoutParams layoutParams) {
    AppCompatTextView textView = new AppCompatTextView(requireContext());
    int padding = textView.getResources().getDimensionPixelSize(R.dimen.cell_padding);
    int txtSize = textView.getResources().getDimensionPixelSize(R.dimen.cell_text_size);
    textView.setTextColor(textColor);
    textView.setBackgroundResource(R.color.cell_background);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
    // Auto-size shrinks the text down to 60 percent of the configured size in 1-pixel steps; with
    // a 40 px cell text size the floor is 24 px.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, (int)(txtSize * 0.6), txtSize, 1, 0);
    // A generated id is needed because later cells anchor their constraints to this view's id.
    textView.setId(View.generateViewId());
    // The text can carry markup from buildPriceText, such as the span, br and small tags of the
    // DISCOUNT text, so it is passed through TextFormatter.fromHtml.
    textView.setText(TextFormatter.fromHtml(costText));
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    textView.setGravity(Gravity.CENTER);
    textView.setMaxLines(2);
    textView.setPadding(padding, padding, padding, padding);
    textView.setLayoutParams(layoutParams);
    return textView;
  }

  private final String buildPriceText(BannerItem plan, String type) {
    int discountedPrice;
    // Switches on the string's hash and then confirms the match with equals. Any other type, or a
    // hash match with a different string, falls through to an empty string.
    switch(type.hashCode()) {
    case -68698650:
      if (type.equals("PAYMENT")) {
        // PAYMENT reuses the PRICE text for the same plan, reads its number back with
        // StringUtil.parseNumber and multiplies it by months. For example, a PRICE of 27000 over
        // 24 months gives 648000.
        discountedPrice = StringUtil.parseNumber(this.buildPriceText(plan, "PRICE")) * this.months;
        return StringUtil.formatNumber(discountedPrice) + " 원";
      }
      break;
    case 76396841:
      if (type.equals("PRICE")) {
        // PERCENT subtracts width percent of basicPrice and truncates to int, e.g. 30000 with
        // width 10 gives 27000. Any other type subtracts width as a fixed amount, e.g. 30000 -
        // 5000 = 25000.
        if (plan.getType() == DiscountType2.PERCENT) {
          int price = this.basicPrice;
          discountedPrice = (int)(price - price * (plan.getWidth() / 100.0F));
        } else {
          discountedPrice = this.basicPrice - plan.getWidth();
        }

        return StringUtil.formatNumber(discountedPrice) + " 원";
      }
      break;
    case 1055810881:
      if (type.equals("DISCOUNT")) {
        String suffix = plan.getType() == DiscountType2.PERCENT ? "%" : "원";
        String subtitleText = plan.getOptionName();
        // optionName must be non-null here; a null name throws before any text is built.
        Intrinsics.checkNotNull(subtitleText);
        // When the name contains "요금제", the part before it is wrapped in a colored span, so "A요금제"
        // becomes a span holding "A" followed by plain "요금제".
        if (StringsKt.contains(subtitleText, "요금제", false)) {
          String optionName = plan.getOptionName();
          Intrinsics.checkNotNullExpressionValue(optionName, "getOptionName(...)");
          subtitleText = "<span style=\"color:#3D5EC9\">" + StringsKt.replace(optionName, "요금제", "</span>요금제", false);
        }

        // The result is the formatted width plus "%" or "원", then a line break and the option name
        // in small text inside parentheses.
        return StringUtil.formatNumber(plan.getWidth()) + suffix + "<br/><small>(" + subtitleText + ")</small>";
      }
      break;
    }

    return "";
  }

  /**
   * Runs from the posted callback after the price cell has been measured, so priceView.getHeight()
   * gives its laid-out height and the payment cell matches it. The first row hangs under
   * paymentHeader and later rows hang under the last child of paymentContainer, so the rows stack
   * correctly only when they are added in index order.
   */
  private static final void addPaymentView(int index, DialogRentalDalmelinDetailBinding binding, RentalPlanDetailDialog dialog, TextView priceView, int marginTop, BannerItem plan) {
    int topToBottom;
    if (index == 0) {
      topToBottom = binding.paymentHeader.getId();
    } else {
      ViewGroup container = binding.paymentContainer;
      topToBottom = container.getChildAt(container.getChildCount() - 1).getId();
    }

    ConstraintLayout.LayoutParams paymentLp = dialog.createLayoutParams(priceView.getHeight(), binding.paymentHeader.getId(), topToBottom, 0, marginTop);
    TextView paymentTextView = dialog.createPriceTextView(dialog.buildPriceText(plan, "PAYMENT"), ContextCompat.getColor(dialog.requireContext(), R.color.text_primary), paymentLp);
    binding.paymentContainer.addView(paymentTextView);
  }

  private static final void onCloseClick(RentalPlanDetailDialog this$0, View it) {
    this$0.dismiss();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    final DialogRentalDalmelinDetailBinding binding = (DialogRentalDalmelinDetailBinding)this.getBinding();
    super.onViewCreated(view, savedInstanceState);
    // basicPrice and months come from setupBaseState; missing arguments leave both at 0.
    binding.basicPriceText.setText("월 " + StringUtil.formatNumber(this.basicPrice) + "원");
    binding.monthText.setText(this.months + "개월");
    TextView planNameView = binding.planNameText;
    SpannableStringBuilder payment = new SpannableStringBuilder(this.plainText != null ? TextFormatter.fromHtml(this.plainText) : null);
    // The bold span covers the whole plan name, from 0 to its length.
    payment.setSpan(new BoldSpan(null, 1, null), 0, payment.length(), 0);
    planNameView.setText(payment);

    BannerItem[] optionalPriceArr = this.optionalPriceArr;
    for(int i = 0; i < optionalPriceArr.length; i++) {
      BannerItem plan = optionalPriceArr[i];
      int marginTop = 1;
      // The first row gets a 2-pixel top margin and later rows get 1 pixel, in both the option
      // column and the payment column.
      if (i == 0) {
        marginTop = 2;
      }

      int narrowViewSize = getResources().getDimensionPixelSize(R.dimen.option_row_height);
      ViewGroup container = binding.optionContainer;
      // Anchors below the second-to-last child of optionContainer. Each row adds two views, so
      // this is the previous row's discount cell; for the first row it is a view already in the
      // layout, so the container must start with at least two children.
      ConstraintLayout.LayoutParams narrowViewLp = this.createLayoutParams(narrowViewSize, binding.discountHeader.getId(), container.getChildAt(container.getChildCount() - 2).getId(), 0, marginTop);
      TextView narrowTextView = this.createPriceTextView(this.buildPriceText(plan, "DISCOUNT"), ContextCompat.getColor(this.requireContext(), R.color.text_primary), narrowViewLp);
      // A height of 0 with top and bottom both tied to the discount cell makes the price cell
      // exactly as tall as the discount cell, placed in the priceHeader column.
      ConstraintLayout.LayoutParams disCountLp = this.createLayoutParams(0, binding.priceHeader.getId(), narrowTextView.getId(), narrowTextView.getId(), 0);
      final TextView disCountedTextView = this.createPriceTextView(this.buildPriceText(plan, "PRICE"), ContextCompat.getColor(this.requireContext(), R.color.text_highlight), disCountLp);
      // Adding the discount cell before the price cell keeps the discount cell second-to-last,
      // which the next row uses as its anchor.
      binding.optionContainer.addView(narrowTextView);
      binding.optionContainer.addView(disCountedTextView);
      final int j = i;
      final int finalMarginTop = marginTop;
      // The payment view takes the measured height of the price view, so it is added after layout.
      disCountedTextView.post(() -> {
        addPaymentView(j, binding, this, disCountedTextView, finalMarginTop, plan);
      });
    }

    binding.closeButton.setOnClickListener(it -> onCloseClick(this, it));
  }

  @Override
  protected int getDialogWidth() {
    Dialog dialog = this.requireDialog();
    Intrinsics.checkNotNull(dialog);
    Window window = dialog.getWindow();
    Intrinsics.checkNotNull(window);
    // The dialog width is 75 percent of the screen width, e.g. 1080 px gives 810 px. A missing
    // dialog or window throws rather than falling back to another width.
    return (int)(StringUtil.getScreenWidth(window.getWindowManager()) * 0.75F);
  }

  @Override
  public void setupBaseState() {
    // Missing int keys read as 0, and a missing plain key leaves plainText null.
    Bundle bundle = this.requireArguments();
    this.plainText = bundle.getString(keyPlain);
    this.basicPrice = bundle.getInt(keyBasicPrice);
    this.months = bundle.getInt(keyMonth);
    Intrinsics.checkNotNull(bundle);
    String key = keyOptionalPriceArr;
    BannerItem[] arr;
    // From API 33 the typed overload is used; older versions use the untyped call and copy the
    // result into a typed array.
    if (Build.VERSION.SDK_INT >= 33) {
       arr = bundle.getParcelableArray(key, BannerItem.class);
    } else {
      Parcelable[] parcelables = bundle.getParcelableArray(key);
      // Copying into a BannerItem[] throws ArrayStoreException if any stored element is not a
      // BannerItem.
      arr = parcelables != null ? Arrays.copyOf(parcelables, parcelables.length, BannerItem[].class) : null;
    }

    // A missing array becomes an empty one, so the loop in onViewCreated simply adds no rows.
    if (arr == null) {
       arr = new BannerItem[0];
    }

    this.optionalPriceArr = arr;
  }

  public static final class Companion {
    private Companion() {
    }

    public final String getKeyPlain() {
      return RentalPlanDetailDialog.access$getKeyPlain$cp();
    }

    public final String getKeyBasicPrice() {
      return RentalPlanDetailDialog.access$getKeyBasicPrice$cp();
    }

    public final String getKeyMonth() {
      return RentalPlanDetailDialog.access$getKeyMonth$cp();
    }

    public final String getKeyOptionalPriceArr() {
      return RentalPlanDetailDialog.access$getKeyOptionalPriceArr$cp();
    }

    /**
     * plain and optionalPriceArr must be non-null. cnt is stored under the month key and becomes
     * months, the factor used for PAYMENT totals.
     */
    public final RentalPlanDetailDialog newInstance(String plain, int basicPrice, int cnt, BannerItem[] optionalPriceArr) {
      Intrinsics.checkNotNullParameter(plain, "plain");
      Intrinsics.checkNotNullParameter(optionalPriceArr, "optionalPriceArr");
      RentalPlanDetailDialog dialog = new RentalPlanDetailDialog();
      Companion companion = RentalPlanDetailDialog.Companion;
      dialog.setArguments(BundleKt.bundleOf(TuplesKt.to(companion.getKeyPlain(), plain), TuplesKt.to(companion.getKeyBasicPrice(), basicPrice), TuplesKt.to(companion.getKeyMonth(), cnt), TuplesKt.to(companion.getKeyOptionalPriceArr(), optionalPriceArr)));
      return dialog;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
