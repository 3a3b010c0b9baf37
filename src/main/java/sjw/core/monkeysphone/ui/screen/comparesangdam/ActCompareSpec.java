/*
 * Shows a side-by-side phone spec comparison with one slot per group of the base activity. Each
 * slot holds a ProductDetail3 selection plus a remembered spec-image index in selectedIndexes.
 * Slots are restored from intent extras in readIntentItem, which re-fetches a device from the
 * server when it has no images, and are redrawn by updateItem. Images and swatch highlights are
 * drawn by bindSlotContent. onCreate adds ten color swatches per slot, and a tap on one calls
 * selectSpecImage. A static reference to the live instance, set in onCreate and cleared in
 * onDestroy, serves as the Context for toasts, parsers and dialogs here and in the helper handler
 * classes.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.plan.DiscountType;
import app.plan.PlanSummary;
import app.plan.ProductDetail3;
import app.plan.ProductItem;

import app.carrier.Carrier;

import app.dialog.BaseDialog;

import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanResponse;

import app.print.SpecDialogFragment;

import app.ui.ProgressDialog;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import app.picker.ModelPickerDialog;

import app.core.monkeysphone.R;

public class ActCompareSpec extends CompareBaseActivity {

    /**
     * Holds null before onCreate runs and again after onDestroy, so anything read through the two
     * accessors outside that window gets null.
     */
    private static Activity currentActivity = null;

    /**
     * Package-private accessor used by the handler classes in this package; it returns the same
     * reference as getActivity.
     */
    static Activity peekActivity() {
        return currentActivity;
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    /**
     * Keys carry the slot position as a suffix, e.g. position 1 gives "speccompare1" and
     * "speccompare_color1". readIntentItem and getArguments use the same keys, so all three must
     * stay in sync.
     */
    public static Bundle buildSpecArgs(ProductDetail3 detail, int colorIndex, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("speccompare" + position, detail);
        bundle.putInt("speccompare_color" + position, colorIndex);
        return bundle;
    }

    /// 마지막으로 선택한 스펙 이미지 index
    int[] selectedIndexes;

    public ActCompareSpec(){
        // One entry per slot, sized from getGroupCount() when the activity is constructed; every
        // later access indexes it by slot position.
        selectedIndexes = new int[getGroupCount()];
    }

    /**
     * Called from a color swatch tap. It shows the image code and label of item imgIndex of the
     * slot's device. With no selection or an empty code, bindSlotContent receives two empty
     * strings, which clears the image and hides the label. The tapped index is still highlighted
     * and remembered either way.
     */
    private void selectSpecImage(int groupIndex, int imgIndex, View v) {
        ProductDetail3 info = (ProductDetail3) getSelection(groupIndex);

        String imageUrl = "";
        String itemInfo = "";
        if(info != null) {
            if (!StringUtil.isEmpty(info.getItems()[imgIndex].getCode())){
                imageUrl = info.getItems()[imgIndex].getCode();
                itemInfo = info.getItems()[imgIndex].getLabel();
            }

        }

        bindSlotContent(groupIndex, imgIndex, imageUrl, itemInfo);

        // Remembered so that updateItem, getArguments and the image dialog in SpecClickListener
        // reopen on this image.
        selectedIndexes[groupIndex] = imgIndex;
    }

    @Override public int getItemLayoutId() {
        return R.layout.fragment_compare_spec;
    }

    /**
     * Returns a spec dialog only when the slot has a device with a title; otherwise it shows a
     * toast and returns null.
     */
    @Override protected BaseDialog getItemFragment(int itemIndex) {
        ProductDetail3 details = (ProductDetail3) getSelection(itemIndex);
        if (details != null && !StringUtil.isEmpty(details.getTitle())) {
            return SpecDialogFragment.Companion.newInstance(null, null,
                    details.getPhoneNumber(), details.getTitle(), true);
        }

        ToastUtil.showToast(currentActivity, "단말기를 선택해주세요");
        return null;
    }

    /**
     * Starts from this activity's intent extras and adds per-slot entries that depend on the
     * target screen. For ActCompareTotal, a selected device gets a rebuilt plan summary when its
     * phone number is empty, no summary was passed in, the summary has no option info, or the
     * titles differ. For ActCompareDalmelin, fixed arguments are added for each slot.
     */
    @Override public Bundle buildArguments(String className) {
        Bundle args = getIntent().getExtras();

        // With no extras a fresh Bundle is used, so the method never returns null.
        if(args == null) {
            args = new Bundle();
        }

        for (int j = 0; j < getGroupCount(); j++) {
            ProductDetail3 item = (ProductDetail3) getSelection(j);
            if (className.equals(ActCompareTotal.class.getName())) {
                // Empty slots are skipped and add no entries.
                if (item == null) continue;

                PlanSummary info = StringUtil.getParcelableExtra(getIntent(), "phonecompare" + j, PlanSummary.class);
                // Example: a stored summary whose option title is "A" while the slot now holds a
                // device titled "B" fails the last check, so the summary is rebuilt from the
                // device.
                if (StringUtil.isEmpty(item.getPhoneNumber()) || info == null
                        || info.getOptionInfo() == null
                        || !(item.getTitle()).equals(info.getOptionInfo().getTitle())) {

                    // Builds a summary from the incoming one, then replaces its device and option
                    // info with the device selected in this slot.
                    PlanSummary sum = new PlanSummary(info);
                    // 단말기
                    ProductItem dIn = new ProductItem();
                    dIn.setPhone(item.getPhoneNumber());
                    sum.setDeviceInfo(dIn);
                    sum.getDeviceInfo().setTitle(item.getTitle());
                    sum.setOptionInfo(item);

                    // The image argument is the not-registered marker when the device has no
                    // items; otherwise it is the first item's code.
                    args.putAll(ActCompareTotal
                            .buildCompareArgs(this,
                                    sum,
                                    item.getItems() == null || item.getItems().length == 0
                                            ? "_spec_img_not_registered"
                                            : item.getItems()[0].getCode(),
                                    sum.isOnSale(),
                                    j));
                }
            } else if (className.equals(ActCompareDalmelin.class.getName())) {
                for (int i = 0; i < getGroupCount(); i++) {
                    args.putAll(ActCompareDalmelin
                            .buildArguments(null,
                                    null,
                                    null,
                                    DiscountType.GONGSI,
                                    24,
                                    j));
                }
            }
        }

        return args;
    }

    /**
     * Also resets the remembered image index to 0, so the next device in this slot starts on its
     * first image.
     */
    @Override protected void clearSelection(int position) {
        super.clearSelection(position);

        selectedIndexes[position] = 0;
    }

    /**
     * Redraws one slot from its selection: image and label, color swatches, model name and spec
     * summary, the eight plan fields and the 4G/5G fields. A null selection blanks each text
     * field.
     */
    @Override public void updateItem(int position) {
        ProductDetail3 info = (ProductDetail3) getSelection(position);

        View v = getGroups()[position];
        String imageUrl = "";
        String itemInfo = "";
        if (info != null && info.getItems() != null && info.getItems().length!=0){
            // 앱 종료 후 복귀 시 해당 세션에 이미지가 없을 경우
            if(selectedIndexes[position] >= info.getItems().length){selectedIndexes[position] = 0;}

            imageUrl = info.getItems()[selectedIndexes[position]].getCode();
            itemInfo = info.getItems()[selectedIndexes[position]].getLabel();
            bindSlotContent(position, selectedIndexes[position],imageUrl, itemInfo);
        }
        else {
            // No selection passes an empty URL, which clears the image. A device without items
            // passes the marker, which shows the placeholder drawable.
            bindSlotContent(position, 0, info==null? "" : "_spec_img_not_registered", "");
        }

        ViewGroup parent = v.findViewById(R.id.parent_spec_color_list);
        // With no selection the swatches keep their previous colors and visibility; the whole list
        // is hidden just below anyway.
        if(info != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                FrameLayout child = (FrameLayout) parent.getChildAt(i);
                // Swatch i takes the color of item i. An unparseable color, a missing items array
                // or an index past the array throws, and the catch hides that swatch. Positions 0
                // to 5 go INVISIBLE and keep their space, while 6 and above go GONE. E.g. a device
                // with 3 valid items shows swatches 0 to 2, leaves 3 to 5 as blank space and
                // removes 6 to 9.
                try {
                    ((ImageView) child.getChildAt(0)).setImageDrawable(new ColorDrawable(Color.parseColor(info.getItems()[i].getColor())));
                    child.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    child.getChildAt(0).setBackgroundColor(0);
                    child.setVisibility(i > 5 ? View.GONE : View.INVISIBLE);
                }
            }
        }
        // The list is hidden for no selection or for a device without a title.
        parent.setVisibility(info==null || StringUtil.isEmpty(info.getTitle())? View.GONE : View.VISIBLE);

        ((TextView) v.findViewById(R.id.txtModelName))
                .setText(info==null? "" : info.getTitle());
        ((TextView) v.findViewById(R.id.txtPhoneConf))
                .setText(""
                        + (info==null? "" : info.getSpecSummary())
                        + "\n출시일 : " + (info==null? "-" : info.getReleaseDate(true))
                        + "\nOS : "
                        + (info==null? "" : info.getOs()));

        TextView vCompareTelecomName = v.findViewById(R.id.txtCompareTelecomName);
        TextView vCompareMinDalmelin = v.findViewById(R.id.txtCompareMinDalmelin);
        TextView vCompareMinDalmelin2 = v.findViewById(R.id.txtCompareMinDalmelin2);
        TextView vCompareTerm = v.findViewById(R.id.txtCompareTerm);
        TextView vComparePatong = v.findViewById(R.id.txtComparePatong);
        TextView vCompareContracted = v.findViewById(R.id.txtCompareContracted);
        TextView vCompareMaintenance = v.findViewById(R.id.txtCompareMaintenance);
        TextView vCompareGift = v.findViewById(R.id.txtCompareGift);


        // Clearing every field keeps values from a previous device from staying visible.
        if (info == null) {
            vCompareTelecomName.setText("");
            vCompareMinDalmelin.setText("");
            vCompareMinDalmelin2.setText("");
            vCompareTerm.setText("");
            vComparePatong.setText("");
            vCompareContracted.setText("");
            vCompareMaintenance.setText("");
            vCompareGift.setText("");

        } else {
                vCompareTelecomName.setText(info.getTelecomName());
                vCompareMinDalmelin.setText(info.getMinDalmelin());
                vCompareMinDalmelin2.setText(info.getMinDalmelin2());
                vCompareTerm.setText(info.getTerm());
                vComparePatong.setText(info.getPatong());
                vCompareContracted.setText(info.getContracted());
                vCompareMaintenance.setText(info.getMaintenance());
                vCompareGift.setText(info.getGift());
            }

        // The eight plan fields auto-size uniformly from 55% of text_size_tiny up to its full
        // size, in 1px steps. E.g. a 20px dimension gives a range of 11 to 20px.
        TextView[] fieldAr = new TextView[] { vCompareTelecomName, vCompareMinDalmelin, vCompareMinDalmelin2,
                vCompareTerm, vComparePatong, vCompareContracted, vCompareMaintenance, vCompareGift };
        int maxTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_tiny);
        for (TextView fieldItem : fieldAr) {
            TextViewCompat
                    .setAutoSizeTextTypeUniformWithConfiguration(fieldItem,
                            (int) (maxTextSize * .55),
                            maxTextSize,
                            1, TypedValue.COMPLEX_UNIT_PX);
        }

        ((TextView) v.findViewById(R.id.txtDalmelin4g))
                .setText(info==null? "" : info.getDalmelin4g());
        ((TextView) v.findViewById(R.id.txtDalmelin5g))
                .setText(info==null? "" : info.getDalmelin5g());

        // A guideline percent of 0 places the guideline at the slot's left edge.
        Guideline grLeft = v.findViewById(R.id.guide);
        grLeft.setGuidelinePercent(0);

        // The delete button is hidden on every redraw of this screen.
        v.findViewById(R.id.btnDel).setVisibility(View.GONE);
    }

    /**
     * Restores one slot from the keys written by buildSpecArgs or getArguments. A stored device
     * with no images is re-fetched by its phone number. The slot stays empty until the reply
     * arrives, and a successful reply installs the first item, restores the saved image index and
     * redraws the slot. Otherwise the stored values are set directly, and no redraw happens here.
     */
    @Override public void readIntentItem(Intent extras, final int position) {
        ProductDetail3 info = StringUtil.getParcelableExtra(getIntent(), "speccompare" + position, ProductDetail3.class);
        final int colIndex = getIntent().getIntExtra("speccompare_color" + position, 0);

        if (info != null && (info.getItems() == null || info.getItems().length == 0)) {
            PhoneSpecResponseParser resp = (PhoneSpecResponseParser) new PhoneSpecResponseParser(currentActivity,
                    PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW,
                    true) {
                @Override public void onResponse(int requestCode, PlanResponse response) {
                    // The slot is cleared before the status is checked, so a failed reply leaves
                    // it empty.
                    setSelection(null, position);
                    if (response.getStatus().equals("Y")) {
                        // 스펙 이미지 재확인
                        clearSelection(position);
                        ProductDetail3 info = (ProductDetail3) response.getItems().get(0);
                        setSelection(info, position);
                        // Written after clearSelection, which zeroes the index, so the saved image
                        // choice survives the reload.
                        selectedIndexes[position] = colIndex;
                        updateItem(position);
                    }
                }
            };
            // The spec request is keyed by the stored device's phone number.
            resp.addParam("ps_idx", info.getPhoneNumber());
            resp.execute(true, true);

        } else {
            setSelection(info, position);
            selectedIndexes[position] = colIndex;
        }
    }

    /**
     * The model name and the spec image share one debounced listener for this slot;
     * SpecClickListener tells them apart by view id.
     */
    @Override protected void bindGroupView(ViewGroup parent, int position) {
        View v = parent.findViewById(R.id.txtModelName);
        SpecClickListener specClickListener = new SpecClickListener(this, position);

        View imgConf = parent.findViewById(R.id.imgConf);
        v.setOnClickListener(specClickListener);
        imgConf.setOnClickListener(specClickListener);
    }

    /// 단말기 모델 선택
    @Override protected void handleItemAction(int position) {
        // Makes this slot active, then, for a device with a title, opens a picker. The picker's
        // callback supplies its dialog and two Carrier values to loadModelDetail. Without such a
        // device it only shows a toast.
        setSelectedIndex(position);
        ProductDetail3 model = (ProductDetail3) getSelection(position);
        if (model != null && !StringUtil.isEmpty(model.getTitle())) {
            ModelPickerDialog modelPicker = new
                    ModelPickerDialog.Companion.Builder().build();
            modelPicker.setOnModelSelectedListener((aFragment, aTelecom, aSubTelecom) ->
                    loadModelDetail(model, position, aFragment, aTelecom, aSubTelecom));
            modelPicker.show(getSupportFragmentManager(), ModelPickerDialog.class.getSimpleName());
            return;
        }

        ToastUtil.showToast(currentActivity, "단말기를 선택해주세요");
    }

    /**
     * Turns the carrier pair into a numeric code and starts a request chain. ModelSelectHandler
     * looks up the model for this spec and carrier, and its follow-up requests open the mobile
     * detail screen. The progress dialog shown here is passed along the chain. ModelSelectHandler
     * dismisses it on a failed lookup, and DalmelinResponseHandler dismisses it once it has
     * handled its reply.
     */
    private void loadModelDetail(ProductDetail3 model,
                                 int position,
                                 DialogFragment fr,
                                 Carrier extOne,
                                 Carrier extTwo) {
        String codeAr = Carrier
                .getNumericCodeForPair(extOne, extTwo);
        ProgressDialog pg = new ProgressDialog(currentActivity);
        pg.show();

        ModelSelectHandler act = (ModelSelectHandler) new ModelSelectHandler(this,
                currentActivity,
                PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX,
                false,
                codeAr,
                pg, model, extOne, extTwo, position, fr);
        act.addParam("tk_idx", codeAr);
        act.addParam("ps_idx", model.getPhoneNumber());
        act.execute(true, true);
    }

    /**
     * Saves each slot under the buildSpecArgs keys so readIntentItem can restore the same device
     * and image index. An empty slot stores a null parcelable.
     */
    @Override public Bundle getArguments() {
        Bundle bdl = new Bundle();

        for (int k = 0; k < getGroupCount(); k++) {
            bdl.putParcelable("speccompare" + k, (ProductDetail3) getSelection(k));
            bdl.putInt("speccompare_color" + k, selectedIndexes[k]);
        }

        return bdl;
    }

    @Override protected void onCreate(Bundle acState) {
        super.onCreate(acState);
        // Set after super.onCreate returns, so code that reads the reference during the base
        // onCreate still sees its earlier value.
        currentActivity = this;

        // 단말기 스펙 이미지
        int colIndex = 10;
        // Adds 10 swatch views to each slot's color list. Each view keeps its own slot and index
        // copies, so a tap calls selectSpecImage with that pair.
        for (int k = 0; k < container.getChildCount(); k++) {
            ViewGroup vwgHorizonSpecImage = ((ViewGroup) container.getChildAt(k)).findViewById(R.id.parent_spec_color_list);
            for (int i = 0; i < colIndex; i++) {
                View v = View.inflate(getActivity(), R.layout.list_item_compare_spec_color, null);
                LinearLayout.LayoutParams lpCol = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                v.setLayoutParams(lpCol);

                final int si = k;
                final int ii = i;
                v.setOnClickListener(view -> selectSpecImage(si, ii, view));
                vwgHorizonSpecImage.addView(v);
            }
        }

        // When this screen was reached from ActCompareDalmelin, the per-slot plan summaries are
        // removed from the intent. A later buildArguments for ActCompareTotal then finds no
        // summary and rebuilds one from the selected spec.
        if (getIntent().getStringExtra("previousActivity") != null
                && getIntent().getStringExtra("previousActivity").equals(ActCompareDalmelin.class.getSimpleName())){
            for (int i = 0; i < getGroupCount(); i++) {
                getIntent().removeExtra("phonecompare" + i);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Server replies that arrive after this read null through peekActivity and getActivity.
        currentActivity = null;
    }

    @Override public int getActiveGroupIndex() {
        return CompareBaseActivity.MODE_ONE;
    }

    @Override protected String getPreviousActivityName() {
        return ActCompareSpec.class.getSimpleName();
    }

    /**
     * Handles three image cases. An empty URL clears the image, the not-registered marker shows
     * the img_black drawable, and any other value is loaded by Picasso into a square
     * centered-inside target. Only that last case stores the URL in the view tag; the first two
     * clear it. Afterwards the label is shown when non-empty and the swatch at index is marked.
     */
    protected void bindSlotContent(int position, int index, String imgURL, String imgInfo) {
        View v = getGroups()[position];
        ImageView imgConf = v.findViewById(R.id.imgConf);
        ViewGroup vwgHorizonSpecImage = v.findViewById(R.id.parent_spec_color_list);

        if (StringUtil.isEmpty(imgURL) || imgURL.equals("_spec_img_not_registered")){
            if(StringUtil.isEmpty(imgURL)) {
                imgConf.setImageBitmap(null);
            } else {
                imgConf.setImageResource(R.drawable.img_black);
            }
            imgConf.setTag(null);
        } else {
            // The square side is the view width but at least 700px. E.g. a 500px-wide view loads
            // at 700x700 and a 900px one at 900x900, and before layout the width is 0, giving 700.
            int imgScreenHalfSize = Math.max(imgConf.getWidth(), 700);
            Picasso.get()
                    .load(imgURL)
                    .resize(imgScreenHalfSize, imgScreenHalfSize)
                    .centerInside()
                    .into(imgConf);
            imgConf.setTag(imgURL);
        }

        ((TextView) v.findViewById(R.id.txtConfirmImgInfo))
                .setText(imgInfo);

        v.findViewById(R.id.txtConfirmImgInfo)
                .setVisibility(StringUtil.isEmpty(imgInfo) ? View.INVISIBLE : View.VISIBLE);

        // 선택된 이미지 테두리 구분
        for (int i = 0; i < vwgHorizonSpecImage.getChildCount(); i++) {
            // Only the swatch at index is selected, and its second child, the selection mark, is
            // the only one visible.
            vwgHorizonSpecImage.getChildAt(i).setSelected(i == index);
            ViewGroup vg = (ViewGroup) vwgHorizonSpecImage.getChildAt(i);
            vg.getChildAt(1).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }

        // The preview button shows only for an empty URL, not for the not-registered marker.
        v.findViewById(R.id.btnImagePreview)
                .setVisibility(StringUtil.isEmpty(imgURL) ? View.VISIBLE : View.INVISIBLE);
    }
}
