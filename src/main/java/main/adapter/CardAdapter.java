/*
 * Feeds banner entries to a RecyclerView as a seemingly endless strip, reducing each position
 * modulo the real data size to pick an entry. Each item view loads its image with Glide and tints
 * its background from the entry's colour string. Touches and clicks are forwarded to the two
 * callbacks given at construction, and the activity is passed into each ViewHolder so that loading
 * is skipped once the activity is destroyed.
 */
package main.adapter;

import app.plan.BannerData;

import app.core.monkeysphone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 이미지 목록을 끝없이 반복해 보여주는 RecyclerView Adapter
 */
public final class CardAdapter extends RecyclerView.Adapter
{
    private final Activity       activity;
    private final List<BannerData> dataList;
    private final Function1<Integer, Unit> onItemClick;
    private final Function1<Integer, Unit> onItemTouch;
    /**
     * Real number of entries, unlike getItemCount, which reports Integer.MAX_VALUE for any
     * non-empty list.
     */
    public final int count()
    {
        return this.dataList.size();
    }
    public static final class ViewHolder extends RecyclerView.ViewHolder{
        private final Activity    activity;
        private final ImageView imageView;

        public ViewHolder(Activity activity, View itemView)
        {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.activity = activity;
            View view = itemView.findViewById(R.id.iv);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.imageView = (ImageView) view;
        }

        public final void bind(BannerData data)
        {
            Intrinsics.checkNotNullParameter(data, "data");
            // activity must be non-null: if it is null, destroyed stays null and checkNotNull
            // throws.
            Activity act2 = this.activity;
            Boolean    destroyed= null ;
            if (act2 != null) {
                destroyed = act2.isDestroyed();
            }
            Intrinsics.checkNotNull(destroyed);
                if (!destroyed && !this.activity.isDestroyed()) {
                RequestBuilder<Drawable> request = Glide.with(this.imageView.getContext()).load(data.getImage());

                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk,
                // so a repeated entry reloads from cache.
                request.diskCacheStrategy(DiskCacheStrategy.ALL).into(this.imageView);

                // A colour string that Color.parseColor cannot read, or a missing background,
                // lands in the catch. The catch clears any tint so a reused holder does not keep
                // the previous entry's colour.
                try {
                    this.imageView.getBackground().setTint(Color.parseColor(data.getBackgroundColor()));
                } catch (Exception e) {
                    if (this.imageView.getBackground() != null) {
                        this.imageView.getBackground().setTintList(null);
                    }
                }
            }

        }


    }
    // 끝없이 순환하도록 최대 개수를 반환하고, 위치는 데이터 크기로 나눈 나머지로 사용함
    @Override
    public int getItemCount()
    {
        return this.dataList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public CardAdapter(Activity activity, List<BannerData> dataList, Function1<Integer, Unit> onItemClick,Function1<Integer, Unit> onItemTouch)
    {
        super();
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onItemTouch, "onItemTouch");
        this.activity    =   activity;
        this.dataList    =   dataList;
        this.onItemClick =   onItemClick;
        this.onItemTouch =   onItemTouch;
    }

    public void bindItem(
    ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Maps the virtual position onto a real entry; for example, with 3 entries, position 7
        // gives index 1. dataList is non-empty here because getItemCount reports 0 for an empty
        // list.
        holder.bind(dataList.get(position % dataList.size()));
    }

    @Override
    public ViewHolder onCreateViewHolder(
    ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_main_flipper, parent, false);
        Intrinsics.checkNotNull(itemView);
        CardAdapter.ViewHolder holder = new ViewHolder(this.activity, itemView);
        // Forwards the MotionEvent action code and returns false, so the event is not consumed and
        // the click listener below still fires.
        itemView.setOnTouchListener( (view, event)->{

           onItemTouch.invoke( event.getAction());
           return false;

       });

       itemView.setOnClickListener( view ->{
           // Reads the position at click time, because the holder is reused for other positions,
           // and reduces it to a data index.
           onItemClick.invoke( holder.getBindingAdapterPosition() % dataList.size());
       });




        return  holder;
    }
    @Override
    public void onBindViewHolder(
    final RecyclerView.ViewHolder holder, int position)
    {
        bindItem((CardAdapter.ViewHolder)holder, position);
    }
}
