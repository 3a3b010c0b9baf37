/*
 * Gives typed, final references to the children of a scroll panel layout whose root is a
 * NestedHorizontalAwareScrollView. The static bind method is the only way to get an instance: it
 * looks up each child id under the given root, wraps seven included sections in their own binding
 * classes, and passes everything to the private constructor, which only stores the references.
 * getRoot hands back the root. There is no inflate method here, unlike the other two bindings, so
 * callers inflate the layout themselves and then call bind on the resulting root.
 */
package app.layout.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;
import sjw.core.monkeysphone.common.NestedHorizontalAwareScrollView;

/**
 * Instances do not change once built: every field is final and set once in the constructor, and
 * the non-null markers hold because bind builds the object only after every lookup has succeeded.
 */
public final class ScrollPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its narrowed scroll view type
   * rather than plain View.
   */
  @NonNull
  private final NestedHorizontalAwareScrollView rootView;

  /**
   * First id that bind checks; if the layout lacks it, no other lookup runs and the error names
   * aboutIcon.
   */
  @NonNull
  public final ImageView aboutIcon;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view under this id must be that
   * class or a subclass; otherwise the assignment in bind fails with a ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final AppCompatImageView accessibilityIconBadge;

  @NonNull
  public final View accessibilitySeparator;

  @NonNull
  public final ImageView alignCenterIcon;

  @NonNull
  public final ImageView alignLeftIcon;

  @NonNull
  public final ImageView alignRightIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView extraIcon;

  /**
   * Row containers are looked up by their own ids, separately from the icon fields above, so
   * removing a row id from the layout makes bind throw even if the matching icon id is still
   * there.
   */
  @NonNull
  public final ConstraintLayout aboutRow;

  @NonNull
  public final ConstraintLayout accessibilityRow;

  @NonNull
  public final ConstraintLayout alignCenterRow;

  /**
   * Holds a binding object, not a view: bind finds the view under the aligningSection id and wraps
   * it with SliderSectionBinding.bind, so the section's own children are reached through this
   * field.
   */
  @NonNull
  public final SliderSectionBinding aligningSection;

  @NonNull
  public final ConstraintLayout alignLeftRow;

  @NonNull
  public final ConstraintLayout alignRightRow;

  @NonNull
  public final ConstraintLayout arrowRow;

  @NonNull
  public final View dividerAccessibility;

  @NonNull
  public final View dividerLocation;

  /**
   * The only AutoCompleteTextView field here; the view under this id must be of that class for the
   * typed lookup in bind to succeed.
   */
  @NonNull
  public final AutoCompleteTextView searchInput;

  /**
   * Another included section, stored as the HeaderSectionBinding that bind built from the view
   * found under this id.
   */
  @NonNull
  public final HeaderSectionBinding headerSection;

  @NonNull
  public final View iconDividerBottom;

  @NonNull
  public final View iconDividerTop;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconBottom;

  /**
   * Typed as FooterSectionBinding whatever the field name says; it wraps the view under the
   * iconsSection id, while iconsSectionFirstRow below is a separate LinearLayout looked up
   * directly beneath the root.
   */
  @NonNull
  public final FooterSectionBinding iconsSection;

  @NonNull
  public final LinearLayout iconsSectionFirstRow;

  /**
   * Stored as the ToggleSectionBinding that bind built from the view under the includeToggle id.
   */
  @NonNull
  public final ToggleSectionBinding includeToggle;

  @NonNull
  public final LinearLayout instructionsSection0;

  @NonNull
  public final LinearLayout instructionsSection1;

  @NonNull
  public final LinearLayout instructionsSection2;

  /**
   * Stored as the ProgressSectionBinding built from the view under the majorReview id.
   */
  @NonNull
  public final ProgressSectionBinding majorReview;

  @NonNull
  public final LinearLayout mathSection;

  @NonNull
  public final LinearLayout mathSection0;

  @NonNull
  public final LinearLayout mathSection1;

  /**
   * This field and miscellaneousSection0 have near-identical names but different binding types,
   * VolumeSectionBinding here and ButtonSectionBinding below, each built from its own id.
   */
  @NonNull
  public final VolumeSectionBinding miscellaneousSection;

  @NonNull
  public final ButtonSectionBinding miscellaneousSection0;

  /**
   * Both seek bars are required; bind treats them like every other child, so a missing one stops
   * binding.
   */
  @NonNull
  public final SeekBar monkeySeekbarLeft;

  @NonNull
  public final SeekBar monkeySeekbarRight;

  /**
   * The monkeysTextView fields mix TextView and AppCompatTextView; the declared type decides the
   * cast in bind, so the layout must keep each view compatible with its field's type.
   */
  @NonNull
  public final TextView monkeysTextView0;

  @NonNull
  public final AppCompatTextView monkeysTextView1;

  @NonNull
  public final AppCompatTextView monkeysTextView2;

  @NonNull
  public final TextView monkeysTextView3;

  @NonNull
  public final TextView monkeysTextView4;

  @NonNull
  public final AppCompatTextView monkeysTextView5;

  @NonNull
  public final AppCompatTextView monkeysTextView6;

  @NonNull
  public final TextView monkeysTextView7;

  @NonNull
  public final TextView monkeysTextView8;

  @NonNull
  public final AppCompatTextView monkeysTextView9;

  @NonNull
  public final TextView monkeysTextView10;

  @NonNull
  public final TextView monkeysTextView11;

  /**
   * The suffixes go 0 to 11 and then 100 to 180 in steps of ten; each is a separate id, so adding
   * or removing one means changing the field, the constructor parameter, its assignment, the
   * lookup in bind and the constructor call, all in matching order.
   */
  @NonNull
  public final TextView monkeysTextView100;

  @NonNull
  public final TextView monkeysTextView110;

  @NonNull
  public final AppCompatTextView monkeysTextView120;

  @NonNull
  public final AppCompatTextView monkeysTextView130;

  @NonNull
  public final AppCompatTextView monkeysTextView140;

  @NonNull
  public final AppCompatTextView monkeysTextView150;

  @NonNull
  public final AppCompatTextView monkeysTextView160;

  @NonNull
  public final TextView monkeysTextView170;

  @NonNull
  public final AppCompatTextView monkeysTextView180;

  /**
   * Last id that bind checks; reaching its null check means every earlier lookup has succeeded.
   */
  @NonNull
  public final View motionMonkeyUpDivider;

  /**
   * Private, so bind is the only caller. Arguments are positional and follow the field declaration
   * order; since many neighbours share a type, such as the TextView and ConstraintLayout runs,
   * swapping two in the call in bind would still compile and bind the wrong views.
   */
  private ScrollPanelBinding(@NonNull NestedHorizontalAwareScrollView rootView,
      @NonNull ImageView aboutIcon, @NonNull AppCompatImageView accessibilityIconBadge,
      @NonNull View accessibilitySeparator, @NonNull ImageView alignCenterIcon,
      @NonNull ImageView alignLeftIcon, @NonNull ImageView alignRightIcon,
      @NonNull ImageView arrowIcon, @NonNull ImageView extraIcon, @NonNull ConstraintLayout aboutRow,
      @NonNull ConstraintLayout accessibilityRow, @NonNull ConstraintLayout alignCenterRow,
      @NonNull SliderSectionBinding aligningSection, @NonNull ConstraintLayout alignLeftRow,
      @NonNull ConstraintLayout alignRightRow, @NonNull ConstraintLayout arrowRow,
      @NonNull View dividerAccessibility, @NonNull View dividerLocation,
      @NonNull AutoCompleteTextView searchInput, @NonNull HeaderSectionBinding headerSection,
      @NonNull View iconDividerBottom, @NonNull View iconDividerTop, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull ImageView iconTop, @NonNull ImageView iconBottom,
      @NonNull FooterSectionBinding iconsSection, @NonNull LinearLayout iconsSectionFirstRow,
      @NonNull ToggleSectionBinding includeToggle, @NonNull LinearLayout instructionsSection0,
      @NonNull LinearLayout instructionsSection1, @NonNull LinearLayout instructionsSection2,
      @NonNull ProgressSectionBinding majorReview, @NonNull LinearLayout mathSection,
      @NonNull LinearLayout mathSection0, @NonNull LinearLayout mathSection1,
      @NonNull VolumeSectionBinding miscellaneousSection,
      @NonNull ButtonSectionBinding miscellaneousSection0, @NonNull SeekBar monkeySeekbarLeft,
      @NonNull SeekBar monkeySeekbarRight, @NonNull TextView monkeysTextView0,
      @NonNull AppCompatTextView monkeysTextView1, @NonNull AppCompatTextView monkeysTextView2,
      @NonNull TextView monkeysTextView3, @NonNull TextView monkeysTextView4,
      @NonNull AppCompatTextView monkeysTextView5, @NonNull AppCompatTextView monkeysTextView6,
      @NonNull TextView monkeysTextView7, @NonNull TextView monkeysTextView8,
      @NonNull AppCompatTextView monkeysTextView9, @NonNull TextView monkeysTextView10,
      @NonNull TextView monkeysTextView11, @NonNull TextView monkeysTextView100,
      @NonNull TextView monkeysTextView110, @NonNull AppCompatTextView monkeysTextView120,
      @NonNull AppCompatTextView monkeysTextView130, @NonNull AppCompatTextView monkeysTextView140,
      @NonNull AppCompatTextView monkeysTextView150, @NonNull AppCompatTextView monkeysTextView160,
      @NonNull TextView monkeysTextView170, @NonNull AppCompatTextView monkeysTextView180,
      @NonNull View motionMonkeyUpDivider) {
    // Plain assignments with no checks of their own; the null checks all happen in bind before
    // this constructor is reached.
    this.rootView = rootView;
    this.aboutIcon = aboutIcon;
    this.accessibilityIconBadge = accessibilityIconBadge;
    this.accessibilitySeparator = accessibilitySeparator;
    this.alignCenterIcon = alignCenterIcon;
    this.alignLeftIcon = alignLeftIcon;
    this.alignRightIcon = alignRightIcon;
    this.arrowIcon = arrowIcon;
    this.extraIcon = extraIcon;
    this.aboutRow = aboutRow;
    this.accessibilityRow = accessibilityRow;
    this.alignCenterRow = alignCenterRow;
    this.aligningSection = aligningSection;
    this.alignLeftRow = alignLeftRow;
    this.alignRightRow = alignRightRow;
    this.arrowRow = arrowRow;
    this.dividerAccessibility = dividerAccessibility;
    this.dividerLocation = dividerLocation;
    this.searchInput = searchInput;
    this.headerSection = headerSection;
    this.iconDividerBottom = iconDividerBottom;
    this.iconDividerTop = iconDividerTop;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.iconsSection = iconsSection;
    this.iconsSectionFirstRow = iconsSectionFirstRow;
    this.includeToggle = includeToggle;
    this.instructionsSection0 = instructionsSection0;
    this.instructionsSection1 = instructionsSection1;
    this.instructionsSection2 = instructionsSection2;
    this.majorReview = majorReview;
    this.mathSection = mathSection;
    this.mathSection0 = mathSection0;
    this.mathSection1 = mathSection1;
    this.miscellaneousSection = miscellaneousSection;
    this.miscellaneousSection0 = miscellaneousSection0;
    this.monkeySeekbarLeft = monkeySeekbarLeft;
    this.monkeySeekbarRight = monkeySeekbarRight;
    this.monkeysTextView0 = monkeysTextView0;
    this.monkeysTextView1 = monkeysTextView1;
    this.monkeysTextView2 = monkeysTextView2;
    this.monkeysTextView3 = monkeysTextView3;
    this.monkeysTextView4 = monkeysTextView4;
    this.monkeysTextView5 = monkeysTextView5;
    this.monkeysTextView6 = monkeysTextView6;
    this.monkeysTextView7 = monkeysTextView7;
    this.monkeysTextView8 = monkeysTextView8;
    this.monkeysTextView9 = monkeysTextView9;
    this.monkeysTextView10 = monkeysTextView10;
    this.monkeysTextView11 = monkeysTextView11;
    this.monkeysTextView100 = monkeysTextView100;
    this.monkeysTextView110 = monkeysTextView110;
    this.monkeysTextView120 = monkeysTextView120;
    this.monkeysTextView130 = monkeysTextView130;
    this.monkeysTextView140 = monkeysTextView140;
    this.monkeysTextView150 = monkeysTextView150;
    this.monkeysTextView160 = monkeysTextView160;
    this.monkeysTextView170 = monkeysTextView170;
    this.monkeysTextView180 = monkeysTextView180;
    this.motionMonkeyUpDivider = motionMonkeyUpDivider;
  }

  /**
   * Covariant override of ViewBinding's getRoot, so callers get the scroll view type without
   * casting.
   */
  @Override
  @NonNull
  public NestedHorizontalAwareScrollView getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be the scroll panel root, a NestedHorizontalAwareScrollView. The
   * cast happens only in the final constructor call, so a root of another type fails with
   * ClassCastException after all lookups pass. Nothing is cached: each call repeats every lookup
   * and returns a new binding.
   */
  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Labeled block used as a forward jump: any null lookup breaks out to the error path below,
    // and the block's only normal exit is the return at its end.
    missingId: {
      id = R.id.aboutIcon;
      // findChildViewById is generic in its return type, so the declared local type decides the
      // checked cast; a view of the wrong class under this id throws ClassCastException here
      // rather than reaching the null check.
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.accessibilityIconBadge;
      AppCompatImageView accessibilityIconBadge = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityIconBadge == null) {
        break missingId;
      }

      id = R.id.accessibilitySeparator;
      View accessibilitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySeparator == null) {
        break missingId;
      }

      id = R.id.alignCenterIcon;
      ImageView alignCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterIcon == null) {
        break missingId;
      }

      id = R.id.alignLeftIcon;
      ImageView alignLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftIcon == null) {
        break missingId;
      }

      id = R.id.alignRightIcon;
      ImageView alignRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignRightIcon == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.extraIcon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.aboutRow;
      ConstraintLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
      if (aboutRow == null) {
        break missingId;
      }

      id = R.id.accessibilityRow;
      ConstraintLayout accessibilityRow = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityRow == null) {
        break missingId;
      }

      id = R.id.alignCenterRow;
      ConstraintLayout alignCenterRow = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterRow == null) {
        break missingId;
      }

      id = R.id.aligningSection;
      // Included sections are fetched first as plain View, and the null check comes before the
      // nested bind so that a missing include is reported under this layout's own id.
      View aligningSection = ViewBindings.findChildViewById(rootView, id);
      if (aligningSection == null) {
        break missingId;
      }
      // Delegates to SliderSectionBinding.bind on the included view; if that call throws, the
      // exception leaves this method at once and the ids after this point are never checked.
      SliderSectionBinding binding_aligningSection = SliderSectionBinding.bind(aligningSection);

      id = R.id.alignLeftRow;
      ConstraintLayout alignLeftRow = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftRow == null) {
        break missingId;
      }

      id = R.id.alignRightRow;
      ConstraintLayout alignRightRow = ViewBindings.findChildViewById(rootView, id);
      if (alignRightRow == null) {
        break missingId;
      }

      id = R.id.arrowRow;
      ConstraintLayout arrowRow = ViewBindings.findChildViewById(rootView, id);
      if (arrowRow == null) {
        break missingId;
      }

      id = R.id.dividerAccessibility;
      View dividerAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccessibility == null) {
        break missingId;
      }

      id = R.id.dividerLocation;
      View dividerLocation = ViewBindings.findChildViewById(rootView, id);
      if (dividerLocation == null) {
        break missingId;
      }

      id = R.id.searchInput;
      AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Same pattern as the slider section: the view is checked for null here, then its own
      // binding is built before the next lookup.
      HeaderSectionBinding binding_headerSection = HeaderSectionBinding.bind(headerSection);

      id = R.id.iconDividerBottom;
      View iconDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconDividerBottom == null) {
        break missingId;
      }

      id = R.id.iconDividerTop;
      View iconDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (iconDividerTop == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iconTop;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.iconsSection;
      View iconsSection = ViewBindings.findChildViewById(rootView, id);
      if (iconsSection == null) {
        break missingId;
      }
      // The footer binding is built from the iconsSection view, ahead of the iconsSectionFirstRow
      // lookup.
      FooterSectionBinding binding_iconsSection = FooterSectionBinding.bind(iconsSection);

      id = R.id.iconsSectionFirstRow;
      LinearLayout iconsSectionFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (iconsSectionFirstRow == null) {
        break missingId;
      }

      id = R.id.includeToggle;
      View includeToggle = ViewBindings.findChildViewById(rootView, id);
      if (includeToggle == null) {
        break missingId;
      }
      // Built only after the includeToggle view is confirmed present.
      ToggleSectionBinding binding_includeToggle = ToggleSectionBinding.bind(includeToggle);

      id = R.id.instructionsSection0;
      LinearLayout instructionsSection0 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsSection0 == null) {
        break missingId;
      }

      id = R.id.instructionsSection1;
      LinearLayout instructionsSection1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsSection1 == null) {
        break missingId;
      }

      id = R.id.instructionsSection2;
      LinearLayout instructionsSection2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsSection2 == null) {
        break missingId;
      }

      id = R.id.majorReview;
      View majorReview = ViewBindings.findChildViewById(rootView, id);
      if (majorReview == null) {
        break missingId;
      }
      // Built only after the majorReview view is confirmed present.
      ProgressSectionBinding binding_majorReview = ProgressSectionBinding.bind(majorReview);

      id = R.id.mathSection;
      LinearLayout mathSection = ViewBindings.findChildViewById(rootView, id);
      if (mathSection == null) {
        break missingId;
      }

      id = R.id.mathSection0;
      LinearLayout mathSection0 = ViewBindings.findChildViewById(rootView, id);
      if (mathSection0 == null) {
        break missingId;
      }

      id = R.id.mathSection1;
      LinearLayout mathSection1 = ViewBindings.findChildViewById(rootView, id);
      if (mathSection1 == null) {
        break missingId;
      }

      id = R.id.miscellaneousSection;
      View miscellaneousSection = ViewBindings.findChildViewById(rootView, id);
      if (miscellaneousSection == null) {
        break missingId;
      }
      // The two miscellaneous includes are wrapped by different binding classes, so each must
      // match the layout its binding expects.
      VolumeSectionBinding binding_miscellaneousSection = VolumeSectionBinding.bind(miscellaneousSection);

      id = R.id.miscellaneousSection0;
      View miscellaneousSection0 = ViewBindings.findChildViewById(rootView, id);
      if (miscellaneousSection0 == null) {
        break missingId;
      }
      // Last of the seven nested binds; the remaining lookups are direct children.
      ButtonSectionBinding binding_miscellaneousSection0 = ButtonSectionBinding.bind(miscellaneousSection0);

      id = R.id.monkeySeekbarLeft;
      SeekBar monkeySeekbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (monkeySeekbarLeft == null) {
        break missingId;
      }

      id = R.id.monkeySeekbarRight;
      SeekBar monkeySeekbarRight = ViewBindings.findChildViewById(rootView, id);
      if (monkeySeekbarRight == null) {
        break missingId;
      }

      id = R.id.monkeysTextView0;
      TextView monkeysTextView0 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView0 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView1;
      AppCompatTextView monkeysTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView1 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView2;
      AppCompatTextView monkeysTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView2 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView3;
      TextView monkeysTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView3 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView4;
      TextView monkeysTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView4 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView5;
      AppCompatTextView monkeysTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView5 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView6;
      AppCompatTextView monkeysTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView6 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView7;
      TextView monkeysTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView7 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView8;
      TextView monkeysTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView8 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView9;
      AppCompatTextView monkeysTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView9 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView10;
      TextView monkeysTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView10 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView11;
      TextView monkeysTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView11 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView100;
      TextView monkeysTextView100 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView100 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView110;
      TextView monkeysTextView110 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView110 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView120;
      AppCompatTextView monkeysTextView120 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView120 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView130;
      AppCompatTextView monkeysTextView130 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView130 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView140;
      AppCompatTextView monkeysTextView140 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView140 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView150;
      AppCompatTextView monkeysTextView150 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView150 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView160;
      AppCompatTextView monkeysTextView160 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView160 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView170;
      TextView monkeysTextView170 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView170 == null) {
        break missingId;
      }

      id = R.id.monkeysTextView180;
      AppCompatTextView monkeysTextView180 = ViewBindings.findChildViewById(rootView, id);
      if (monkeysTextView180 == null) {
        break missingId;
      }

      id = R.id.motionMonkeyUpDivider;
      View motionMonkeyUpDivider = ViewBindings.findChildViewById(rootView, id);
      if (motionMonkeyUpDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; the seven
      // included sections are passed as their binding_ objects, not as the raw views found above.
      return new ScrollPanelBinding((NestedHorizontalAwareScrollView) rootView, aboutIcon,
          accessibilityIconBadge, accessibilitySeparator, alignCenterIcon, alignLeftIcon,
          alignRightIcon, arrowIcon, extraIcon, aboutRow, accessibilityRow, alignCenterRow,
          binding_aligningSection, alignLeftRow, alignRightRow, arrowRow, dividerAccessibility,
          dividerLocation, searchInput, binding_headerSection, iconDividerBottom, iconDividerTop,
          iconLeft, iconRight, iconTop, iconBottom, binding_iconsSection, iconsSectionFirstRow,
          binding_includeToggle, instructionsSection0, instructionsSection1, instructionsSection2,
          binding_majorReview, mathSection, mathSection0, mathSection1, binding_miscellaneousSection,
          binding_miscellaneousSection0, monkeySeekbarLeft, monkeySeekbarRight, monkeysTextView0,
          monkeysTextView1, monkeysTextView2, monkeysTextView3, monkeysTextView4, monkeysTextView5,
          monkeysTextView6, monkeysTextView7, monkeysTextView8, monkeysTextView9, monkeysTextView10,
          monkeysTextView11, monkeysTextView100, monkeysTextView110, monkeysTextView120,
          monkeysTextView130, monkeysTextView140, monkeysTextView150, monkeysTextView160,
          monkeysTextView170, monkeysTextView180, motionMonkeyUpDivider);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so a missing
    // arrowIcon, for example, is reported as the arrowIcon id rather than an opaque integer. Only
    // the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object; once one
    // missing id is added to the layout, the next missing one shows up on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
