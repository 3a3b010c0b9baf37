/*
 * Binds the join_notice_item LinearLayout to its single TextView, tvItemJoinNoticeContent. The
 * inflate overloads create the layout and pass the root to bind, which either wraps it or throws
 * naming the missing id.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.join_notice_item: the views that its users read. */
public final class JoinNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemJoinNoticeContent;

  private JoinNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemJoinNoticeContent) {
    this.rootView = rootView;
    this.tvItemJoinNoticeContent = tvItemJoinNoticeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout parameters of parent are used during inflation; attaching is done below on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.join_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one child, the labeled block holds a single check; the break path reports
      // tvItemJoinNoticeContent when it is absent.
      id = R.id.tvItemJoinNoticeContent;
      TextView tvItemJoinNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemJoinNoticeContent == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new JoinNoticeItemBinding((LinearLayout) rootView, tvItemJoinNoticeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
