/*
 * Builds the dialog's whole view in code from its arguments Bundle: an optional row of carrier
 * logos and the title, a vertical list of images that Picasso loads inside a scroll view taking
 * the remaining height, and a close text. ItemListDialogBuilder fills that Bundle under the ARG_
 * keys both sides share. After layout the scroll jumps to the requested start image.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.carrier.Carrier;
import app.ui.StringUtil;

/**
 * Image list dialogs: a title, beside the carriers' logos when they are enabled, over the images
 * that the server names by URL, scrolled to the start image, with a close button.
 */
public class AlertDialogs extends BaseDialog {
    /**
     * Bundle keys written by ItemListDialogBuilder.build and read back in onCreateView; the two
     * sides must use the same names.
     */
    static final String ARG_TITLE = "title";
    static final String ARG_URLS = "urls";
    static final String ARG_START = "start";
    static final String ARG_TELECOM = "telecom";
    static final String ARG_SUB_TELECOM = "subTelecom";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(requireContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(32, 24, 32, 24);
        // Telecom's logo comes before the sub-telecom's; a key missing from the Bundle, as when
        // carriers are disabled, reads as null and adds nothing.
        for (String key : new String[] {ARG_TELECOM, ARG_SUB_TELECOM}) {
            Carrier carrier = (Carrier) args.getSerializable(key);
            if (carrier != null) {
                ImageView logo = new ImageView(requireContext());
                logo.setImageResource(carrier.getIconResId());
                logo.setPadding(0, 0, 16, 0);
                header.addView(logo);
            }
        }
        TextView title = new TextView(requireContext());
        title.setText(args.getString(ARG_TITLE));
        title.setTextColor(Color.BLACK);
        header.addView(title);
        root.addView(header);

        ScrollView scroll = new ScrollView(requireContext());
        LinearLayout images = new LinearLayout(requireContext());
        images.setOrientation(LinearLayout.VERTICAL);
        for (String url : args.getStringArrayList(ARG_URLS)) {
            ImageView image = new ImageView(requireContext());
            image.setAdjustViewBounds(true);
            images.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An image view is added even for an empty URL, so child positions stay equal to URL
            // indexes, which the start scroll relies on.
            if (!StringUtil.isEmpty(url)) {
                Picasso.get().load(StringUtil.toImageUrl(requireContext(), url)).into(image);
            }
        }
        scroll.addView(images);
        // Height 0 with weight 1 lets the scroll take whatever the header and close button leave.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView close = new TextView(requireContext());
        close.setText("닫기");
        close.setGravity(Gravity.CENTER);
        close.setPadding(32, 24, 32, 24);
        close.setOnClickListener(v -> dismiss());
        root.addView(close);

        int start = args.getInt(ARG_START);
        // Posted so it runs after the views are laid out and getTop holds a real offset. Index 0
        // is already at the top, and an index at or past the image count is ignored; with three
        // URLs and start 2 it scrolls to the third image.
        scroll.post(() -> {
            if (start > 0 && start < images.getChildCount()) {
                scroll.scrollTo(0, images.getChildAt(start).getTop());
            }
        });
        return root;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** The image list dialog that the builder makes. */
    public static class ItemListDialog extends AlertDialogs {
    }

    /** Builds an image list dialog from a title and one image URL or a list of them. */
    public static class ItemListDialogBuilder {
        private final String title;
        private final ArrayList<String> urls;
        private boolean cancelable = true;
        private int startIndex;
        private boolean carrierEnabled;
        private Carrier telecom;
        private Carrier subTelecom;

        /**
         * Wraps the single URL in a one-entry list and defers to the list constructor.
         */
        public ItemListDialogBuilder(String title, String url) {
            this(title, Collections.singletonList(url));
        }

        public ItemListDialogBuilder(String title, List<String> urls) {
            this.title = title;
            // Copied, so later changes to the caller's list do not reach the dialog; null gives an
            // empty list and a dialog with no images.
            this.urls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        }

        public ItemListDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ItemListDialogBuilder setStartIndex(int index) {
            this.startIndex = index;
            return this;
        }

        /**
         * Same as setStartIndex.
         */
        public ItemListDialogBuilder setStartPosition(int position) {
            return setStartIndex(position);
        }

        /** Whether the carriers set here are shown beside the title. */
        public ItemListDialogBuilder setCarrierEnabled(boolean enabled) {
            this.carrierEnabled = enabled;
            return this;
        }

        public ItemListDialogBuilder setTelecom(Carrier telecom) {
            this.telecom = telecom;
            return this;
        }

        public ItemListDialogBuilder setSubTelecom(Carrier subTelecom) {
            this.subTelecom = subTelecom;
            return this;
        }

        public ItemListDialog build() {
            ItemListDialog dialog = new ItemListDialog();
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            args.putStringArrayList(ARG_URLS, urls);
            args.putInt(ARG_START, startIndex);
            // Carriers are stored only when enabled, so setTelecom alone shows no logo;
            // putSerializable needs Carrier to be Serializable.
            if (carrierEnabled) {
                args.putSerializable(ARG_TELECOM, telecom);
                args.putSerializable(ARG_SUB_TELECOM, subTelecom);
            }
            dialog.setArguments(args);
            // Applied to the fragment itself; true by default, so back and outside taps can close
            // it.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
