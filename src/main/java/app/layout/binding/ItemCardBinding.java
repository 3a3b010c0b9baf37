/*
 * Wraps one inflated item_card view, whose root is a ConstraintLayout, and caches its image and
 * text children. inflate is the only way to build one. The constructor looks up each child with
 * findViewById and stores whatever that call returns.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of item_card.xml, one card of a card list. */
public final class ItemCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clCardListItemContainer;
    public final ImageView ivCardImage;
    public final ImageView ivBookmark;
    public final TextView tvCardName;
    public final TextView tvContent;
    public final TextView tvLabel;
    public final TextView tvDiscount;
    public final TextView tvPromotion;

    private ItemCardBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        // Refers to the same object as rootView; both fields hold the cast root.
        clCardListItemContainer = (ConstraintLayout) rootView;
        ivCardImage = rootView.findViewById(R.id.iv_card_image);
        ivBookmark = rootView.findViewById(R.id.iv_bookmark);
        tvCardName = rootView.findViewById(R.id.tv_card_name);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvLabel = rootView.findViewById(R.id.tv_label);
        tvDiscount = rootView.findViewById(R.id.tv_discount);
        tvPromotion = rootView.findViewById(R.id.tv_promotion);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card, parent, false);
        // A true attachToParent needs a non-null parent. Inflating with false first keeps root as
        // the card itself, which the constructor casts and searches.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCardBinding(root);
    }
}
