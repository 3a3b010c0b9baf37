/*
 * Collects a customer name, phone number, memo and optional photo for a consultation on one plan
 * record, either a mobile item or a cable order chosen by the arguments. On save, the form values
 * are written into that record. A background thread then copies the photo and any signature image
 * into the shared gallery and runs an overwrite check on the customer name. Depending on the
 * answer, the record is exported as a new consultation or as a modification of an existing order
 * id. photoUri and signUri carry gallery locations from the copy step to the export step, and the
 * view tags hold the raw photo path and raw phone digits.
 */
package db;

import app.plan.DetailItem;
import app.plan.OrderDetail;
import app.plan.ProductOrder;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanResponse;
import app.zaltalix.ZaltaLixDialog;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog2;
import app.ui.FileCopier;
import app.ui.MessageDialog;
import app.ui.PhotoPicker;
import app.ui.PrefStore;
import app.ui.ReportFields;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.core.monkeysphone.R;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * Close buttons and the back key both go through confirmClose; every other registered click saves.
 * Instances are meant to come from Builder so that the argument bundle holds the mode flag and
 * both data keys.
 */
public class ConsultingFragment extends BaseDialog implements View.OnClickListener {

    EditText nameEdit, phoneEdit, memoEdit;
    ImageView photoView;
    /**
     * Only the record matching isMobileMode is read or written; the other stays null when the
     * dialog is built through Builder.
     */
    DetailItem mobileData;
    ProductOrder cableData;

    /**
     * Bundle keys shared by Builder.build and onViewCreated, so both sides must use the same
     * constants.
     */
    public static String mobileDataKey = "_P_DATA_MOBILE";
    public static String cableDataKey = "_P_DATA_CABLE";

    boolean isMobileMode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consulting, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is dereferenced without a check, so the fragment has to be created with
        // arguments, as Builder.build does.
        isMobileMode = getArguments().getBoolean("isMobileMode");

        mobileData = StringUtil.getParcelableArg(getArguments(), mobileDataKey, DetailItem.class);

        cableData = StringUtil.getParcelableArg(getArguments(), cableDataKey, ProductOrder.class);

        photoView = getView().findViewById(R.id.imageView);
        // An empty tag means no photo chosen; uploadImages and showSavedMessageAndReset test for
        // null or empty before using it as a file path.
        photoView.setTag("");

        nameEdit = getView().findViewById(R.id.customerNameEdit);
        phoneEdit = getView().findViewById(R.id.customerPhoneEdit);
        memoEdit = getView().findViewById(R.id.consultMemoEdit);

        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        getView().findViewById(R.id.btnSave).setOnClickListener(this);
        getView().findViewById(R.id.btnClose2).setOnClickListener(this);

        // The tag keeps the raw digits; the text shows the formatted number when not focused
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs on every programmatic setText, so the tag stays in sync after
                // formatting; for example "010-1234-5678" leaves the tag as "01012345678".
                phoneEdit.setTag(s.toString().replace("-", ""));
            }
        });

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the field shows the bare digits for editing; on blur it shows the
                // number formatted for the Korean country code, or an empty string when formatting
                // returns null.
                if (phoneEdit.getTag() != null) {
                    if (hasFocus) {
                        phoneEdit.setText(phoneEdit.getTag().toString());
                    } else {
                        String phoneText = PhoneNumberUtils.formatNumber(phoneEdit.getTag().toString(), Locale.KOREA.getCountry()) == null ? "" : PhoneNumberUtils.formatNumber(phoneEdit.getTag().toString(), Locale.KOREA.getCountry());
                        phoneEdit.setText(phoneText);
                    }
                }
            }
        });

        // The picker is a lifecycle observer so it can register with the activity result registry;
        // getImagePicker returns this field.
        imagePicker = new PhotoPicker(requireActivity(), requireActivity().getActivityResultRegistry(), false);
        getLifecycle().addObserver(imagePicker);
        getImagePicker().setTargetView(photoView);
        // The selected file path is stored as the photo view's tag, which later drives both the
        // gallery copy and the size check.
        getImagePicker().setListener(new PhotoPicker.PathListener() {

            @Override
            public void onPathSelected(String path) {
                photoView.setTag(path);
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImagePicker().showPickerDialog();
            }
        });

        String contractName;
        String phoneText;

        // The phone field is prefilled from getPrice() of the active record, and the name field
        // from its product name; a missing record gives empty text.
        if (isMobileMode) {
            contractName = mobileData == null ? "" : mobileData.getProductName();
            phoneText = mobileData == null ? "" : mobileData.getPrice();
        } else {
            contractName = cableData == null ? "" : cableData.getProductName();
            phoneText = cableData == null ? "" : cableData.getPrice();
        }

        nameEdit.setText(contractName);

        // The tag is set before formatting so the focus listener and the later size and reset
        // logic see the unformatted value.
        phoneEdit.setTag(phoneText);

        String phone = PhoneNumberUtils.formatNumber(phoneEdit.getTag().toString(), Locale.KOREA.getCountry()) == null ? "" : PhoneNumberUtils.formatNumber(phoneEdit.getTag().toString(), Locale.KOREA.getCountry());
        phoneEdit.setText(phoneEdit.getTag() == null ? "" : phone);
    }

    /**
     * Only an empty name blocks saving. Phone and memo may be blank.
     */
    private void saveConsulting() {
        String customerName = nameEdit.getText().toString().trim();
        String customerPhone = phoneEdit.getText().toString().trim();
        String consultationMemo = memoEdit.getText().toString().trim();

        // After a toast, focus returns to the name field and nothing is written or uploaded.
        if (StringUtil.isEmpty(customerName)) {
            ToastUtil.showToast(getContext2(), "고객명을 입력해주세요.");
            nameEdit.requestFocus();
            return;
        }

        // The name is stored through setAddress, the displayed phone text through setZip and the
        // memo through setPhone on whichever record is active.
        if (isMobileMode) {
            mobileData.setUserId(PrefStore.getUserIndex(getContext2()));
            mobileData.setAddress(customerName);
            mobileData.setZip(customerPhone);
            mobileData.setPhone(consultationMemo);
        } else {
            cableData.setUserId(PrefStore.getUserIndex(getContext2()));
            cableData.setAddress(customerName);
            cableData.setZip(customerPhone);
            cableData.setPhone(consultationMemo);
        }

        // The gallery copies and the overwrite request run off the UI thread.
        new Thread(() -> uploadImages()).start();
    }

    /**
     * Both stay null until a gallery copy calls back, so an export with no photo or signature
     * passes nulls to ReportFields.
     */
    private String photoUri = null, signUri = null;

    /**
     * Copies an image file into the shared gallery under a Pictures sampleStore folder and reports
     * the new location through the callback. On Android 11 and above this goes through MediaStore;
     * older versions copy to a plain file under external storage.
     */
    private void saveImageToGallery(String filePath, String displayName, FileCopier.CopyCallback callback) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, filePath.endsWith(".png") ? "image/png" : "image/jpeg");
            // The row is inserted as pending so the media scanner does not expose a half-written
            // file; onCopied clears the flag once the copy finishes.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/sampleStore");

            ContentResolver resolver = requireContext().getContentResolver();

            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            // If MediaStore refuses the insert, the method returns without calling the callback,
            // so the matching uri field keeps its previous value.
            if (imageUri == null || imageUri.getPath() == null) return;

            try {
                ParcelFileDescriptor descriptor = resolver.openFileDescriptor(imageUri, "w");
                FileCopier fileCopier = new FileCopier();

                // The inner callback rebuilds a content uri from the row id. For id 42 that is the
                // images content uri with "/42" appended, and only its path part is wrapped in a
                // File for the outer callback.
                fileCopier.copyToDescriptor(new File(filePath), descriptor, new File(imageUri.getPath()), new FileCopier.CopyCallback() {

                    @Override
                    public void onCopied(File targetFile) {
                        String[] idProjections = new String[]{MediaStore.Images.Media._ID};
                        // contentValues is reused; clearing it means the update changes only
                        // IS_PENDING.
                        contentValues.clear();
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                        resolver.update(imageUri, contentValues, null, null);

                        if (callback != null) {
                            Cursor cursor = resolver.query(imageUri, idProjections, null, null, null);
                            cursor.moveToFirst();
                            long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                            cursor.close();
                            callback.onCopied(new File(contentUri.getPath()));
                        }
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Below Android 11 the copy target is a sampleStore folder at the external storage
            // root, keeping the given display name.
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleStore";
            File file = new File(dirPath, displayName);

            File origin = new File(filePath);

            FileCopier fileCopier = new FileCopier();
            fileCopier.copyFile(origin, file, callback);


        }
    }

    private void setPhotoUri(File file) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            photoUri = "content://media" + file.getAbsolutePath();
        } else {
            photoUri = "file://" + file.getAbsolutePath();
        }
    }

    private void setSignUri(File file) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            signUri = "content://media" + file.getAbsolutePath();
        } else {
            signUri = "file://" + file.getAbsolutePath();
        }
    }

    /**
     * Runs on the worker thread started by saveConsulting. Each display name uses the current
     * millisecond time, with "_sign.png" distinguishing the signature copy from the ".jpg" photo.
     */
    private void uploadImages() {
        if (photoView.getTag() != null && !StringUtil.isEmpty(photoView.getTag().toString())) {
            String displayName = System.currentTimeMillis() + ".jpg";
            saveImageToGallery(photoView.getTag().toString(), displayName, file -> setPhotoUri(file));
        }

        // The signature image path is read from getDiscount() of the active record; an empty value
        // skips the signature copy.
        String signPath = (isMobileMode ? mobileData : cableData).getDiscount();
        if (!StringUtil.isEmpty(signPath)) {
            String signDisplayName = System.currentTimeMillis() + "_sign.png";
            saveImageToGallery(signPath, signDisplayName, file -> setSignUri(file));
        }

        // The overwrite check is started after both copy calls have been issued, whatever their
        // outcome.
        showOverwriteDialog();
    }

    /**
     * Status "Y" means the export succeeded and the form is cleared and closed; any other status
     * shows the server message and keeps the form open.
     */
    private void onSaveResult(int option, PlanResponse planResponse) {
        if (planResponse.getStatus().equals("Y")) {
            showSavedMessageAndReset();
        } else {
            ToastUtil.showToast(getContext2(), planResponse.getMessage());
        }
    }

    private void submitConsulting(String orderId) {
        submitConsultingData(orderId);
    }

    private void submitEmptyConsulting() {
        submitConsultingData("");
    }

    /**
     * Shared by the new-save and modify paths; an empty order id selects CONSULTING_SAVE, any
     * other value CONSULTING_MODIFY.
     */
    private void submitConsultingData(String orderId) {

        OrderDetail data = isMobileMode ? mobileData : cableData;

        // Stops with a toast when neither record was supplied.
        if (mobileData == null && cableData == null) {
            ToastUtil.showToast(getContext2(), "데이터 정보가 없습니다.");
            return;
        }

        PlanListParser.ActionType actionType = StringUtil.isEmpty(orderId) ? PlanListParser.ActionType.CONSULTING_SAVE : PlanListParser.ActionType.CONSULTING_MODIFY;

        // Sizes in whole megabytes; new saves reject images above 9 MB
        int photoImageFileSize = photoView.getTag() == null ? 0 : (int) ((new File(photoView.getTag().toString()).length() / 1024) / 1024);

        // The signature size comes from getDiscount(); a missing file has length 0 and so counts
        // as 0 MB.
        int signImageFileSize = data == null ? 0 : (int) ((new File(data.getDiscount()).length() / 1024) / 1024);
        // Integer division truncates, so 10,485,760 bytes gives 10 and is rejected, while anything
        // under 10 MB gives at most 9 and passes. Modifications skip this limit.
        if (actionType == PlanListParser.ActionType.CONSULTING_SAVE && (photoImageFileSize > 9 || signImageFileSize > 9)) {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setTopText("첨부한 이미지의 크기가 너무 커서 업로드할 수 없습니다.\n이미지를 변경하신 후 다시 시도해주세요.")
                    .setPositiveButton(null)
                    .show();
        } else {
            // The result comes back through onSaveResult; the option value is not used there.
            ReportFields.export(context, isMobileMode, false, data, orderId, signUri, photoUri, (option, planResponse) -> onSaveResult(option, planResponse));
        }
    }

    /**
     * Asks the server whether a consultation with the same customer name exists before saving.
     * Status "Y" means one exists and the user chooses between overwriting it and saving a new
     * one; any other status saves a new one directly.
     */
    private void showOverwriteDialog() {
        String name = nameEdit.getText().toString().trim();

        // The name is captured once here, so later edits to the field do not change the search
        // used for overwriting.
        PlanListParser planListParser = new PlanListParser(getContext2(), isMobileMode, PlanListParser.ActionType.CONSULTING_OVERWRITE) {

            private void retry() {
                ConsultingFragment.this.submitEmptyConsulting();
            }

            @Override
            public void onResponse(int transNumber, PlanResponse planResponse) {
                if (planResponse.getStatus().equals("Y")) {
                    MessageDialog2.Builder messageDialog = new MessageDialog2.Builder();
                    messageDialog.setMessage("동일한 고객명으로 저장한 데이터가 있습니다.\n덮어쓰시겠습니까?");
                    messageDialog.setPositiveButton("덮어쓰기", new Runnable() {
                        @Override
                        public void run() {
                            openSearch();
                        }

                        private void openSearch() {
                            // The search dialog gets mode 1 for mobile and 2 for cable and is
                            // prefilled with the customer name.
                            ZaltaLixDialog zaltaLixDialog = ZaltaLixDialog.newInstance(isMobileMode ? 1 : 2);
                            zaltaLixDialog.setSearchMode(true, name);
                            zaltaLixDialog.setOnSelectOverwriteDataListener(new ZaltaLixDialog.OnSelectOverwriteDataListener() {
                                @Override
                                public void onSelectOverwriteData(@NonNull OrderDetail data, boolean dataExists) {
                                    // Picking an existing entry submits with its order id, which
                                    // makes submitConsultingData use CONSULTING_MODIFY.
                                    ConsultingFragment.this.submitConsulting(data.getOrderId());

                                }
                            });
                            zaltaLixDialog.show(getParentFragmentManager(), ZaltaLixDialog.class.getName());
                        }
                    });
                    // The "save new" choice submits with an empty order id, the same path as when
                    // no duplicate is found.
                    messageDialog.setNegativeButton("새로 저장", new Runnable() {
                        @Override
                        public void run() {
                            retry();
                        }
                    });
                    messageDialog.build().show(getParentFragmentManager(), MessageDialog2.class.getSimpleName());
                } else {
                    retry();
                }
            }
        };
        // The name is sent under a mode-specific parameter key. An empty name sends no parameter,
        // although saveConsulting already prevents that case.
        if (!StringUtil.isEmpty(name)) {
            if (isMobileMode)
                planListParser.addParam("ds_data_1", name);
            else
                planListParser.addParam("cb_data_1", name);
        }

        // The request is executed here; onResponse above handles the reply.
        planListParser.execute(true, true);
    }

    /**
     * Runs after a successful export. The picked photo file is deleted through the picker and the
     * tag cleared, then all three fields are emptied before the dialog closes.
     */
    protected void showSavedMessageAndReset() {
        ToastUtil.showToast(getContext2(),
                "상담 내용이 저장되었습니다.\n저장하신 내용은 불러오기 메뉴에서 확인 가능합니다.");
        if (photoView.getTag() != null && !StringUtil.isEmpty(photoView.getTag().toString())) {
            imagePicker.deleteFile(photoView.getTag().toString());
            photoView.setTag(null);
        }
        nameEdit.setText("");
        phoneEdit.setText("");
        memoEdit.setText("");
        dismiss2();
    }

    public PhotoPicker getImagePicker() {
        return imagePicker;
    }

    private PhotoPicker imagePicker;

    /**
     * Only the two close buttons are checked by id; btnSave, the remaining registered button,
     * saves.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose || v.getId() == R.id.btnClose2)
            confirmClose();
        else
            saveConsulting();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Overrides the back key so it asks for confirmation the same way as the close buttons;
        // returning true consumes the event, and other keys keep their default handling.
        return new Dialog(requireContext(), getTheme()) {
            @Override

            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    confirmClose();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        };
    }

    /**
     * Dismisses immediately when all three fields are empty; otherwise a confirmation dialog is
     * shown and only its positive button dismisses.
     */
    public void confirmClose() {
        if (StringUtil.isEmpty(nameEdit.getText().toString()) &&
                StringUtil.isEmpty(phoneEdit.getText().toString()) &&
                StringUtil.isEmpty(memoEdit.getText().toString())) {
            dismiss2();
        } else {
            MessageDialog messageDialog = new MessageDialog(getContext2());
            messageDialog.setTopText("창을 닫으면 정보는 저장되지 않습니다.\n닫으시겠습니까?")
                    .setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss2();
                        }
                    })
                    .setNegativeButton(null)
                    .show();
        }
    }

    @Override
    protected int getDialogHeight() {
        // The dialog fills the screen height minus a fixed dimension margin, and getDialogWidth
        // does the same with its own margin.
        int height = StringUtil.getScreenHeight(getDialog().getWindow().getWindowManager());
        return height - getResources().getDimensionPixelSize(R.dimen.sz_25);
    }

    @Override
    protected int getDialogWidth() {
        int width = StringUtil.getScreenWidth(getDialog().getWindow().getWindowManager());
        return width - getResources().getDimensionPixelSize(R.dimen.sz_15);
    }

    /**
     * Each constructor chooses the mode: a DetailItem gives mobile mode, a ProductOrder gives
     * cable mode.
     */
    public static class Builder {

        /**
         * Defaults to true, and only the ProductOrder constructor turns it off.
         */
        boolean isMobileMode = true;
        DetailItem mobileData;
        ProductOrder cableData;

        public Builder(DetailItem data) {
            this.mobileData = data;
        }

        public Builder(ProductOrder data) {
            this.isMobileMode = false;
            this.cableData = data;
        }

        /**
         * Both keys are always written, so the data for the mode that was not chosen is stored as
         * null.
         */
        public ConsultingFragment build() {
            Bundle arg = new Bundle();
            arg.putBoolean("isMobileMode", isMobileMode);
            arg.putParcelable(mobileDataKey, mobileData);
            arg.putParcelable(cableDataKey, cableData);

            ConsultingFragment fragment = new ConsultingFragment();
            fragment.setArguments(arg);
            return fragment;
        }
    }
}
