/*
 * Binds the support-price-change screen's layout, giving typed fields for its header views and the
 * FrameLayout that holds the screen's fragment. The private constructor resolves each field by ID
 * through require, so bind either returns a binding whose every field is non-null or throws.
 * inflate creates the tree and passes it to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import app.core.monkeysphone.R;

/** Views of activity_support_price_change.xml: the header (back, title, by-criteria link, reload) and the fragment container. */
public final class ActivitySupportPriceChangeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;
    public final ImageView ivMidaNoChangePrev;
    public final Group groupMidaNoChangePrev;
    public final TextView tvMidaNoChangeNavigateToGijun;
    public final ImageView ivMidaNoChangeMonkey;
    public final FrameLayout container;

    private ActivitySupportPriceChangeBinding(View rootView) {
        // The cast expects a ConstraintLayout root; any other root type fails here with
        // ClassCastException before any lookup.
        this.rootView = (ConstraintLayout) rootView;
        title = require(rootView, R.id.title);
        ivMidaNoChangePrev = require(rootView, R.id.ivMidaNoChangePrev);
        // A ConstraintLayout Group is found by ID like any view; it sets the visibility of the
        // views it references rather than containing them.
        groupMidaNoChangePrev = require(rootView, R.id.groupMidaNoChangePrev);
        tvMidaNoChangeNavigateToGijun = require(rootView, R.id.tvMidaNoChangeNavigateToGijun);
        ivMidaNoChangeMonkey = require(rootView, R.id.ivMidaNoChangeMonkey);
        container = require(rootView, R.id.container);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySupportPriceChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached and adding the root afterwards keeps the returned root the layout's own
     * view, whatever parent the caller passes.
     */
    public static ActivitySupportPriceChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_support_price_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySupportPriceChangeBinding bind(View rootView) {
        return new ActivitySupportPriceChangeBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View rootView, int id) {
        // findViewById searches the root and all its descendants, so an ID nested anywhere in the
        // layout resolves; a missing one throws with its resource name.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
