/*
 * Full-screen dialog showing one PlanInfo2 record: its id as the header, its name and code as
 * optional text lines, and an image that Picasso loads from the category string. The record
 * travels through the fragment arguments: the builder stores it under "data" and onCreate reads it
 * back before the view exists. When category is blank the photo view is collapsed. Otherwise a
 * Picasso target works out a size, scales the bitmap on a worker thread and posts the result to
 * the main thread, which sets the view's height and bitmap.
 */
package app.dialog;

import app.plan.PlanInfo2;
import app.ui.StringUtil;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.core.monkeysphone.R;

public class ReceiptImageFragment extends BaseDialog {

    /**
     * Read in onCreate and dereferenced in onViewCreated, so the fragment must carry a "data"
     * argument, as the builder provides.
     */
    PlanInfo2 receiptData;
    PhotoView photoView;

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiptData = StringUtil.getParcelableArg(getArguments(), "data", PlanInfo2.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receipt_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Find close button and set its image
        ImageView closeBtn = getView().findViewById(R.id.closeButton);
        closeBtn.setImageResource(R.drawable.close_btn_01);
        closeBtn.setOnClickListener(this::onCloseClick);

        // INVISIBLE keeps header2 in the layout, so it can still anchor the header text's LEFT_OF
        // rule below.
        TextView temp = getView().findViewById(R.id.header2);
        temp.setVisibility(View.INVISIBLE);
        ((View)temp.getParent()).setBackgroundResource(R.drawable.btn_blue_02);
        TextView headerText = getView().findViewById(R.id.header3);
        headerText.setText(receiptData.getId());
        photoView = getView().findViewById(R.id.photoView);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        param.addRule(RelativeLayout.LEFT_OF, R.id.header2);
        param.leftMargin = getResources().getDimensionPixelSize(R.dimen.base_item_height);
        headerText.setLayoutParams(param);
        RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParam.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.base_item_height);
        closeBtn.setLayoutParams(buttonParam);

        TextView nameText = getView().findViewById(R.id.nameText);
        TextView codeText = getView().findViewById(R.id.codeText);
        nameText.setText(receiptData.getName());
        codeText.setText(receiptData.getCode());
        // A blank name or code hides its line entirely instead of leaving an empty row.
        nameText.setVisibility(StringUtil.isBlank(receiptData.getName()) ? View.GONE : View.VISIBLE);
        codeText.setVisibility(StringUtil.isBlank(receiptData.getCode()) ? View.GONE : View.VISIBLE);

        if (!StringUtil.isBlank(receiptData.getCategory())) {
            WindowManager wm = requireActivity().getWindow().getWindowManager();
            int screenW = StringUtil.getScreenWidth(wm);
            // Available width is the screen width minus two margins and two paddings. For example,
            // a 1080 px screen with a 16 px margin and 48 px padding gives 1080 - 32 - 96 = 952.
            int marginW = getResources().getDimensionPixelSize(R.dimen.my_plan_row_holder_margin) * 2;
            int paddingW = getResources().getDimensionPixelSize(R.dimen.base_item_height) * 2;
            final int constraintW = screenW - marginW - paddingW;
            // The loaded bitmap is scaled on a worker thread, then shown on the main thread.
            Target loadingTarget = new Target() {

                // Runs on the main thread: the width fills the parent and the height is the scaled
                // height.
                private void showScaled(int[] values, Bitmap bitmap) {
                    LinearLayout.LayoutParams finalParam = new LinearLayout.LayoutParams(-1, values[1]);
                    photoView.setLayoutParams(finalParam);
                    photoView.setImageBitmap(bitmap);
                }

                // Runs on the worker thread, so the bitmap scaling stays off the UI thread; only
                // the view update is posted to the main looper.
                private void scaleAndPost(Bitmap bitmap, int[] values) {
                    Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, values[0], values[1], true);
                    new Handler(Looper.getMainLooper()).post(() -> showScaled(values, bitmapScaled));
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Sizes start as the bitmap's own. A width over constraintW is scaled down to
                    // it.
                    int[] finalValues = new int[] { bitmap.getWidth(), bitmap.getHeight() };
                    if (bitmap.getWidth() > constraintW) {
                        finalValues = StringUtil.scaleToWidth(getContext(), bitmap.getWidth(), bitmap.getHeight(), constraintW);
                    }
                    // A height over 4000 overrides any width scaling: height and width are passed
                    // swapped into scaleToWidth with a target of 3379, and the result is swapped
                    // back. For example, a 900x5000 bitmap ends with a height of 3379 and a width
                    // scaled to match.
                    if (bitmap.getHeight() > 4000) {
                        // If the origin height is too big, constrain the height instead.
                        finalValues = StringUtil.scaleToWidth(getContext(), bitmap.getHeight(), bitmap.getWidth(), 3379);
                        // Swap the values back to width and height
                        int temp_width = finalValues[0];
                        finalValues[0] = finalValues[1];
                        finalValues[1] = temp_width;
                    }
                    final int[] finalValuesFinal = finalValues;
                    new Thread(() -> {
                        scaleAndPost(bitmap, finalValuesFinal);
                    }).start();
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    e.printStackTrace();
                    photoView.setImageDrawable(errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // Storing the target in the view tag keeps a strong reference to it. Picasso holds
            // targets weakly, so an otherwise unreferenced anonymous target could be collected
            // before the load finishes.
            photoView.setTag(loadingTarget);
            // A height of 0 in resize lets Picasso derive the height from the aspect ratio.
            Picasso.get().load(receiptData.getCategory()).resize(constraintW, 0).placeholder(R.drawable.place_holder).error(R.drawable.img_load_error).into((Target)photoView.getTag());
        } else {
            showImage(null);
        }
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * At full width, sizes the photo view to the bitmap's height with vertical margins; for null,
     * collapses it to 0x0 and hides it.
     */
    protected void showImage(Bitmap bitmap) {
        LinearLayout.LayoutParams param = null;
        if (bitmap == null) {
            param = new LinearLayout.LayoutParams(0, 0);
        } else {
            param = new LinearLayout.LayoutParams(-1, bitmap.getHeight());
        }
        param.topMargin = param.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.base_item_margin);
        photoView.setLayoutParams(param);
        photoView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    public static class ReceiptImageFragmentBuilder {
        PlanInfo2 data;

        public ReceiptImageFragmentBuilder(PlanInfo2 data) {
            this.data = data;
        }

        /**
         * The record goes into the arguments Bundle, so it is restored with the fragment after
         * recreation.
         */
        public ReceiptImageFragment build() {
            Bundle args = new Bundle();
            args.putParcelable("data", data);
            ReceiptImageFragment dlg = new ReceiptImageFragment();
            dlg.setArguments(args);

            return dlg;
        }
    }
}
