/*
 * Holds the views of one inflated photo row and switches its detail section between collapsed and
 * expanded. ImageListAdapter fills these fields during binding and calls setExpanded for each row.
 * The row starts collapsed because the detail container's parent is hidden in the constructor.
 */
package app.core.monkeysphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

class PhotoViewHolder extends RecyclerView.ViewHolder {
    TextView description;
    ImageView checkIcon;
    LinearLayout detailContainer;
    TextView firstLabel;
    TextView secondLabel;
    PhotoView photoView;
    TextView titleView;

    public PhotoViewHolder(View view, ArrayList list) {
        super(view);
        titleView = view.findViewById(R.id.item_text);
        firstLabel = view.findViewById(R.id.tv_1);
        secondLabel = view.findViewById(R.id.tv_2);
        photoView = view.findViewById(R.id.item_img);
        description = view.findViewById(R.id.porduct_detail);
        checkIcon = view.findViewById(R.id.item_check);
        detailContainer = view.findViewById(R.id.detail_container);

        titleView.requestFocus();
        // FIT_XY stretches the bitmap to the view's bounds, so the aspect ratio depends on the
        // LayoutParams the adapter chooses.
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        ((View) titleView.getParent()).setClickable(false);
        ((View) titleView.getParent()).setFocusable(false);
        ((View) titleView.getParent()).setFocusableInTouchMode(false);
        ((View) detailContainer.getParent()).setVisibility(8);
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. Collapsing hides only the parent, which also hides
     * the container. The check icon's selected state follows the expansion.
     */
    public void setExpanded(boolean selected) {
        if (selected) {
            ((View) detailContainer.getParent()).setVisibility(0);
            detailContainer.setVisibility(0);
            this.checkIcon.setSelected(true);
        } else {
            ((View) detailContainer.getParent()).setVisibility(8);
            this.checkIcon.setSelected(false);
        }
    }
}
