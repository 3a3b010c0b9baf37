/*
 * Binds a fragment_preview tree rooted in a LinearLayout, exposing a close image, a confirm
 * button, join and status texts, a container, a list, a zoomable PhotoView and a ScrollView. The
 * inflate overloads build the tree and pass it to bind; bind checks the nine child ids in order,
 * from btnClose to scrollView, and builds the binding only when all are present. The first absent
 * id ends the search and is reported by name in a NullPointerException.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;

import app.core.monkeysphone.R;

/** Binding of R.layout.fragment_preview: the views that its users read. */
public final class FragmentBuilder implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, which throws ClassCastException for
   * any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as an ImageView, whereas btnConfirm is a Button; the layout must use these classes
   * or subclasses for the typed assignments in bind to succeed.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivJoin;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as ConstraintLayout, so the view under llContainer must be a ConstraintLayout or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final RecyclerView rvList;

  /**
   * PhotoView comes from the chrisbanes photoview library; bind treats it like any other required
   * child.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ScrollView scrollView;

  private FragmentBuilder(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull Button btnConfirm, @NonNull ImageView ivJoin, @NonNull TextView tvJoin, @NonNull TextView tvStatus, @NonNull ConstraintLayout llContainer, @NonNull RecyclerView rvList, @NonNull PhotoView photoView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.ivJoin = ivJoin;
    this.tvJoin = tvJoin;
    this.tvStatus = tvStatus;
    this.llContainer = llContainer;
    this.rvList = rvList;
    this.photoView = photoView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuilder inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuilder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only provides layout
    // params; attachToParent true adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuilder bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break keeps the failed one. Example: if the
    // first seven views are found and photoView is not, id is R.id.photoView and scrollView is
    // never looked up.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.ivJoin;
      ImageView ivJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivJoin == null) {
        break missingId;
      }
      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.llContainer;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      return new FragmentBuilder((LinearLayout) rootView, btnClose, btnConfirm, ivJoin, tvJoin, tvStatus, llContainer, rvList, photoView, scrollView);
    }
    // Only a break gets here; the message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
