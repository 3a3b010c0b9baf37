package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of faq_item.xml. */
public final class FaqItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContent;

    private FaqItemBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        tvContent = require(rootView, R.id.tv_content);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FaqItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FaqItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.faq_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FaqItemBinding bind(View rootView) {
        return new FaqItemBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
