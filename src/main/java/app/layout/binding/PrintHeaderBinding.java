/*
 * Holds the views of print_header: a LinearLayout root, four ConstraintLayouts, two ImageViews and
 * three TextViews, all resolved once. inflate produces the tree and passes it to bind. bind looks
 * up the nine children in field order and returns the binding when all exist; otherwise it throws
 * with the resource name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.monkeysphone.R;

/** Binding of R.layout.print_header: the views that its users read. */
public final class PrintHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this is a child found by id, not rootView: the lookup skips the root, and
   * the root here is a LinearLayout rather than a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clNewPrintHeaderRoot;

  /**
   * Like the other three ConstraintLayout fields, only the container is exposed; views inside it
   * that have no field of their own are not held by this binding.
   */
  @NonNull
  public final ConstraintLayout clNewPrintHeaderGongsiType;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderJoinDate;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderJoinType;

  /**
   * Both image views are required: if the layout lacks ivNewPrintHeaderSubLogo, bind throws even
   * though ivNewPrintHeaderLogo was found.
   */
  @NonNull
  public final ImageView ivNewPrintHeaderLogo;

  @NonNull
  public final ImageView ivNewPrintHeaderSubLogo;

  @NonNull
  public final TextView tvNewPrintHeaderTitle;

  @NonNull
  public final TextView tvNewPrintHeaderPage;

  @NonNull
  public final TextView tvNewPrintHeaderPrintDate;

  /**
   * Private; parameter order mirrors field order, and bind passes its locals in the same order.
   */
  private PrintHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clNewPrintHeaderRoot, @NonNull ConstraintLayout clNewPrintHeaderGongsiType, @NonNull ConstraintLayout clNewPrintHeaderJoinDate, @NonNull ConstraintLayout clNewPrintHeaderJoinType, @NonNull ImageView ivNewPrintHeaderLogo, @NonNull ImageView ivNewPrintHeaderSubLogo, @NonNull TextView tvNewPrintHeaderTitle, @NonNull TextView tvNewPrintHeaderPage, @NonNull TextView tvNewPrintHeaderPrintDate) {
    this.rootView = rootView;
    this.clNewPrintHeaderRoot = clNewPrintHeaderRoot;
    this.clNewPrintHeaderGongsiType = clNewPrintHeaderGongsiType;
    this.clNewPrintHeaderJoinDate = clNewPrintHeaderJoinDate;
    this.clNewPrintHeaderJoinType = clNewPrintHeaderJoinType;
    this.ivNewPrintHeaderLogo = ivNewPrintHeaderLogo;
    this.ivNewPrintHeaderSubLogo = ivNewPrintHeaderSubLogo;
    this.tvNewPrintHeaderTitle = tvNewPrintHeaderTitle;
    this.tvNewPrintHeaderPage = tvNewPrintHeaderPage;
    this.tvNewPrintHeaderPrintDate = tvNewPrintHeaderPrintDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout parameters and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.print_header, parent, false);
    // Adding the view here, after inflating with attachToRoot false, is what lets the method bind
    // the header's own root rather than a tree rooted at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four ConstraintLayouts are checked first, then the two ImageViews, then the three
      // TextViews; a header missing both its title and its page text reports the title.
      id = R.id.clNewPrintHeaderRoot;
      ConstraintLayout clNewPrintHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderRoot == null) {
        break missingId;
      }
      id = R.id.clNewPrintHeaderGongsiType;
      ConstraintLayout clNewPrintHeaderGongsiType = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderGongsiType == null) {
        break missingId;
      }
      id = R.id.clNewPrintHeaderJoinDate;
      ConstraintLayout clNewPrintHeaderJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderJoinDate == null) {
        break missingId;
      }
      id = R.id.clNewPrintHeaderJoinType;
      ConstraintLayout clNewPrintHeaderJoinType = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderJoinType == null) {
        break missingId;
      }
      id = R.id.ivNewPrintHeaderLogo;
      ImageView ivNewPrintHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderLogo == null) {
        break missingId;
      }
      id = R.id.ivNewPrintHeaderSubLogo;
      ImageView ivNewPrintHeaderSubLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderSubLogo == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderTitle;
      TextView tvNewPrintHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderTitle == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderPage;
      TextView tvNewPrintHeaderPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderPage == null) {
        break missingId;
      }
      id = R.id.tvNewPrintHeaderPrintDate;
      TextView tvNewPrintHeaderPrintDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderPrintDate == null) {
        break missingId;
      }
      // All nine lookups have passed; the root is cast to LinearLayout last, so a root of another
      // class fails here with ClassCastException.
      return new PrintHeaderBinding((LinearLayout) rootView, clNewPrintHeaderRoot, clNewPrintHeaderGongsiType, clNewPrintHeaderJoinDate, clNewPrintHeaderJoinType, ivNewPrintHeaderLogo, ivNewPrintHeaderSubLogo, tvNewPrintHeaderTitle, tvNewPrintHeaderPage, tvNewPrintHeaderPrintDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that handles a missing-view failure must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
