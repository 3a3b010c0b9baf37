/*
 * Gives callers typed access to twelve views of dialog_mida_no_notification, one of them a nested
 * MidaNoHeaderBinding built from a header view. Creation always ends in bind, whether it starts
 * from either inflate overload or a direct call. bind looks views up one at a time in declaration
 * order and turns the header view into its binding right after finding it. Everything goes to the
 * private constructor only when no view is missing. The first missing view halts the process and
 * raises a NullPointerException naming that view's resource.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.dialog_mida_no_notification: the views that its users read. */
public final class DialogMidaNoNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMidaNoNotificationClose;

  @NonNull
  public final ImageView ivMidaNoNotificaitonMonkey;

  @NonNull
  public final MidaNoHeaderBinding layoutMidaNoHeader;

  @NonNull
  public final TextView tvMidaNoNotificationTitle;

  @NonNull
  public final TextView tvMidaNoNotificationDate;

  @NonNull
  public final TextView tvMidaNoNotificationGreeting;

  @NonNull
  public final TextView tvMidaNoNotificationGuideNotice;

  @NonNull
  public final LinearLayout llMidaNoNotificationNormalGuideNotice;

  @NonNull
  public final TextView tvMidaNoNotificationNormalNotice;

  @NonNull
  public final TextView tvSupprtPriceNotificationImportantNotice;

  @NonNull
  public final RecyclerView rvMidaNoNotification;

  @NonNull
  public final TextView tvMidaNoNotificationLoadOrEmpty;

  /**
   * Called only from bind with views that were all found. The arguments are stored unchanged, in
   * field declaration order.
   */
  private DialogMidaNoNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMidaNoNotificationClose, @NonNull ImageView ivMidaNoNotificaitonMonkey, @NonNull MidaNoHeaderBinding layoutMidaNoHeader, @NonNull TextView tvMidaNoNotificationTitle, @NonNull TextView tvMidaNoNotificationDate, @NonNull TextView tvMidaNoNotificationGreeting, @NonNull TextView tvMidaNoNotificationGuideNotice, @NonNull LinearLayout llMidaNoNotificationNormalGuideNotice, @NonNull TextView tvMidaNoNotificationNormalNotice, @NonNull TextView tvSupprtPriceNotificationImportantNotice, @NonNull RecyclerView rvMidaNoNotification, @NonNull TextView tvMidaNoNotificationLoadOrEmpty) {
    this.rootView = rootView;
    this.ivMidaNoNotificationClose = ivMidaNoNotificationClose;
    this.ivMidaNoNotificaitonMonkey = ivMidaNoNotificaitonMonkey;
    this.layoutMidaNoHeader = layoutMidaNoHeader;
    this.tvMidaNoNotificationTitle = tvMidaNoNotificationTitle;
    this.tvMidaNoNotificationDate = tvMidaNoNotificationDate;
    this.tvMidaNoNotificationGreeting = tvMidaNoNotificationGreeting;
    this.tvMidaNoNotificationGuideNotice = tvMidaNoNotificationGuideNotice;
    this.llMidaNoNotificationNormalGuideNotice = llMidaNoNotificationNormalGuideNotice;
    this.tvMidaNoNotificationNormalNotice = tvMidaNoNotificationNormalNotice;
    this.tvSupprtPriceNotificationImportantNotice = tvSupprtPriceNotificationImportantNotice;
    this.rvMidaNoNotification = rvMidaNoNotification;
    this.tvMidaNoNotificationLoadOrEmpty = tvMidaNoNotificationLoadOrEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMidaNoNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attach gives the root no parent-generated layout params. The
    // root's layout attributes apply only after a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMidaNoNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attach stays false. The add happens
    // explicitly below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mida_no_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMidaNoNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A null result breaks out of the block with id unchanged,
    // so the message below names exactly the first missing view. For example, if only
    // rvMidaNoNotification is missing, the first ten lookups succeed and the eleventh breaks.
    // tvMidaNoNotificationLoadOrEmpty is then never searched for.
    missingId: {
      id = R.id.ivMidaNoNotificationClose;
      ImageView ivMidaNoNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMidaNoNotificationClose == null) {
        break missingId;
      }
      id = R.id.ivMidaNoNotificaitonMonkey;
      ImageView ivMidaNoNotificaitonMonkey = ViewBindings.findChildViewById(rootView, id);
      if (ivMidaNoNotificaitonMonkey == null) {
        break missingId;
      }
      id = R.id.layoutMidaNoHeader;
      // The header is fetched as a plain View and null-checked before MidaNoHeaderBinding.bind
      // sees it. A missing header ID is therefore reported with this method's message and ID.
      View layoutMidaNoHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMidaNoHeaderView == null) {
        break missingId;
      }
      // Built at once, ahead of the remaining nine lookups. If one of those fails, this header
      // binding is dropped with everything else.
      MidaNoHeaderBinding layoutMidaNoHeader = MidaNoHeaderBinding.bind(layoutMidaNoHeaderView);
      id = R.id.tvMidaNoNotificationTitle;
      TextView tvMidaNoNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoNotificationTitle == null) {
        break missingId;
      }
      id = R.id.tvMidaNoNotificationDate;
      TextView tvMidaNoNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoNotificationDate == null) {
        break missingId;
      }
      id = R.id.tvMidaNoNotificationGreeting;
      TextView tvMidaNoNotificationGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoNotificationGreeting == null) {
        break missingId;
      }
      id = R.id.tvMidaNoNotificationGuideNotice;
      TextView tvMidaNoNotificationGuideNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoNotificationGuideNotice == null) {
        break missingId;
      }
      id = R.id.llMidaNoNotificationNormalGuideNotice;
      LinearLayout llMidaNoNotificationNormalGuideNotice = ViewBindings.findChildViewById(rootView, id);
      if (llMidaNoNotificationNormalGuideNotice == null) {
        break missingId;
      }
      id = R.id.tvMidaNoNotificationNormalNotice;
      TextView tvMidaNoNotificationNormalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoNotificationNormalNotice == null) {
        break missingId;
      }
      id = R.id.tvSupprtPriceNotificationImportantNotice;
      TextView tvSupprtPriceNotificationImportantNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSupprtPriceNotificationImportantNotice == null) {
        break missingId;
      }
      id = R.id.rvMidaNoNotification;
      // Found here only as a view. Nothing in this binding sets its adapter or layout manager, so
      // that is left to callers.
      RecyclerView rvMidaNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvMidaNoNotification == null) {
        break missingId;
      }
      id = R.id.tvMidaNoNotificationLoadOrEmpty;
      TextView tvMidaNoNotificationLoadOrEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMidaNoNotificationLoadOrEmpty == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root. Any other root type throws ClassCastException after
      // every lookup has succeeded.
      return new DialogMidaNoNotificationBinding((LinearLayout) rootView, ivMidaNoNotificationClose, ivMidaNoNotificaitonMonkey, layoutMidaNoHeader, tvMidaNoNotificationTitle, tvMidaNoNotificationDate, tvMidaNoNotificationGreeting, tvMidaNoNotificationGuideNotice, llMidaNoNotificationNormalGuideNotice, tvMidaNoNotificationNormalNotice, tvSupprtPriceNotificationImportantNotice, rvMidaNoNotification, tvMidaNoNotificationLoadOrEmpty);
    }
    // Reached only by a break, so id is the failing lookup's ID. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
