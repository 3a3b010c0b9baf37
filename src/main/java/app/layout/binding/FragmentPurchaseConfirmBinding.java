/*
 * Wraps an inflated fragment_purchase_confirm tree as a LinearLayout root plus eight child
 * bindings, one per included section. inflate builds the tree and hands its root to bind. bind
 * looks up each section by id in a fixed order and wraps each found view in that section's own
 * binding class. Only when every section is found does it build the object; the first id that
 * cannot be found ends the walk with an exception naming it. All fields are final, so a binding's
 * set of views never changes after construction.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_purchase_confirm: the views that its users read. */
public final class FragmentPurchaseConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PurchaseConfirmHeaderBinding layoutPurchaseConfirmHeader;

  @NonNull
  public final PurchaseConfirmContentBinding layoutPurchaseConfirmContent;

  @NonNull
  public final PurchaseConfirmEtcBinding layoutPurchaseConfirmEtc;

  /**
   * This has the same binding type as layoutPurchaseConfirmMemo but is bound from the separate id
   * layoutPurchaseConfirmEtcMemo, so the two fields wrap different views; the two notice bindings
   * are split the same way.
   */
  @NonNull
  public final PurchaseConfirmMemoBinding layoutPurchaseConfirmEtcMemo;

  @NonNull
  public final PurchaseConfirmNoticeBinding layoutPurchaseConfirmEtcNotice;

  @NonNull
  public final PurchaseConfirmMemoBinding layoutPurchaseConfirmMemo;

  @NonNull
  public final PurchaseConfirmNoticeBinding layoutPurchaseConfirmNotice;

  @NonNull
  public final PurchaseConfirmFooterBinding layoutPurchaseConfirmFooter;

  private FragmentPurchaseConfirmBinding(@NonNull LinearLayout rootView, @NonNull PurchaseConfirmHeaderBinding layoutPurchaseConfirmHeader, @NonNull PurchaseConfirmContentBinding layoutPurchaseConfirmContent, @NonNull PurchaseConfirmEtcBinding layoutPurchaseConfirmEtc, @NonNull PurchaseConfirmMemoBinding layoutPurchaseConfirmEtcMemo, @NonNull PurchaseConfirmNoticeBinding layoutPurchaseConfirmEtcNotice, @NonNull PurchaseConfirmMemoBinding layoutPurchaseConfirmMemo, @NonNull PurchaseConfirmNoticeBinding layoutPurchaseConfirmNotice, @NonNull PurchaseConfirmFooterBinding layoutPurchaseConfirmFooter) {
    this.rootView = rootView;
    this.layoutPurchaseConfirmHeader = layoutPurchaseConfirmHeader;
    this.layoutPurchaseConfirmContent = layoutPurchaseConfirmContent;
    this.layoutPurchaseConfirmEtc = layoutPurchaseConfirmEtc;
    this.layoutPurchaseConfirmEtcMemo = layoutPurchaseConfirmEtcMemo;
    this.layoutPurchaseConfirmEtcNotice = layoutPurchaseConfirmEtcNotice;
    this.layoutPurchaseConfirmMemo = layoutPurchaseConfirmMemo;
    this.layoutPurchaseConfirmNotice = layoutPurchaseConfirmNotice;
    this.layoutPurchaseConfirmFooter = layoutPurchaseConfirmFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentPurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than parent,
    // which bind needs. Parent still supplies layout params, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_purchase_confirm, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseConfirmBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which the message below reports.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skipping the constructor and
    // falling through to the throw.
    missingId: {
      id = R.id.layoutPurchaseConfirmHeader;
      View layoutPurchaseConfirmHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseConfirmHeaderView == null) {
        break missingId;
      }
      // Each section's binding is built right after its view is found and before the next lookup.
      // Any failure raised by the nested bind therefore comes ahead of the checks on later
      // sections.
      PurchaseConfirmHeaderBinding layoutPurchaseConfirmHeader = PurchaseConfirmHeaderBinding.bind(layoutPurchaseConfirmHeaderView);
      id = R.id.layoutPurchaseConfirmContent;
      View layoutPurchaseConfirmContentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseConfirmContentView == null) {
        break missingId;
      }
      PurchaseConfirmContentBinding layoutPurchaseConfirmContent = PurchaseConfirmContentBinding.bind(layoutPurchaseConfirmContentView);
      id = R.id.layoutPurchaseConfirmEtc;
      View layoutPurchaseConfirmEtcView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseConfirmEtcView == null) {
        break missingId;
      }
      PurchaseConfirmEtcBinding layoutPurchaseConfirmEtc = PurchaseConfirmEtcBinding.bind(layoutPurchaseConfirmEtcView);
      id = R.id.layoutPurchaseConfirmEtcMemo;
      View layoutPurchaseConfirmEtcMemoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseConfirmEtcMemoView == null) {
        break missingId;
      }
      PurchaseConfirmMemoBinding layoutPurchaseConfirmEtcMemo = PurchaseConfirmMemoBinding.bind(layoutPurchaseConfirmEtcMemoView);
      id = R.id.layoutPurchaseConfirmEtcNotice;
      View layoutPurchaseConfirmEtcNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseConfirmEtcNoticeView == null) {
        break missingId;
      }
      PurchaseConfirmNoticeBinding layoutPurchaseConfirmEtcNotice = PurchaseConfirmNoticeBinding.bind(layoutPurchaseConfirmEtcNoticeView);
      id = R.id.layoutPurchaseConfirmMemo;
      View layoutPurchaseConfirmMemoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseConfirmMemoView == null) {
        break missingId;
      }
      PurchaseConfirmMemoBinding layoutPurchaseConfirmMemo = PurchaseConfirmMemoBinding.bind(layoutPurchaseConfirmMemoView);
      id = R.id.layoutPurchaseConfirmNotice;
      View layoutPurchaseConfirmNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseConfirmNoticeView == null) {
        break missingId;
      }
      PurchaseConfirmNoticeBinding layoutPurchaseConfirmNotice = PurchaseConfirmNoticeBinding.bind(layoutPurchaseConfirmNoticeView);
      id = R.id.layoutPurchaseConfirmFooter;
      View layoutPurchaseConfirmFooterView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseConfirmFooterView == null) {
        break missingId;
      }
      PurchaseConfirmFooterBinding layoutPurchaseConfirmFooter = PurchaseConfirmFooterBinding.bind(layoutPurchaseConfirmFooterView);
      return new FragmentPurchaseConfirmBinding((LinearLayout) rootView, layoutPurchaseConfirmHeader, layoutPurchaseConfirmContent, layoutPurchaseConfirmEtc, layoutPurchaseConfirmEtcMemo, layoutPurchaseConfirmEtcNotice, layoutPurchaseConfirmMemo, layoutPurchaseConfirmNotice, layoutPurchaseConfirmFooter);
    }
    // Example: if the header is found but layoutPurchaseConfirmContent is not, id still holds
    // R.id.layoutPurchaseConfirmContent, and the message ends with its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
