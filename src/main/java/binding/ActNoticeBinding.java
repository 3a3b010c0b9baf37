/*
 * Binds the notice screen's layout. inflate builds the view tree and passes it to bind, the
 * constructor looks up the required recycler view by ID, and getRoot hands back the LinearLayout
 * root for setContentView or a parent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of act_notice.xml. */
public final class ActNoticeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private ActNoticeBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        recyclerView = require(rootView, R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and then added by hand, so the returned root is the
     * inflated view itself; attachToParent true with a null parent throws.
     */
    public static ActNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActNoticeBinding bind(View rootView) {
        return new ActNoticeBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View rootView, int id) {
        // Throws with the ID's resource name instead of returning null, so a layout without
        // recycler_view fails at bind time rather than on first use.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
