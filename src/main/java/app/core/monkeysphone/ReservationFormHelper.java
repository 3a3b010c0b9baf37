/*
 * Runs a reservation form's date, counselor, phone, name and photo views for a host activity.
 * bindViews must run first, because it looks up the views and wires their listeners; initForm,
 * clearForm and setDate then use those views directly. Counselor data comes from a member-view
 * server request: initForm fills the counselor field from the first tag, and a click requests the
 * data again and offers the tags in a list. Choices are reported through
 * OnCounselorSelectedListener and confirmed dates through the optional date-set listener. The
 * photo path, the chosen Calendar and the phone digits are kept in the views' tags.
 */
package app.core.monkeysphone;

import app.ui.PermissionResultCallback;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.dialog.CodeInputDialog;
import picker.ListDialog;
import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import photo.PhotoPickerDialog;
import app.plan.ArrayUtil;
import app.plan.DialogOptions;
import app.plan.ProductDetail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ReservationFormHelper {
    /**
     * Its fragment manager shows every dialog, and it is the context for server requests,
     * preferences and toasts.
     */
    private AppCompatActivity activity;
    private TextView dateView, counselorView;
    private EditText phoneEdit, nameEdit;
    private ImageView photoView;
    /**
     * Optional; it is null-checked before every call, so the form works without one.
     */
    private OnCounselorSelectedListener selectionListener;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    public ReservationFormHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the counselor field from the member's first tag and reports that tag with the first
     * category; a null detail or empty arrays fall into the catches and give empty strings.
     */
    private void fetchMemberInfo() {
        requestMemberView(new ResultCallback() {
            @Override
            public void onResult(ProductDetail detail) {
                String tag = "";
                try {
                    tag = detail.getTags()[0];
                }
                catch (Exception ignored) {
                }
                String category = "";
                try {
                    category = detail.getCategories()[0];
                }
                catch (Exception ignored) {
                }
                counselorView.setText(!StringUtil.isEmpty(tag) ? tag : "");
                if (selectionListener != null) {
                    selectionListener.onSelected(tag, category);
                }
            }
        });
    }

    private void showDatePickerDialog(Activity activity, DatePickerDialog.OnDateSetListener listener) {
        // Captured when the dialog opens, with the current time of day; a date picked for today
        // keeps a later time of day than this, so only earlier dates are rejected.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                (view1, year, monthOfYear, dayOfMonth) -> {
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(year, monthOfYear, dayOfMonth);
                    if (selectedDate.before(c)) {
                        ToastUtil.showToast(activity, "이전 날짜로 설정할 수 없습니다. 다시 설정해주세요.");
                        // An earlier date shows a toast and opens a fresh picker, repeating until
                        // a valid date is chosen or the dialog is cancelled.
                        showDatePickerDialog(activity, listener);
                    }
                    else {
                        listener.onDateSet(view1, year, monthOfYear, dayOfMonth);
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }

    public Calendar getSelectedDate() {
        // Returns a new Calendar, so changes to it do not touch the stored one; without a Calendar
        // tag, such as straight after bindViews, it holds the current time.
        Calendar calendar = Calendar.getInstance();
        try {
            if (dateView.getTag() != null) {
                calendar.setTime(((Calendar) dateView.getTag()).getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }
    protected void requestMemberView(ResultCallback callback) {
        ServerRequest request = new MemberResponseParser(activity, MemberResponseParser.MemberAction.MEMBER_VIEW) {
            @Override
            public void onResponse(int requestCode, PlanResponse response) {
                ProductDetail detail = null;
                // Only status "Y" yields data, and then only the first item; any other status
                // gives the callback null, which each caller must handle.
                if (response.getStatus().equals("Y")) {
                    detail = (ProductDetail) response.getItems().get(0);
                }
                if (callback != null) {
                    callback.onResult(detail);
                }
            }
        };
        // The request is keyed on the stored user index of the signed-in member.
        request.addParam("m_idx", PrefStore.getUserIndex(activity));
        request.execute(true, true);
    }

    public void clearForm() {
        // Clearing the tag drops the photo path along with the image.
        photoView.setTag(null);
        photoView.setImageBitmap(null);
        phoneEdit.setText("");
        phoneEdit.clearFocus();
        nameEdit.setText("");
        nameEdit.clearFocus();
        // Moving focus to the photo view makes both text fields lose focus before the date and
        // counselor are reset.
        photoView.requestFocus();
        setDate(Calendar.getInstance());
        // initForm sets the date again and sends a new member request, so the counselor field is
        // filled in again after a clear.
        initForm();
    }

    public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    /**
     * Null checks let this run before bindViews, in which case the values are ignored.
     */
    public void setNameAndPhone(String name, String phone) {
        if (nameEdit != null) {
            nameEdit.setText(name);
        }
        if (phoneEdit != null) {
            phoneEdit.setText(phone);
        }
    }

    /** The name and phone the form holds, which a saved quote gives back through setNameAndPhone. */
    public String getName() {
        return nameEdit == null ? "" : nameEdit.getText().toString();
    }

    /**
     * Returns the displayed text, so it has hyphens when the field is not focused and has been
     * formatted, or empty before bindViews.
     */
    public String getPhone() {
        return phoneEdit == null ? "" : phoneEdit.getText().toString();
    }

    public void setDate(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH starts at 0, so 1 is added and values below 9 get a leading zero; for
        // example, month index 8 gives "09" and index 9 gives "10", and day 5 gives "05".
        dateView.setText(new StringBuilder()
                .append(year).append("-")
                .append((month < 9) ? ("0" + (month + 1)) : (month + 1)).append("-")
                .append((day < 10) ? ("0" + day) : day).toString());
        // The tag is what getSelectedDate reads, so it is set together with the text.
        dateView.setTag(calendar);
    }

    public void setSelectionListener(OnCounselorSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void initForm() {
        setDate(Calendar.getInstance());
        // The current date is shown at once, and the counselor field fills in when the server
        // response arrives.
        fetchMemberInfo();
    }

    public void bindViews(View view) {
        dateView = view.findViewById(R.id.reservation_at);
        counselorView = view.findViewById(R.id.counselor);
        photoView = view.findViewById(R.id.image_1);
        phoneEdit = view.findViewById(R.id.phone);
        nameEdit = view.findViewById(R.id.label);
        // The date and counselor views cannot take focus, so a tap goes straight to their click
        // listeners and opens a picker.
        dateView.setFocusableInTouchMode(false);
        counselorView.setFocusable(false);
        counselorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sends a new member request instead of reusing the data from initForm.
                requestMemberView(new ResultCallback() {
                    @Override
                    public void onResult(ProductDetail detail) {
                        ArrayList<String> choices = new ArrayList<>();
                        ArrayList<Integer> tagIndexes = new ArrayList<>();
                        if (detail != null) {
                            int index = 0;
                            for (String tag : detail.getTags()) {
                                if (!StringUtil.isEmpty(tag)) {
                                    choices.add(tag);
                                    // Records each kept tag's index in the original array, so list
                                    // entries map back to categories even when empty tags are
                                    // skipped.
                                    tagIndexes.add(index);
                                }
                                index++;
                            }
                        }
                        // The list is then: clear at position 0, the non-empty tags, and free
                        // input last; for example, tags A, empty, B give four entries, with
                        // tagIndexes holding 0 and 2.
                        choices.add(0, "미적용");
                        choices.add("직접입력");
                        ListDialog dialog = new ListDialog.Builder(ArrayUtil.toArray(choices)).build();
                        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id) {
                                // 첫 항목은 미적용, 마지막 항목은 직접입력
                                if (position == 0 || position == choices.size() - 1) {
                                    if (position == 0) {
                                        counselorView.setText("");
                                        if (selectionListener != null) {
                                            selectionListener.onSelected("", "");
                                        }
                                    }
                                    else {
                                        DialogOptions options = new DialogOptions(1, true);
                                        options.setMessage("상담사를 입력해주세요.");
                                        CodeInputDialog.DialogBuilder builder = new CodeInputDialog.DialogBuilder("상담사 정보 입력", options);
                                        builder.setDescription("상담사를 입력해주세요.");
                                        CodeInputDialog inputDialog = builder.build();
                                        inputDialog.setResultCallback(new PermissionResultCallback() {
                                            @Override
                                            public void onPermissionsResult(DialogFragment dialog, String[] result) {
                                                // The typed counselor name is reported with an empty
                                                // second value, since there is no category for free
                                                // input.
                                                counselorView.setText(result[0]);
                                                if (selectionListener != null) {
                                                    selectionListener.onSelected(result[0], "");
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                        inputDialog.show(activity.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
                                    }
                                }
                                else {
                                    String text = choices.get(position);
                                    // Position p maps to tagIndexes[p - 1]; in the example,
                                    // position 2 reads tagIndexes[1] = 2, so B is paired with
                                    // categories[2].
                                    String contact = detail.getCategories()[tagIndexes.get(position - 1)];
                                    counselorView.setText(text);
                                    if (selectionListener != null) {
                                        selectionListener.onSelected(text, contact);
                                    }
                                }
                            }
                        });
                        dialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
                    }
                });
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Keeps the text without hyphens in the tag; the setText calls in the focus
                // listener also pass through here, so the tag stays hyphen-free.
                phoneEdit.setTag(edit.toString().replace("-", ""));
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Nothing happens until the field has been edited at least once, because the tag
                // is null before that.
                if (phoneEdit.getTag() != null) {
                    if (hasFocus) {
                        phoneEdit.setText(phoneEdit.getTag().toString());
                    }
                    else {
                        // When leaving the field, the digits are formatted using Korea's country
                        // code; if no format is returned, the field is cleared.
                        String formattedNumber = PhoneNumberUtils.formatNumber(phoneEdit.getTag().toString(), Locale.KOREA.getCountry()) == null ? "" : PhoneNumberUtils.formatNumber(phoneEdit.getTag().toString(), Locale.KOREA.getCountry());
                        phoneEdit.setText(formattedNumber);
                    }
                }
            }
        });
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    nameEdit.requestFocus();
                }
                // Returning true consumes every editor action, including actions other than DONE
                // and NEXT.
                return true;
            }
        });
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar today = Calendar.getInstance();
                        Calendar selectedDate = Calendar.getInstance();
                        selectedDate.set(year, monthOfYear, dayOfMonth);
                        // Same-day picks pass this check, because selectedDate is created after
                        // today and keeps a later time of day.
                        if (selectedDate.before(today)) {
                            // 오늘보다 이전 날짜 선택 불가
                            ToastUtil.showToast(activity, "오늘보다 이전으로 선택할 수 없습니다.\n개통일을 다시 선택해주세요.");
                        }
                        else {
                            dateView.setText(new StringBuilder()
                                    .append(year).append("-")
                                    .append((monthOfYear < 9) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)).append("-")
                                    .append((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth).toString());
                            dateView.setTag(selectedDate);
                            if (dateSetListener != null) {
                                // The external listener hears about a date only after it has
                                // passed both checks and been stored in the view.
                                dateSetListener.onDateSet(view, year, monthOfYear, dayOfMonth);
                            }
                        }
                    }
                });
            }
        });
        // 년도, 월, 날짜 설정
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int mon = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Shows the date without padding and sets no tag, so getSelectedDate returns the current
        // time until setDate or the picker sets one.
        dateView.setText(year + "-" + mon + "-" + day);
        photoView.setOnClickListener(new View.OnClickListener() {
            {
                // A photo taken or picked while the screen was recreated (a rotation) reaches this form.
                PhotoPickerDialog.receivePending(activity, file -> loadPhoto(file));
            }

            private void loadPhoto(File file) {
                // Skipping Picasso's memory cache makes a new file at the same path load again
                // instead of showing the previous image.
                Picasso.get().load(file).fit().centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(photoView);
                // The absolute path in the tag is how the chosen photo is read back; clearForm and
                // clearPhoto reset it to null.
                photoView.setTag(file.getAbsolutePath());
            }

            private void clearPhoto() {
                photoView.setImageBitmap(null);
                photoView.setTag(null);
            }

            @Override
            public void onClick(View v) {
                // A new picker is created on each tap, with callbacks that load or clear this same
                // view.
                PhotoPickerDialog dialog = PhotoPickerDialog.newInstance();
                dialog.setOnFileSelected(file -> {
                    loadPhoto(file);
                });
                dialog.setOnDeleteRequested(() -> {
                    clearPhoto();
                });
                dialog.show(activity.getSupportFragmentManager(), PhotoPickerDialog.class.getSimpleName());
            }
        });
    }

    /**
     * Receives the parsed member detail, or null when the server did not report status "Y".
     */
    private interface ResultCallback {
        void onResult(ProductDetail detail);
    }

    public interface OnCounselorSelectedListener {
        /**
         * number is the category at the chosen tag's index, or empty for the clear and free-input
         * choices.
         */
        void onSelected(String text, String number);
    }
}
