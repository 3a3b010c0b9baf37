/*
 * Signup step for shop details: store name, two phone numbers, address, shop types and up to ten
 * extra contact fields. onCreateView wires the listeners. Edits to the name, the last phone field
 * or the second prefix rebuild a live "name(phone)" label. The dialogs fill in the prefixes and
 * the address, including the three region parts kept in fields. validate() reads all of this in a
 * fixed order, rejects the first missing item with a toast, and otherwise copies everything to
 * JoinActivity and saves the address parts to preferences.
 */
package app.join;

import app.dialog.AddressDialog;
import app.plan.ArrayUtil;
import app.plan.TextBundle;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.join.JoinActivity;

import picker.ListDialog;

public class ShopInfoFragment extends StepFragment {
    JoinActivity joinActivity;

    EditText  storeNameField;

    EditText  phoneMiddleField;
    EditText   phoneLastField;

    TextView phoneFirstPrefix;
    TextView phoneSecondPrefix;

    TextView storeLabelView;

    TextView addressView;

    View shopTypeOption1;
    View shopTypeOption2;
    View shopTypeOption3;
    View shopTypeOption4;
    View shopTypeOption5;
    View shopTypeOption6;

    /**
     * Filled in row order by collectPhoneFields. Every slot must be filled before the setup loop
     * and validate() run.
     */
    EditText[] extraPhoneFields = new EditText[10];

    /**
     * Set only by the address dialog callback. They stay null until an address is picked, and
     * validate() forwards them as they are.
     */
    String cityName;
    String districtName;
    String subDistrictName;

    /**
     * Static entry point used by the click listeners that delegates to the instance styling
     * method.
     */
    static void setFieldState(ShopInfoFragment activity, EditText field, boolean custom) {
        activity.applyFieldStyle(field, custom);
    }

    private static void toggleSelected(View target) {
        target.setSelected(!target.isSelected());
    }

    /**
     * With custom true the field becomes an editable input. With false it looks like a
     * non-focusable "+add" button, so a tap raises a click instead of opening the keyboard.
     */
    private void applyFieldStyle(EditText field, boolean custom) {
        if(custom) {
            field.setHint("상담사");
            field.setBackgroundResource(R.drawable.input_rect);
            field.setFocusable(true);
            field.setFocusableInTouchMode(true);
        } else {
            field.setHint("+추가");
            field.setBackgroundResource(R.drawable.input_shop_type);
            field.setFocusable(false);
            field.setFocusableInTouchMode(false);
        }
    }

    /**
     * Walks each row of the container, then each cell in that row, into consecutive slots. The
     * rows together must hold exactly ten EditText cells: more overflows the array, and fewer
     * leave null slots that the setup loop dereferences.
     */
    private void collectPhoneFields(LinearLayout parent) {
        int at = 0;

        for(int x=0; x<parent.getChildCount(); x++) {
            ViewGroup line = (ViewGroup) parent.getChildAt(x);

            for(int y=0; y<line.getChildCount(); y++) {
                extraPhoneFields[at++] = (EditText) line.getChildAt(y);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_join_shop_info, container, false);

        joinActivity = (JoinActivity) getActivity();

        storeNameField = root.findViewById(R.id.edit_store_name);

        phoneMiddleField = root.findViewById(R.id.edit_hp_middle);
        phoneLastField   = root.findViewById( R.id.edit_hp_last);

        phoneFirstPrefix  = root.findViewById(   R.id.text_hp_1);
        phoneSecondPrefix = root.findViewById(R.id.text_hp_prefix);

        storeLabelView = root.findViewById(R.id.header_store);

        shopTypeOption1 = root.findViewById(R.id.option_store);
        shopTypeOption2 = root.findViewById(R.id.option_agency);
        shopTypeOption3 = root.findViewById(R.id.option_online);
        shopTypeOption4 = root.findViewById(R.id.option_retail);
        shopTypeOption5 = root.findViewById(R.id.option_visit_store);
        shopTypeOption6 = root.findViewById(R.id.option_etc);

        addressView = root.findViewById(R.id.text_address);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Joins the second prefix and the last part without a separator before formatting,
                // for example a prefix and the digits typed after it.
                String hp1 = phoneSecondPrefix.getText().toString() + phoneLastField.getText().toString();

                // formatNumber returns null when it cannot format the digits, and the empty string
                // keeps the label as "name()" instead of showing "null".
                hp1 = PhoneNumberUtils.formatNumber(hp1, Locale.KOREA.getCountry()) == null ? "" :
                        PhoneNumberUtils.formatNumber(phoneSecondPrefix.getText().toString()
                        + phoneLastField.getText().toString(), Locale.KOREA.getCountry());

                storeLabelView.setText(storeNameField.getText().toString() + "(" + hp1 + ")");
            }
        };

        // The second prefix is not a watched EditText, so a prefix change repeats this same label
        // logic in the dialog callback below.
        storeNameField.addTextChangedListener(  watcher);
        phoneLastField.addTextChangedListener(watcher);

        collectPhoneFields(root.findViewById(R.id.join_hp_container));

        // Only the first extra field starts editable. The others start as "+add" buttons and
        // unlock one at a time.
        applyFieldStyle(extraPhoneFields[0], true);

        for(int x=0; x<extraPhoneFields.length; x++) {
            EditText field = extraPhoneFields[x];
            // Copied into an effectively final local so each listener keeps its own index.
            int at = x;

            field.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a field still in "+add" mode reacts. A field that is already editable
                    // gets focus normally and ignores this handler.
                    if(!field.isFocusable()) {
                        setFieldState(ShopInfoFragment.this, field, true);
                        field.requestFocus();

                        // Unlocking field x reveals field x+1 and its row. For example, tapping
                        // index 2 shows index 3. Index 9 has no successor, so the bound check
                        // stops there.
                        if (at < extraPhoneFields.length - 1) {
                            extraPhoneFields[at + 1].setVisibility(View.VISIBLE);
                            ((View) extraPhoneFields[at + 1].getParent()).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both prefix views. The clicked view's id picks the string
                // array and the view that receives the choice.
                if(v.getId() == R.id.text_hp_1 || v.getId() == R.id.text_hp_prefix) {
                    int resId = 0;

                    if (v.getId() == R.id.text_hp_1) {
                        resId = R.array.phone_prefix;
                    } else if(v.getId() == R.id.text_hp_prefix) {
                        resId = R.array.phone_prefix2;
                    }

                    String[] items = getResources().getStringArray(resId);
                    List<String> list = new ArrayList<>(Arrays.asList(items));

                    for(int x=0; x<list.size(); x++) {
                        list.set(x, list.get(x));
                    }

                    // The dialog shows the items in resource order, so the clicked position
                    // indexes list directly.
                    ListDialog dialog = new ListDialog.Builder(ArrayUtil.toList(items))
                            .build();

                    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if(v.getId() == R.id.text_hp_1) {
                                phoneFirstPrefix.setText(list.get(position));
                            } else if (v.getId() == R.id.text_hp_prefix) {
                                phoneSecondPrefix.setText(list.get(position));

                                // Rebuilds the label here because changing the prefix view's text
                                // does not trigger the watcher.
                                String hp1 = phoneSecondPrefix.getText().toString() + phoneLastField.getText().toString();

                                hp1 = PhoneNumberUtils.formatNumber(hp1, Locale.KOREA.getCountry()) == null ? "" :
                                        PhoneNumberUtils.formatNumber(phoneSecondPrefix.getText().toString()
                                                + phoneLastField.getText().toString(), Locale.KOREA.getCountry());

                                storeLabelView.setText(storeNameField.getText().toString() + "(" + hp1 + ")");
                            }
                        }
                    });

                    dialog.show(getParentFragmentManager(), ListDialog.class.getSimpleName());
                }
            }
        };

        // Each shop type toggles on its own, so several can be selected together. validate() only
        // needs at least one.
        View.OnClickListener optionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelected(v);
            }
        };

        phoneSecondPrefix.setOnClickListener(listener);
        phoneFirstPrefix.setOnClickListener( listener);

        shopTypeOption1.setOnClickListener(optionListener);
        shopTypeOption2.setOnClickListener(optionListener);
        shopTypeOption3.setOnClickListener(optionListener);
        shopTypeOption4.setOnClickListener(optionListener);
        shopTypeOption5.setOnClickListener(optionListener);
        shopTypeOption6.setOnClickListener(optionListener);

        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressDialog dialog = AddressDialog.newInstance();

                dialog.setAddressListener(new AddressDialog.AddressListener() {
                    @Override
                    public void onAddressSelected(TextBundle fragment, String detail) {
                        // The detail is appended after ", " only when it is non-empty. For
                        // example, primary "X" with detail "" gives "X", and with detail "3F"
                        // gives "X, 3F".
                        addressView.setText(fragment.getPrimary() +
                                (detail.length() > 0 ? ", " + detail : detail));

                        cityName        = fragment.getValue();
                        districtName    = fragment.getLabel();
                        subDistrictName = fragment.getHint();
                    }
                });

                dialog.show(getParentFragmentManager(), "dlg_address");
            }
        });

        return root;
    }

    @Override
    public boolean validate() {
        String shopName = storeNameField.getText().toString();
        String hp1 = phoneFirstPrefix.getText().toString() + phoneMiddleField.getText().toString();
        String hp2 = phoneSecondPrefix.getText().toString() + phoneLastField.getText().toString();
        String address = addressView.getText().toString();

        // The presence checks look only at the typed parts, because the prefixes are picked from
        // lists.
        boolean emptyHp1 = phoneMiddleField.length() == 0;
        boolean emptyHp2 = phoneLastField.length() == 0;

        boolean opt1 = shopTypeOption1.isSelected();
        boolean opt2 = shopTypeOption2.isSelected();
        boolean opt3 = shopTypeOption3.isSelected();
        boolean opt4 = shopTypeOption4.isSelected();
        boolean opt5 = shopTypeOption5.isSelected();
        boolean opt6 = shopTypeOption6.isSelected();

        // Checks run in this order, and only the first failure is reported: name, store phone,
        // mobile phone, address, shop type.
        if(StringUtil.isEmpty(shopName)) {
            ToastUtil.showToast(joinActivity, "매장명을 입력해주세요.");
            return false;
        } else if(emptyHp1) {
            ToastUtil.showToast(joinActivity, "매장 연락처를 입력해주세요");
            return false;
        } else if(emptyHp2) {
            ToastUtil.showToast(joinActivity, "휴대폰 번호를 입력해주세요");
            return false;
        } else if(StringUtil.isEmpty(address)) {
            ToastUtil.showToast(joinActivity, "주소를 입력해주세요");
            return false;
        } else if(!opt1 && !opt2 && !opt3 && !opt4 && !opt5 && !opt6) {
            ToastUtil.showToast(joinActivity, "매장 형태를 선택해주세요");
            return false;
        } else {
            joinActivity.setName(shopName);

            // Each number is the prefix joined with the typed digits, with no formatting.
            joinActivity.setHp(hp1);
            joinActivity.setHp2(hp2);

            joinActivity.setCity(cityName);
            joinActivity.setCity2(districtName);
            joinActivity.setCity3(subDistrictName);

            joinActivity.setAddress(address);

            joinActivity.setStoreType(shopTypeOption1.isSelected());
            joinActivity.setAgencyType(shopTypeOption2.isSelected());
            joinActivity.setOnlineType(shopTypeOption3.isSelected());
            joinActivity.setRetailType(shopTypeOption4.isSelected());
            joinActivity.setVisitStoreType(shopTypeOption5.isSelected());
            joinActivity.setEtcType(shopTypeOption6.isSelected());

            // The address and region parts are also written to preferences, beyond being passed to
            // the activity.
            PrefStore.setPref(joinActivity, "mAddress", address);

            PrefStore.setPref(joinActivity, "mCity", cityName);
            PrefStore.setPref(joinActivity, "mCity2", districtName);
            PrefStore.setPref(joinActivity, "mCity3", subDistrictName);

            List<String> sellers = new ArrayList<>();

            // Empty or never-unlocked fields are skipped, so the array keeps the entered values in
            // field order with no gaps.
            for(int x=0; x<extraPhoneFields.length; x++) {
                String seller = extraPhoneFields[x].getText().toString();
                if(!StringUtil.isEmpty(seller)) {
                    sellers.add(seller);
                }
            }

            joinActivity.setSellers(sellers.toArray(new String[sellers.size()]));

            return true;
        }
    }
}
