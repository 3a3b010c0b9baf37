/*
 * Edits the user's form print settings, which are font size, font type, guide type and guide
 * scope, one radio group each, and shows a server-rendered preview. onViewCreated binds the
 * radios, sets their typefaces, wires listeners and then loads the saved settings. applySettings
 * checks the matching radios and only then enables previews, so every later radio change rebuilds
 * a FontSettings from the radios and requests a new preview image. Save sends the radio state in
 * SAVE or MODIFY mode, depending on whether a form code was loaded, and on success notifies the
 * listener and dismisses.
 */
package app.dialog;

import app.core.monkeysphone.R;

import app.plan.FontSettings;
import app.plan.parser.FontSettingsLoader;
import app.plan.parser.ImageRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

public class FormSettingsFragment extends BaseDialog {
    RadioGroup fontSizeGroup, fontTypeGroup, guideTypeGroup, guideScopeGroup;
    RadioButton sizeSmallRadio, sizeBigRadio, gothicRadio, freeFontRadio;
    RadioButton penRadio, noneGuideRadio, simpleGuideRadio, allGuideRadio;
    ImageView previewImage;
    /**
     * Memo of the loaded settings; buildSettings copies it back, and an empty value makes
     * saveSettings use SAVE mode instead of MODIFY.
     */
    String formCode;
    /**
     * Stays false until applySettings has set the radios, so group listener calls during that
     * setup send no preview request.
     */
    boolean previewLoaded = false;

    interface OnSettingsSavedListener {
        void onSaved(FontSettings settings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate( R.layout.dialog_setform_prefs, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sizeSmallRadio = (RadioButton) getView().findViewById(R.id.radio_size_small);
        sizeBigRadio = (RadioButton) getView().findViewById(R.id.radio_size_big);
        gothicRadio = (RadioButton) getView().findViewById(R.id.radio_font_gothic);
        freeFontRadio = (RadioButton) getView().findViewById(R.id.radio_font_free);
        penRadio = (RadioButton) getView().findViewById(R.id.radio_guide_pen);
        noneGuideRadio = (RadioButton) getView().findViewById(R.id.radio_guide_none);
        simpleGuideRadio = (RadioButton) getView().findViewById(R.id.radio_guide_notice);
        allGuideRadio = (RadioButton) getView().findViewById(R.id.radio_guide_all);

        fontTypeGroup = (RadioGroup) getView().findViewById(R.id.font_type_control);
        fontSizeGroup = (RadioGroup) getView().findViewById(R.id.cell_font_control);
        guideTypeGroup = (RadioGroup) getView().findViewById(R.id.cell_guide_control);
        guideScopeGroup = (RadioGroup) getView().findViewById(R.id.area_guide_control);
        previewImage = (ImageView) getView().findViewById(R.id.setform_preview_image);

        // The preview takes half of 80% of the screen height; a 2000-pixel screen gives h = 1600
        // and a preview height of 800.
        int h = (int) (StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager()) * 0.8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h / 2);
        previewImage.setLayoutParams(params);

        // Each font radio is drawn in the typeface it stands for, loaded from the asset file named
        // by the enum.
        gothicRadio.setTypeface(Typeface.createFromAsset(getContext().getAssets(), FontSettings.Font.GOTHIC.getFileName()));
        freeFontRadio.setTypeface(Typeface.createFromAsset(getContext().getAssets(), FontSettings.Font.FREE.getFileName()));

        // Listeners are attached before loading; the previewLoaded guard keeps the checks made by
        // applySettings from each sending a request.
        setupListeners();
        loadSavedSettings();
    }
    /**
     * Does nothing until previewLoaded is set by applySettings.
     */
    private void loadPreview(FontSettings settings) {
        if (previewLoaded) {
            ServerRequest previewRequest = new ImageRequest(getContext(), ImageRequest.DocumentType.FORM_PREVIEW) {
                @Override
                public void onResponse(int token, PlanResponse response) {
                    // On success the message carries the image link; an empty link clears the
                    // image, and the link is kept as the view tag for onPreviewClicked.
                    if (response.getStatus().equals("Y")) {
                        String link = response.getMessage();
                        if (!StringUtil.isEmpty(link))
                            Picasso.get()
                                    .load(Uri.parse(link))
                                    .fit()
                                    .centerCrop()
                                    .into(previewImage);
                        else
                            previewImage.setImageBitmap(null);
                        previewImage.setTag(link);
                    } else {
                        ToastUtil.showToast(getContext(), "해당하는 미리보기 이미지를 찾을 수 없습니다.");
                        previewImage.setImageBitmap(null);
                        // Clearing the tag makes later taps on the preview do nothing.
                        previewImage.setTag(null);
                    }
                }
            };
            // The enum constant names are the parameter values.
            previewRequest.addParam("ui_fontsize", settings.getSize().name());
            previewRequest.addParam("ui_font", settings.getFont().name());
            previewRequest.addParam("ui_guide_type", settings.getStylus().name());
            previewRequest.addParam("ui_guide_scope", settings.getScope().name());
            previewRequest.execute(true, false);
        }
    }
    private void loadSavedSettings() {
        // Fetches the user's stored settings in VIEW mode.
        ServerRequest listRequest = new FontSettingsLoader(getContext(), FontSettingsLoader.FormMode.VIEW) {
            @Override
            public void onResponse(int token, PlanResponse response) {
                FontSettings settings;
                // A "Y" status is taken to carry at least one item; any other status falls back to
                // a default FontSettings.
                if (response.getStatus().equals("Y"))
                    settings = (FontSettings) response.getItems().get(0);
                else
                    settings = new FontSettings();      //기본 설정값 불러오기
                formCode = settings.getMemo();
                applySettings(settings);
            }
        };
        listRequest.addParam("m_idx", PrefStore.getUserIndex(getContext()));
        listRequest.execute(true, true);
    }
    private void setupListeners() {
        getView().findViewById(R.id.save_button).setOnClickListener(view -> onSaveClicked(view));

        View.OnClickListener listener = view -> onCancelClicked(view);
        getView().findViewById(R.id.cancel_button).setOnClickListener(listener);
        getView().findViewById(R.id.close_button).setOnClickListener(listener);

        // Shared by all four groups: choosing no guide disables the scope radios, and choosing the
        // pen re-enables them and resets scope to all. clearCheck and check also fire this
        // listener for the scope group. Each call then previews the current radio state.
        RadioGroup.OnCheckedChangeListener cl = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(radioGroup.getId() == R.id.cell_guide_control) {
                    updateGuideEnabled(i == noneGuideRadio.getId());
                    if(i != noneGuideRadio.getId()) {
                        guideScopeGroup.clearCheck();
                        guideScopeGroup.check(allGuideRadio.getId());
                    }
                }
                loadPreview(buildSettings());
            }
        };
        fontTypeGroup.setOnCheckedChangeListener(cl);
        fontSizeGroup.setOnCheckedChangeListener(cl);
        guideTypeGroup.setOnCheckedChangeListener(cl);
        guideScopeGroup.setOnCheckedChangeListener(cl);

        previewImage.setOnClickListener(view -> onPreviewClicked(view));
    }
    private void onSaveClicked(View view) {
        saveSettings(buildSettings());
    }
    private void onCancelClicked(View view) {
        dismiss();
    }
    /**
     * Opens the enlarged preview only when the tag holds a non-empty link.
     */
    private void onPreviewClicked(View view) {
        if (previewImage.getTag() != null && !StringUtil.isEmpty(previewImage.getTag().toString()))
            new AlertDialogs.ItemListDialogBuilder("서식지 미리보기", previewImage.getTag().toString())
                    .build()
                    .show(getParentFragmentManager(), AlertDialogs.class.getSimpleName());
    }
    /**
     * Reads the current radios: stylus is PEN only if the pen radio is checked, and when the
     * no-guide radio is checked scope is NONE whatever the scope radios show; for example pen with
     * simple gives PEN and SIMPLE.
     */
    protected FontSettings buildSettings() {
        FontSettings settings = new FontSettings();
        settings.setMemo(formCode);
        settings.setSize(sizeSmallRadio.isChecked()? FontSettings.Size.SMALL: FontSettings.Size.BIG);
        settings.setFont(gothicRadio.isChecked()? FontSettings.Font.GOTHIC: FontSettings.Font.FREE);
        settings.setStylus(penRadio.isChecked()? FontSettings.Stylus.PEN: FontSettings.Stylus.NONE);
        if(noneGuideRadio.isChecked())
            settings.setScope(FontSettings.Scope.NONE);
        else settings.setScope(simpleGuideRadio.isChecked()? FontSettings.Scope.SIMPLE: FontSettings.Scope.ALL);
        return settings;
    }
    protected void saveSettings(FontSettings settings) {

        // An empty memo, meaning nothing was loaded, creates the record; otherwise it is modified.
        ServerRequest saveRequest = new FontSettingsLoader(getContext(), StringUtil.isEmpty(settings.getMemo())? FontSettingsLoader.FormMode.SAVE: FontSettingsLoader.FormMode.MODIFY) {
            @Override
            public void onResponse(int token, PlanResponse response) {
                // Success notifies the listener and calls dismiss(). Failure shows the server message
                // and leaves the dialog open.
                if (response.getStatus().equals("Y")) {
                    ToastUtil.showToast(getContext(), "설정이 저장되었습니다.");
                    // The listener receives the settings built at save time, not a server copy.
                    if(settingsListener != null)
                        settingsListener.onSaved(settings);
                    FormSettingsFragment.this.dismiss();
                } else {
                    // Failure shows the server's message and leaves the dialog open for another
                    // try.
                    new MessageDialog(getContext())
                            .setTopText(response.getMessage())
                            .setPositiveButton(null)
                            .show();
                }
            }
        };

        saveRequest.addParam("m_idx", PrefStore.getUserIndex(getContext()));
        saveRequest.addParam("fpt_font_size", settings.getSize().name());
        saveRequest.addParam("fpt_font_type", settings.getFont().name());
        saveRequest.addParam("fpt_guide_type", settings.getStylus().name());
        saveRequest.addParam("fpt_guide_scope", settings.getScope().name());
        saveRequest.execute(true, true);
    }
    /**
     * Maps settings onto radios; any scope other than SIMPLE, NONE included, checks the all-guide
     * radio, and any stylus other than PEN checks no-guide.
     */
    protected void applySettings(FontSettings settings) {
        if (settings.getSize() == FontSettings.Size.SMALL)
            fontSizeGroup.check(sizeSmallRadio.getId()); //라디오 버튼 선택
        else fontSizeGroup.check(sizeBigRadio.getId());

        if (settings.getFont() == FontSettings.Font.GOTHIC)
            fontTypeGroup.check(gothicRadio.getId()); //라디오 버튼 선택
        else fontTypeGroup.check(freeFontRadio.getId());

        if (settings.getStylus() == FontSettings.Stylus.PEN)
            guideTypeGroup.check(penRadio.getId()); //라디오 버튼 선택
        else guideTypeGroup.check(noneGuideRadio.getId());

        if (settings.getScope() == FontSettings.Scope.SIMPLE)
            guideScopeGroup.check(simpleGuideRadio.getId()); //라디오 버튼 선택
        else guideScopeGroup.check(allGuideRadio.getId());

        penRadio.setChecked(settings.getStylus() == FontSettings.Stylus.PEN);
        noneGuideRadio.setChecked(settings.getStylus() == FontSettings.Stylus.NONE);
        // Scope radios are disabled when the loaded stylus is NONE, matching what the group
        // listener does on user changes.
        updateGuideEnabled(settings.getStylus() == FontSettings.Stylus.NONE);

        allGuideRadio.setChecked(settings.getScope() != FontSettings.Scope.SIMPLE);
        simpleGuideRadio.setChecked(settings.getScope() == FontSettings.Scope.SIMPLE);

        // Set only after all radios are in place, so exactly one preview request comes from this
        // method, the one just below.
        previewLoaded = true;
        loadPreview(settings);
    }
    /**
     * Disabled radios are also drawn at half opacity, 0.5 alpha, and restored to 1 when
     * re-enabled.
     */
    protected void updateGuideEnabled(boolean disableAll) {
        allGuideRadio.setEnabled(!disableAll);
        simpleGuideRadio.setEnabled(!disableAll);
        allGuideRadio.setAlpha(disableAll? 0.5f: 1);
        simpleGuideRadio.setAlpha(disableAll? 0.5f: 1);
    }
    @Override
    protected int getDialogHeight() {
        // 80% of the screen height; a 2000-pixel screen gives 1600.
        return (int) (StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager()) * 0.8);
    }

    @Override
    protected int getDialogWidth() {
        int p = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        // Screen width minus the padding on both sides; 1080 with a 24 padding gives 1032.
        return StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) - p * 2;
    }

    OnSettingsSavedListener settingsListener;
    public static class Factory {
        /**
         * Returns an instance with no arguments; this dialog reads none.
         */
        public FormSettingsFragment create(){
            FormSettingsFragment frag = new FormSettingsFragment();
            return frag;
        }
    }
    public void setSettingsListener(OnSettingsSavedListener settingsListener) {
        this.settingsListener = settingsListener;
    }
}
