/*
 * Binds the quote screen layout, a ConstraintLayout, into six nested holders, each wrapping one
 * section view and a few children inside it. The constructor finds each section under the root by
 * id and passes it to its holder, whose constructor then searches only inside that section. No
 * lookup here is checked for null and no exception names a missing id; a missing section makes its
 * holder's first findViewById call throw NullPointerException.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.core.monkeysphone.R;

/** Binding of R.layout.detail_mobile (the quote screen): the sections that MobileDetailActivity reads through it. */
public final class DetailMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Sections layout;

  @NonNull
  public final DetailContent detailContent;

  @NonNull
  public final PlanOptions planOptions;

  @NonNull
  public final CareSection careSection;

  @NonNull
  public final PaymentLayout paymentLayout;

  @NonNull
  public final ScrollPanel scrollPanel;

  /**
   * Sections are resolved in field order; View.findViewById also matches the root itself, and an
   * inner id that is not found leaves that inner field null.
   */
  private DetailMobileBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.layout = new Sections(rootView.findViewById(R.id.layout));
    this.detailContent = new DetailContent(rootView.findViewById(R.id.detail_content));
    this.planOptions = new PlanOptions(rootView.findViewById(R.id.plan_options));
    this.careSection = new CareSection(rootView.findViewById(R.id.care_section));
    this.paymentLayout = new PaymentLayout(rootView.findViewById(R.id.payment_layout));
    this.scrollPanel = new ScrollPanel(rootView.findViewById(R.id.scroll_panel));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root; when attachToParent is true it is added
    // to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.detail_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMobileBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the root is a ConstraintLayout; all holders are
    // built inside the constructor, so every lookup happens here, not lazily.
    return new DetailMobileBinding((ConstraintLayout) rootView);
  }

  /** The two bordered sections. */
  public static final class Sections {
    @NonNull public final View root;
    @NonNull public final View sectionOne;
    @NonNull public final View sectionTwo;

    /**
     * Both lookups search this section's subtree only, so an id shared with another section still
     * resolves to the child inside this one.
     */
    Sections(@NonNull View root) {
      this.root = root;
      this.sectionOne = root.findViewById(R.id.section_one);
      this.sectionTwo = root.findViewById(R.id.section_two);
    }
  }

  /** The bottom pair of action buttons: the join request and the USIM request, told apart by id. */
  public static final class DetailContent {
    @NonNull public final View root;
    @NonNull public final View primaryButton;
    @NonNull public final View secondaryButton;

    /**
     * Both button fields are typed as plain View, so callers get no Button-specific methods from
     * them.
     */
    DetailContent(@NonNull View root) {
      this.root = root;
      this.primaryButton = root.findViewById(R.id.detail_v_0b66);
      this.secondaryButton = root.findViewById(R.id.detail_v_0b6d);
    }
  }

  /** The insurance line of the plan options. */
  public static final class PlanOptions {
    @NonNull public final View root;
    @NonNull public final TextView insuranceText;
    @NonNull public final TextView insuranceTextSub;

    /**
     * Assignment to TextView casts the result, so a view with one of these ids that is not a
     * TextView throws ClassCastException here.
     */
    PlanOptions(@NonNull View root) {
      this.root = root;
      this.insuranceText = root.findViewById(R.id.insurance_text);
      this.insuranceTextSub = root.findViewById(R.id.insurance_text_sub);
    }
  }

  /** The Samsung care button and banner. */
  public static final class CareSection {
    @NonNull public final View root;
    @NonNull public final View samsungCareButton;
    @NonNull public final View samsungCareBanner;

    /**
     * The button and banner are plain View fields, both searched under this section's root only.
     */
    CareSection(@NonNull View root) {
      this.root = root;
      this.samsungCareButton = root.findViewById(R.id.samsung_care_button);
      this.samsungCareBanner = root.findViewById(R.id.samsung_care_banner);
    }
  }

  /** The carrier card and other card rows of the payment block. */
  public static final class PaymentLayout {
    @NonNull public final View root;
    @NonNull public final View sktCardRow;
    @NonNull public final View sktCardDivider;
    @NonNull public final View otherCardRow;
    @NonNull public final View otherCardDivider;

    /**
     * Four lookups in the payment block: two rows, each with its own divider, all held as plain
     * View.
     */
    PaymentLayout(@NonNull View root) {
      this.root = root;
      this.sktCardRow = root.findViewById(R.id.skt_card_row);
      this.sktCardDivider = root.findViewById(R.id.skt_card_divider);
      this.otherCardRow = root.findViewById(R.id.other_card_row);
      this.otherCardDivider = root.findViewById(R.id.other_card_divider);
    }
  }

  /** The header and footer lines of the scroll panel. */
  public static final class ScrollPanel {
    @NonNull public final View root;
    @NonNull public final TextView headerText;
    @NonNull public final TextView footerText;

    /**
     * Header and footer are cast to TextView on assignment, so a non-text view with either id
     * throws ClassCastException.
     */
    ScrollPanel(@NonNull View root) {
      this.root = root;
      this.headerText = root.findViewById(R.id.header_text);
      this.footerText = root.findViewById(R.id.footer_text);
    }
  }
}
