/*
 * Shows a list of PlanInfo2 rows in which at most one row is expanded at a time. The expanded row
 * reveals its detail area and an image fetched from the item's category URL. selectedPosition
 * records the expanded row, and item clicks toggle it. Binding the expanded row either reuses a
 * bitmap from bitmapCache or starts a load through ImageLoadLayoutListener and ImageLoadTarget,
 * which fill the cache. Binding a collapsed row recycles its cached bitmap to free memory.
 */
package app.core.monkeysphone;

import analytics.Analytics;
import app.dialog.AlertDialogs;
import app.plan.PlanInfo2;
import app.ui.StringUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList items = new ArrayList();
    /**
     * -1 means no row is expanded; any other value is an index into items.
     */
    int selectedPosition = -1;
    /**
     * Maps image URL to decoded Bitmap; ImageLoadTarget fills it and bindViewHolder removes
     * entries.
     */
    HashMap bitmapCache = new HashMap();
    HashMap layoutCache = new HashMap();
    boolean showDetail = true;
    /**
     * Read only in onCreateViewHolder, so a change affects only holders created after it.
     */
    boolean openOnTouch = false;
    boolean shareEnabled = false;
    String shareTitle = null;

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    private boolean isSelectedPosition(int position) {
        return this.selectedPosition == position;
    }

    /**
     * Reports whether the currently expanded row uses this same URL, so its bitmap is not recycled
     * while still on screen. For example, if rows 2 and 4 share a URL and row 4 is expanded,
     * binding row 2 keeps the bitmap.
     */
    private boolean isShownByExpandedRow(String imageUrl) {
        return this.selectedPosition >= 0 && this.selectedPosition < this.items.size() &&
            imageUrl.equals(((PlanInfo2) this.items.get(this.selectedPosition)).getCategory());
    }

    /**
     * Sizes the image view for an already-cached bitmap. The width is MATCH_PARENT (-1). If the
     * view's measured width equals the bitmap width, the height is WRAP_CONTENT (-2); otherwise
     * the height comes from index 1 of StringUtil.getScaledSize, and the view is centred with
     * gravity 17 (CENTER).
     */
    private void applyBitmapLayout(PhotoViewHolder holder, Bitmap bitmap) {
        int preferredWidth = holder.photoView.getWidth();
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (preferredWidth != originalWidth) {
            int[] newDimensions = StringUtil.getScaledSize(this.context, originalWidth, originalHeight, preferredWidth);
            params = new LinearLayout.LayoutParams(-1, newDimensions[1]);
            params.gravity = 17;
        }

        holder.photoView.setLayoutParams(params);
    }

    /**
     * Hides the view first. An empty URL or an already-cached URL needs no download, so the row is
     * just rebound and the cached-bitmap path of bindViewHolder takes over.
     */
    private void loadImage(String imageUrl, ImageView imageView, int position) {
        imageView.setVisibility(8);

        if (StringUtil.isEmpty(imageUrl)) {
            notifyItemChanged(position);
            return;
        }

        if (this.bitmapCache.containsKey(imageUrl)) {
            notifyItemChanged(position);
            return;
        }

        imageView.setVisibility(0);
        // The load is deferred until layout so the listener can read the view's real width.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLoadLayoutListener(this, imageView, imageUrl));
    }

    /**
     * Binds one row: the title comes from getId, the description from getFormattedDate, and the
     * two labels from getName and getCode, each hidden when empty.
     */
    public void bindViewHolder(PhotoViewHolder holder, int position) {
        PlanInfo2 item = (PlanInfo2) this.items.get(position);
        holder.titleView.setText(item.getId());
        holder.description.setText(item.getFormattedDate());
        holder.firstLabel.setText(item.getName());
        holder.secondLabel.setText(item.getCode());
        holder.firstLabel.setVisibility(StringUtil.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);
        holder.secondLabel.setVisibility(StringUtil.isEmpty(item.getCode()) ? View.GONE : View.VISIBLE);
        holder.description.setVisibility(this.showDetail ? View.VISIBLE : View.GONE);
        holder.setExpanded(isSelectedPosition(position));

        String imageUrl = item.getCategory();
        // Holders are recycled, so the previous row's image, visibility and size are cleared
        // before deciding again.
        holder.photoView.setImageBitmap(null);
        holder.photoView.setVisibility(View.GONE);
        holder.photoView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));

        // The image path runs only for the expanded row with a non-empty URL. If the cache holds a
        // null for that URL, the row shows no image.
        if (isSelectedPosition(position) && !StringUtil.isEmpty(imageUrl) &&
            (!this.bitmapCache.containsKey(imageUrl) || this.bitmapCache.get(imageUrl) != null)) {
            if (this.bitmapCache.containsKey(imageUrl)) {
                Bitmap bitmap = (Bitmap) this.bitmapCache.get(imageUrl);
                holder.photoView.setVisibility(View.VISIBLE);
                holder.photoView.setImageBitmap(bitmap);

                // A null tag means no ImageLoadTarget has measured this view, so the layout is
                // computed after the view is laid out. Otherwise the tag holds the LayoutParams
                // that ImageLoadTarget stored.
                if (holder.photoView.getTag() == null) {
                    holder.photoView.post(() -> applyBitmapLayout(holder, bitmap));
                } else {
                    holder.photoView.setLayoutParams((LinearLayout.LayoutParams) holder.photoView.getTag());
                }
            } else {
                loadImage(imageUrl, holder.photoView, position);
            }
        } else if (!StringUtil.isEmpty(imageUrl) && this.bitmapCache.containsKey(imageUrl) &&
                   this.bitmapCache.get(imageUrl) != null && !isShownByExpandedRow(imageUrl)) {
            ((Bitmap) this.bitmapCache.get(imageUrl)).recycle();
            this.bitmapCache.remove(imageUrl);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup view, int viewHolder) {
        // The item list reference is handed to each holder as it is created.
        final PhotoViewHolder holder = new PhotoViewHolder(View.inflate(this.context, R.layout.row_photo_detail, null), this.items);
        if (this.openOnTouch) {
            holder.photoView.setZoomable(false);
            holder.photoView.setOnTouchListener(new View.OnTouchListener() {
                @Override // android.view.View.OnTouchListener
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Action 1 is ACTION_UP; it opens an item dialog with the item's id and
                    // category URL. This requires the adapter's context to be a FragmentActivity.
                    if (motionEvent.getAction() == 1) {
                        PlanInfo2 item = (PlanInfo2) ImageListAdapter.this.items.get(holder.getBindingAdapterPosition());
                        new AlertDialogs.ItemListDialogBuilder(item.getId(), item.getCategory()).build().show(((FragmentActivity) ImageListAdapter.this.context).getSupportFragmentManager(), AlertDialogs.class.getSimpleName());
                    }
                    // Returning true consumes every touch on the photo, including moves and downs.
                    return true;
                }
            });
        }
        holder.photoView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles expansion and rebinds both the new and the old rows. For example, with
                // row 2 expanded, tapping row 5 sets selectedPosition to 5 and rebinds rows 5 and
                // 2. Tapping row 5 again sets it to -1.
                int oldPosition = ImageListAdapter.this.selectedPosition;
                int newPosition = holder.getBindingAdapterPosition();
                boolean z = !ImageListAdapter.this.isSelectedPosition(newPosition);
                if (z) {
                    ImageListAdapter.this.selectedPosition = newPosition;
                } else {
                    ImageListAdapter.this.selectedPosition = -1;
                }
                ImageListAdapter.this.notifyItemChanged(newPosition);
                // An analytics event is logged only on expanding. The event is built from
                // shareTitle, a fixed separator and the item id.
                if (z && ImageListAdapter.this.shareEnabled && !StringUtil.isEmpty(ImageListAdapter.this.shareTitle)) {
                    Analytics.logEvent(ImageListAdapter.this.context, ImageListAdapter.this.shareTitle + " 클릭 : " + ((PlanInfo2) ImageListAdapter.this.items.get(newPosition)).getId());
                }
                ImageListAdapter.this.notifyItemChanged(oldPosition);
            }
        });
        // Layer type 1 is LAYER_TYPE_SOFTWARE, applied to the parent view only when it is not
        // already set.
        if (view.getLayerType() != 1) {
            view.setLayerType(1, null);
        }
        return holder;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through. It resets the
     * selection and clears both maps without recycling bitmaps. It does not notify the adapter.
     */
    public void setItems(ArrayList arrayList) {
        this.items = arrayList;
        this.selectedPosition = -1;
        this.bitmapCache.clear();
        this.layoutCache.clear();
    }

    public void setShare(boolean z, String str) {
        this.shareEnabled = z;
        this.shareTitle = str;
    }

    public void setShowDetail(boolean z) {
        this.showDetail = z;
    }

    public void setOpenOnTouch(boolean z) {
        this.openOnTouch = z;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((PhotoViewHolder) viewHolder, i);
    }
}
