/*
 * Builds a device spec card in code: a header row with the model's name, an optional action button
 * and a fold toggle, then an empty-state text, a full picture of the spec, and an info block of
 * colour radio buttons over a text of spec rows. requestSpec posts the model code or spec index
 * and stores the first item of a "Y" reply as the spec. It then rebuilds the views with bind and
 * checks the picked colour again with applyColor. Folding hides only the info block and reports
 * the header's height to the fold listener. Sizes restored by the screen take the place of
 * laid-out sizes in the size getters.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import app.plan.ColorBadge;
import app.plan.ProductDetail3;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;
import app.ui.StringUtil;

/**
 * The quote screen's device spec card: the model's name with an action button and a fold button,
 * the colours to pick from, and the spec rows of the model (fetched by its model code), or a text
 * while there is none; its whole picture shows where the screen asks for it. Folding hides the colours and rows and tells the listener the height left.
 */
public class DeviceSpecView extends LinearLayout {

    private final LinearLayout header;
    private final TextView titleText;
    private final ImageButton actionButton;
    private final TextView foldButton;
    private final TextView emptyView;
    private final ImageView wholeImageView;
    private final LinearLayout infoView;
    private final RadioGroup colorGroup;
    private final TextView specText;

    private String modelCode;
    private String modelName;
    private ProductDetail3 spec;
    /**
     * Index of the picked colour among colorGroup's buttons. It is kept across rebinds, and
     * applyColor sets it back to 0 when it is out of range.
     */
    private int selectedColorIndex;
    private boolean folded;
    /**
     * Restored sizes. A value of 0 means none was set, and the getters then fall back to the live
     * view size.
     */
    private int detailSpecWidth;
    private int detailSpecHeight;
    private int headerHeight;
    private OnFoldBtnClickListener foldListener;

    public DeviceSpecView(Context context, String modelName, String modelCode, boolean folded, boolean hidden) {
        super(context);
        setOrientation(VERTICAL);
        this.modelName = modelName;
        this.modelCode = modelCode;
        header = new LinearLayout(context);
        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        header.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionButton = new ImageButton(context);
        actionButton.setVisibility(GONE);
        header.addView(actionButton);
        foldButton = new TextView(context);
        foldButton.setPadding(16, 8, 16, 8);
        // Reads the field, not the constructor argument, so each tap flips the current state.
        foldButton.setOnClickListener(v -> setIsFolded(!this.folded));
        header.addView(foldButton);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emptyView = new TextView(context);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        wholeImageView = new ImageView(context);
        wholeImageView.setVisibility(GONE);
        addView(wholeImageView);
        infoView = new LinearLayout(context);
        infoView.setOrientation(VERTICAL);
        colorGroup = new RadioGroup(context);
        colorGroup.setOrientation(HORIZONTAL);
        // A button's position in the group is its colour index. A NO_ID callback, as when the
        // check is cleared, leaves the last index as it was.
        colorGroup.setOnCheckedChangeListener((group, id) -> { if (id != NO_ID) selectedColorIndex = group.indexOfChild(group.findViewById(id)); });
        infoView.addView(colorGroup);
        specText = new TextView(context);
        infoView.addView(specText);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The fold listener is not set yet at this point, so this call only sets visibility and
        // the toggle text.
        setIsFolded(folded);
        if (hidden) hide();
        // Shows modelName as the title, since spec is still null; no colours or rows are built
        // yet.
        bind();
    }

    /** The model whose spec requestSpec fetches next. */
    public void loadSpec(String modelCode, String modelName) {
        // spec is left as it is, so bind keeps showing the previous spec's title and rows until
        // clearSpec runs or a new reply arrives.
        this.modelCode = modelCode;
        this.modelName = modelName;
        bind();
    }

    /** Fetches the spec of the model set by loadSpec, shows it and hands the reply on. */
    public void requestSpec(boolean showLoading, ResultListener listener) {
        requestSpec("ps_model", showLoading, listener);
    }

    /** The spec sheet's form: the view was made with the spec index (ps_idx) in place of the model code. */
    public void loadSpec(boolean showLoading) {
        requestSpec("ps_idx", showLoading, null);
    }

    private void requestSpec(String key, boolean showLoading, ResultListener listener) {
        PhoneSpecResponseParser request = new PhoneSpecResponseParser(getContext(), PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW, true) {
            @Override
            public void onResponse(int status, PlanResponse response) {
                // Only a "Y" reply with items replaces the spec; otherwise the old spec stays
                // shown. The listener hears every reply either way.
                if ("Y".equals(response.getStatus()) && response.hasItems()) {
                    spec = (ProductDetail3) response.getItems().get(0);
                    // bind rebuilds the colour buttons unchecked, so applyColor must follow it to
                    // check the saved index again.
                    bind();
                    applyColor();
                }
                if (listener != null) listener.onResponse(status, response);
            }
        };
        // modelCode holds whichever value the key names: a model code for ps_model, or a spec
        // index for ps_idx.
        request.addParam(key, modelCode);
        request.execute(false, showLoading);
    }

    public ProductDetail3 getSpecDataOrNull() { return spec; }

    public void clearSpec() {
        spec = null;
        bind();
    }

    public void clearData() {
        modelCode = null;
        modelName = null;
        // clearSpec runs before resetColor, so applyColor finds no spec and returns early; only
        // the index goes back to 0.
        clearSpec();
        resetColor();
    }

    public void resetColor() {
        selectedColorIndex = 0;
        applyColor();
    }

    public void resetSelection() { resetColor(); }

    /** Unfolds the card again. */
    public void resetState() { setIsFolded(false); }

    public int getSelectedColorIndex() { return selectedColorIndex; }
    public void setSelectedColorIndex(int index) { selectedColorIndex = index; }

    /** Checks the colour at the selected index (the first when the spec has fewer colours). */
    public void applyColor() {
        ColorBadge[] colors = spec == null ? null : spec.getItems();
        if (colors == null || colors.length == 0) return;
        // Example: an index of 3 with two colours becomes 0, so the first colour is checked.
        if (selectedColorIndex < 0 || selectedColorIndex >= colors.length) selectedColorIndex = 0;
        colorGroup.check(colorGroup.getChildAt(selectedColorIndex).getId());
    }

    /** The name of the picked colour ("" without a spec). */
    public String getSpecColorText() {
        ColorBadge[] colors = spec == null ? null : spec.getItems();
        // An out-of-range index gives "" instead of throwing, and unlike applyColor it leaves the
        // index unchanged.
        return colors == null || selectedColorIndex < 0 || selectedColorIndex >= colors.length ? "" : colors[selectedColorIndex].getLabel();
    }

    public boolean getIsFolded() { return folded; }

    public void setIsFolded(boolean folded) {
        this.folded = folded;
        infoView.setVisibility(folded ? GONE : VISIBLE);
        foldButton.setText(folded ? "펼치기" : "접기");
        if (foldListener != null) {
            // Measuring with UNSPECIFIED gives the header's natural height. The larger of that and
            // the restored height is reported: for example, 48 measured and 60 restored reports
            // 60.
            header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            foldListener.onFoldChanged(Math.max(header.getMeasuredHeight(), headerHeight), folded);
        }
    }

    public void setOnFoldBtnClickListener(OnFoldBtnClickListener listener) { foldListener = listener; }

    /**
     * Example: with no restored width (0), this returns specText's current width, which is 0
     * before the first layout.
     */
    public int getValvoriaDetailSpecWidth() { return detailSpecWidth == 0 ? specText.getWidth() : detailSpecWidth; }
    public int getValvoriaDetailSpecHeight() { return detailSpecHeight == 0 ? specText.getHeight() : detailSpecHeight; }
    public int getSangdamModeHeaderHeight() { return headerHeight == 0 ? header.getHeight() : headerHeight; }

    /** A restored size of the spec rows (0: as they lay out). */
    public void setValvoriaSpecDetailWidth(int width) {
        detailSpecWidth = width;
        specText.setMinWidth(width);
    }

    public void setValvoriaSpecDetailHeight(int height) {
        detailSpecHeight = height;
        specText.setMinHeight(height);
    }

    public void setSangdamModeHeaderHeight(int height) {
        headerHeight = height;
        header.setMinimumHeight(height);
    }

    public void setActionButton(int drawableRes, boolean visible, View.OnClickListener listener) {
        actionButton.setImageResource(drawableRes);
        actionButton.setOnClickListener(listener);
        setActionVisible(visible);
    }

    public void setActionVisible(boolean visible) { actionButton.setVisibility(visible ? VISIBLE : GONE); }
    public void setActionButtonVisibility(boolean visible) { setActionVisible(visible); }
    public void setFoldActionButtonVisibility(boolean visible) { foldButton.setVisibility(visible ? VISIBLE : GONE); }
    public void setDetailSpecVisibility(boolean visible) { specText.setVisibility(visible ? VISIBLE : GONE); }
    /**
     * While the card is folded, the info block stays gone whatever visibility is asked for, so
     * folding takes priority.
     */
    public void setValvoriaInfoViewVisibility(int visibility) { infoView.setVisibility(folded ? GONE : visibility); }
    public void setEmptyViewVisibility(int visibility) { emptyView.setVisibility(visibility); }
    public void setEmptyViewText(String text) { emptyView.setText(text); }
    public void setWholeImageViewVisibility(int visibility) { wholeImageView.setVisibility(visibility); }

    public void hide() { setVisibility(GONE); }
    public void show() { setVisibility(VISIBLE); }

    /** Shows the model's name, its colours and its spec rows. */
    private void bind() {
        // The spec's title takes priority over modelName, and an empty name shows "".
        titleText.setText(spec != null ? spec.getTitle() : StringUtil.isEmpty(modelName) ? "" : modelName);
        colorGroup.removeAllViews();
        specText.setText("");
        wholeImageView.setImageDrawable(null);
        if (spec == null) return;
        ColorBadge[] colors = spec.getItems();
        for (int i = 0; colors != null && i < colors.length; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(generateViewId()); // a colour is its index in the group; its id only has to be unique
            button.setText(colors[i].getLabel());
            colorGroup.addView(button);
        }
        if (!StringUtil.isEmpty(spec.getGuide())) {
            // Loads the image asynchronously into wholeImageView. Whether it is shown is left to
            // setWholeImageViewVisibility.
            Picasso.get().load(StringUtil.toImageUrl(getContext(), spec.getGuide())).into(wholeImageView);
        }
        StringBuilder rows = new StringBuilder(spec.getSpecSummary());
        // Each pair is a label and a spec value. A row is added on its own line after the summary
        // only when its value is non-empty.
        String[][] extra = {{"OS", spec.getOs()}, {"출시일", spec.getReleaseDate(true)}, {"NFC", spec.getTelecomName()},
                {"USIM", spec.getTerm()}, {"AOD", spec.getPatong()}, {"페이", spec.getContracted()}, {"방수방진", spec.getMaintenance()}};
        for (String[] row : extra) {
            if (!StringUtil.isEmpty(row[1])) rows.append('\n').append(row[0]).append(" : ").append(row[1]);
        }
        specText.setText(rows);
    }
}
