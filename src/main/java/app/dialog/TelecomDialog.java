/*
 * Asks the user to pick a carrier (or, for an LG list, a normal/SOHO type) and optionally one
 * numbered line from a plan list, then passes the choice to a ConfirmListener. Builder stores the
 * message, both flags, the chosen carriers, each carrier under an indexed key with a count, and
 * the plan array in the fragment arguments, and onCreate rebuilds the fields from them.
 * onViewCreated fills the carrier and plan containers, whose click handlers write selectedTelecom,
 * sohoType and selectedPosition. The confirm click reads those fields, checks that a choice was
 * made, and calls onConfirm before dismissing.
 */
package app.dialog;

import app.R;
import app.carrier.Carrier;
import app.plan.ConnectionType;
import app.plan.PlanInfo;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

public class TelecomDialog extends BaseDialog {

    Carrier[] telecomList;
    Carrier selectedTelecom, selectedSubTelecom;
    /**
     * This default is replaced in onCreate by the argument value, which is null when the builder's
     * message was never set.
     */
    String message = "결합정보가 확인됩니다. 연동하시겠습니까?";
    /**
     * The five empty slots are replaced in onCreate by an array sized to the stored plan list.
     */
    PlanInfo[] dalmelinList = new PlanInfo[5];
    private static String keyMessage = "_P_MESSAGE";
    private static String keySelectedPosition = "_P_SELECTED_POSITION";
    private static String keyIsSelectTelecom = "_P_IS_SELECT_TELECOM";
    private static String keyIsSelectDalmelin = "_P_IS_SELECT_DALMELIN";
    private static String keySelectedTelecom = "_P_SELECTED_TELECOM";
    private static String keySelectedSubTelecom = "_P_SELECTED_SUBTELECOM";
    private static String keyListSize = "_P_LIST_SIZE";
    /**
     * Joined with an index to make one key per carrier (prefix + 0, prefix + 1 and so on), read
     * back in onCreate up to the count stored under keyListSize.
     */
    private static String keyTelecomPrefix = "_P_LIST_ ";
    private static String keyDalmelinList = "_P_DALMELIN_LIST";
    /**
     * Zero-based index into dalmelinList. It preselects that row in addDalmelinViews and row
     * clicks change it.
     */
    int selectedPosition = 0;
    boolean isSelectTelecom, isSelectDalmelin;
    ConfirmListener confirmListener;
    View.OnClickListener cancelListener3;
    LinearLayout telecomContainer, dalmelinContainer;
    /**
     * Stays NORMAL unless the type picker from createSohoTypeView is tapped or onCreate finds a
     * _P_SOHO_TYPE argument.
     */
    ConnectionType sohoType = ConnectionType.NORMAL;


    /**
     * Called only from the confirm button, after the selection checks pass and just before the
     * dialog dismisses.
     */
    public interface ConfirmListener {
        /**
         * selectedDalmelin is the zero-based index into the plan list. sohoType is the NORMAL/SOHO
         * choice from the type picker.
         */
        void onConfirm(Carrier selectedTelecom, Carrier selectedSubTelecom, int selectedDalmelin, ConnectionType sohoType);
    }

    /**
     * setTelecomList must be called with a non-empty array before build(), because it reads
     * element 0 and build() reads the array's length.
     */
    public static class Builder {

        Carrier selectedTelecom, selectedSubTelecom;
        String message;
        int selectedPosition = 0;
        Carrier[] telecomList;
        boolean isSelectTelecom, isSelectDalmelin;
        PlanInfo[] dalmelinList;

        public Builder() {
        }

        /**
         * Stores carriers one by one, so three carriers give keys prefix + 0 to prefix + 2 and a
         * count of 3. A null plan array is stored as null and read back as an empty list.
         */
        public TelecomDialog build() {
            Bundle b = new Bundle();
            b.putString(TelecomDialog.getMessageKey(), message);
            b.putInt(TelecomDialog.getSelectedPositionKey(), selectedPosition);
            b.putBoolean(TelecomDialog.getIsSelectTelecomKey(), isSelectTelecom);
            b.putBoolean(TelecomDialog.getIsSelectDalmelinKey(), isSelectDalmelin);
            b.putSerializable(TelecomDialog.getSelectedTelecomKey(), selectedTelecom);
            b.putSerializable(TelecomDialog.getSelectedSubTelecomKey(), selectedSubTelecom);
            b.putInt(TelecomDialog.getListSizeKey(), telecomList.length);
            for (int i = 0; i < telecomList.length; i++) {
                b.putSerializable(TelecomDialog.getTelecomListKeyPrefix() + i, telecomList[i]);
            }
            b.putParcelableArray(TelecomDialog.getDalmelinListKey(), dalmelinList);
            TelecomDialog dialog = new TelecomDialog();
            dialog.setArguments(b);
            return dialog;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSelectedPosition(int selectedItemPosition) {
            this.selectedPosition = selectedItemPosition;
        }

        /**
         * Also makes the first carrier the preselected one, replacing any earlier value.
         */
        public void setTelecomList(Carrier[] telecomList) {
            selectedTelecom = telecomList[0];
            this.telecomList = telecomList;
        }

        public void setSelectTelecom(boolean selectTelecom) {
            isSelectTelecom = selectTelecom;
        }

        public void setSelectDalmelin(boolean selectDalmelin) {
            isSelectDalmelin = selectDalmelin;
        }

        public void setDalmelinList(PlanInfo[] dalmelinList) {
            this.dalmelinList = dalmelinList;
        }
    }

    static String getListSizeKey() {
        return keyListSize;
    }

    static String getMessageKey() {
        return keyMessage;
    }

    static String getSelectedPositionKey() {
        return keySelectedPosition;
    }

    static String getSelectedSubTelecomKey() {
        return keySelectedSubTelecom;
    }

    static String getSelectedTelecomKey() {
        return keySelectedTelecom;
    }

    static String getDalmelinListKey() {
        return keyDalmelinList;
    }

    /**
     * Builds the LG type picker with two options. Tapping an unselected option selects it alone
     * and sets sohoType to SOHO when the second option is selected, NORMAL otherwise. It also sets
     * selectedTelecom to the given carrier. Tapping the selected option does nothing, so a choice
     * cannot be cleared. The confirm check casts this view to ConstraintLayout and scans its
     * direct children for a selected one.
     */
    private View createSohoTypeView(Carrier telecom) {
        View v = View.inflate(getContext(), R.layout.view_telecom_select_type, null);
        View type_normal = v.findViewById(R.id.v_type_normal);
        View type_soho = v.findViewById(R.id.v_type_soho);
        View[] items = new View[]{type_normal, type_soho};
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            items[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!view.isSelected()) {
                        for (int i = 0; i < items.length; i++) {
                            items[i].setSelected(i == index);
                        }
                        sohoType = items[1].isSelected() ? ConnectionType.SOHO : ConnectionType.NORMAL;
                        selectedTelecom = telecom;

                    }
                }
            });
        }

        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return v;
    }

    /**
     * Builds one carrier tile. Width 0 with weight 1 shares the row evenly, and every tile but the
     * first gets a left margin of spacing_medium, so three carriers get margins 0, m, m. A click
     * on an unselected tile selects it, clears its siblings and sets selectedTelecom.
     */
    private View createTelecomItem(Carrier telecom, boolean setMarginStart) {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        LinearLayout layout = new LinearLayout(getContext());

        layout.setLayoutParams(new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.height_wide), 1));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.selector_button_subtle_positive);
        layout.setPadding(padding, padding, padding, padding);
        if (setMarginStart) {
            ((LinearLayout.LayoutParams) layout.getLayoutParams()).setMargins(padding, 0, 0, 0);
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(telecom.getIconResId());
        layout.addView(imageView);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!view.isSelected()) {
                    view.setSelected(true);
                    ViewGroup parent = (ViewGroup) view.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        parent.getChildAt(i).setSelected(view.equals(parent.getChildAt(i)));
                    }
                    selectedTelecom = telecom;
                }
            }
        });
        return layout;
    }

    /**
     * The choice depends only on the first carrier, so when it is LG the remaining carriers get no
     * views. No view starts selected, so the confirm check needs a tap even when selectedTelecom
     * was preset.
     */
    private void addTelecomViews() {
        Carrier[] items = telecomList;
        Carrier selected = items[0];
        // LG shows a normal/SOHO type choice instead of one item per carrier
        if (selected == Carrier.LG) {
            View v = createSohoTypeView(selected);
            telecomContainer.addView(v);
        } else {
            for (int i = 0; i < items.length; i++) {
                View v = createTelecomItem(items[i], (i != 0));
                telecomContainer.addView(v);

            }
        }
    }

    /**
     * Adds one row per plan entry, numbered from 1. A null entry or one with an empty label shows
     * only the hint and cannot be picked, because the click needs text. A labeled entry shows its
     * number and label. For entries [A, null, B], rows 1 and 3 can be picked, and tapping row 3
     * sets selectedPosition to 2. The row at selectedPosition starts selected even if it is empty.
     */
    private void addDalmelinViews() {
        for (int i = 0; i < dalmelinList.length; i++) {
            TextView textview = new TextView(getContext());
            textview.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getContext().getResources().getDimensionPixelSize(R.dimen.height_wide_1)));
            textview.setGravity(Gravity.CENTER);
            textview.setMaxLines(1);
            textview.setEllipsize(TextUtils.TruncateAt.END);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen
                    .font_regular));
            textview.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent2));
            textview.setHint((i + 1) + "회선");
            textview.setHintTextColor(0xFFAAAAAA);
            PlanInfo dalmelin = dalmelinList[i];
            if (dalmelin == null || StringUtil.isEmpty(dalmelin.getLabel())) {
                textview.setBackgroundColor(0xFFFFFFFF);
            } else {
                textview.setBackgroundResource(R.drawable.box_item_label);
                textview.setText((i + 1) + "회선 (" + dalmelinList[i].getLabel() + ")");
            }
            textview.setSelected(selectedPosition == i);
            final int position = i;
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!view.isSelected() && ((TextView) view).getText().length() > 0) {
                        view.setSelected(true);
                        ViewGroup parent = (ViewGroup) view.getParent();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            parent.getChildAt(i).setSelected(view.equals(parent.getChildAt(i)));
                        }
                        selectedPosition = position;
                    }
                }
            });
            dalmelinContainer.addView(textview);
        }
    }

    static String getIsSelectTelecomKey() {
        return keyIsSelectTelecom;
    }

    static String getIsSelectDalmelinKey() {
        return keyIsSelectDalmelin;
    }

    static String getTelecomListKeyPrefix() {
        return keyTelecomPrefix;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        this.message = b.getString(getMessageKey());
        selectedPosition = b.getInt(getSelectedPositionKey());
        isSelectTelecom = b.getBoolean(getIsSelectTelecomKey());
        isSelectDalmelin = b.getBoolean(getIsSelectDalmelinKey());
        selectedTelecom = StringUtil.getSerializable(b, getSelectedTelecomKey(), Carrier.class);
        selectedSubTelecom = StringUtil.getSerializable(b, getSelectedSubTelecomKey(), Carrier.class);
        // A missing count reads as 0 and leaves telecomList empty, which hides the carrier
        // container in onViewCreated.
        telecomList = new Carrier[b.getInt(getListSizeKey())];
        sohoType = b.containsKey("_P_SOHO_TYPE") ? StringUtil.getSerializable(b, "_P_SOHO_TYPE", ConnectionType.class) : ConnectionType.NORMAL;
        for (int i = 0; i < telecomList.length; i++) {
            telecomList[i] = StringUtil.getSerializable(b, getTelecomListKeyPrefix() + i, Carrier.class);
        }
        Parcelable[] yogums = (Parcelable[]) StringUtil.getParcelableArray(b, getDalmelinListKey(), PlanInfo.class);
        // A missing plan array becomes an empty list, so addDalmelinViews adds no rows.
        if (yogums == null) yogums = new Parcelable[0];
        dalmelinList = new PlanInfo[yogums.length];
        for (int i = 0; i < yogums.length; i++) {
            dalmelinList[i] = (PlanInfo) yogums[i];
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_telecom, container, false);
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener3 = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        telecomContainer = (LinearLayout) getView().findViewById(R.id.ll_telecom_select);
        dalmelinContainer = (LinearLayout) getView().findViewById(R.id.ll_dalmelin_select);
        TextView message_title = getView().findViewById(R.id.tv_message);
        // Carrier views appear only when selection is on and the list is non-empty. Otherwise the
        // container has no children, and the confirm check skips its selection scan.
        if (isSelectTelecom && telecomList.length > 0) {
            addTelecomViews();
        } else {
            telecomContainer.setVisibility(View.GONE);
        }
        if (isSelectDalmelin) {
            dalmelinContainer.setVisibility(View.VISIBLE);
            addDalmelinViews();
        } else {
            dalmelinContainer.setVisibility(View.GONE);
        }
        message_title.setText(message);
        // Shared by close and confirm. Only confirm with a listener set runs the checks; every
        // other path goes straight to dismiss(). A failed check returns early and skips dismiss().
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.v_confirm && confirmListener != null) {
                    // A null selectedTelecom only shows a toast: it skips onConfirm but still
                    // reaches dismiss() below.
                    if (selectedTelecom == null) {
                        ToastUtil.showToast(getContext(), "통신사를 선택해주세요.");
                    } else {
                        String message = "";
                        // The scan runs only when carrier views were added. For LG it looks for a
                        // selected type option, and for SK carriers (Carrier.isSkTelecom) for a
                        // selected tile. Any other carrier leaves message empty and passes. With
                        // LG and neither option tapped, the toast shows and the dialog stays open.
                        if (telecomContainer.getChildAt(0) != null) {
                            boolean selected = false;
                            if (selectedTelecom == Carrier.LG) {
                                for (int i = 0; i < ((ConstraintLayout) telecomContainer.getChildAt(0)).getChildCount(); i++) {
                                    selected = ((ConstraintLayout) telecomContainer.getChildAt(0)).getChildAt(i).isSelected();
                                    if (selected) {
                                        break;
                                    }
                                }
                                message = "연동할 상담을 선택해주세요";
                            } else if (Carrier.isSkTelecom(selectedTelecom)) {
                                for (int i = 0; i < telecomContainer.getChildCount(); i++) {
                                    selected = telecomContainer.getChildAt(i).isSelected();
                                    if (selected) {
                                        break;
                                    }
                                }
                                message = "연동할 통신사를 선택해주세요";
                            }
                            if (!selected && !StringUtil.isEmpty(message)) {
                                ToastUtil.showToast(context, message);
                                return;
                            }

                        }
                        // selectedPosition is passed even when the plan rows are hidden; it then
                        // still holds the argument value.
                        confirmListener.onConfirm(selectedTelecom, selectedSubTelecom, selectedPosition, sohoType);
                    }
                }
                dismiss();
            }
        };
        // Close shares this listener, but its id fails the confirm test, so it only dismisses.
        getView().findViewById(R.id.v_close).setOnClickListener(listener);
        getView().findViewById(R.id.v_confirm).setOnClickListener(listener);
        // Runs the caller's cancel listener first, if any, then dismiss() in every case.
        getView().findViewById(R.id.v_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener3 != null) {
                    cancelListener3.onClick(view);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getDialogHeight() {
        // Lets the dialog height follow its content.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogWidth() {
        // Same width rule as MessageDialog2: 60% of the screen width, so 720 px gives 432 px.
        return (int) (StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) * 0.6f);
    }
}
