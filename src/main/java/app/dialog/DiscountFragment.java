/*
 * Shows a dialog with one selectable row per discountable service in a Cart and hands the entered
 * discount amounts back through a listener. The builder packs the Carrier and Cart into arguments,
 * and onViewCreated reads them back. It then fills the row container through populateServiceItems
 * and createItemView and wires the buttons. Each row carries a tag made of the service type name
 * and a 1-based index; the confirm handler parses that tag and uses it as the map key. The Carrier
 * must be loaded before rows are built, since row labels come from the type's display name for
 * that carrier.
 */
package app.dialog;

import app.core.monkeysphone.R;

import app.carrier.Carrier;
import app.plan.Cart;
import app.plan.CartItem3;
import app.plan.ServiceType;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class DiscountFragment extends BaseDialog {

  public interface OnDiscountConfirmListener {
    /**
     * Receives a map from row tag (for example "NET 2") to a CartItem3 holding the entered amount
     * as text. It also receives whether the all-select toggle was on at confirm time.
     */
    void onConfirm (HashMap discountMap, boolean allocation); // new map for discount
  }

  /**
   * Null until setOnDiscountConfirmListener is called; confirming without one still dismisses the
   * dialog but reports nothing.
   */
  OnDiscountConfirmListener confirmListener;

  Cart usageData;
  Carrier carrier;
  LinearLayout itemContainer;
  View allSelectButton;

  /**
   * Stores the Carrier and Cart under the keys "telecom" and "data", the same keys onViewCreated
   * reads, so the two places must be changed together.
   */
  public static class DiscountFragmentBuilder {

    Carrier carrier;
    Cart usageData;

    public DiscountFragmentBuilder (Carrier carrier, Cart usageData) {

      this.carrier = carrier;
      this.usageData = usageData;
    }


    public DiscountFragment build () {

      Bundle bundle = new Bundle();
      bundle.putSerializable("telecom", carrier);
      bundle.putParcelable("data", usageData);

      DiscountFragment popup = new DiscountFragment();
      popup.setArguments(bundle);
      return popup;
    }
  }

  /**
   * Builds one row with its label, selection state and amount field. A savedQty above zero
   * pre-selects the row and pre-fills the amount; zero or less leaves it unselected with the field
   * disabled. index is 0-based but is shown and tagged 1-based.
   */
  private View createItemView (ServiceType category, int savedQty, int index, boolean useIndex) {

    View view = View.inflate(getContext(), R.layout.listitem_discount_item, null);
    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    // The number suffix is added only when the group has more than one item: with two NET items
    // the rows read as the display name followed by 1 and 2, while a single item shows no number.
    String categoryName = category.getDisplayName(carrier) + (useIndex? (index + 1) : "");
    ((TextView) view.findViewById(R.id.item)).setText(categoryName);

    if (savedQty > 0) {

      view.setSelected(true);
      view.findViewById(R.id.text_edit_page).setEnabled(true);
      ((EditText)view.findViewById(R.id.text_edit_page)).setText(savedQty + "");
    }

    view.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click lands on the label, so the row is its parent; the selection state is kept on
        // the row because the confirm handler reads it from there.
        View itemView = (View)v.getParent();
        boolean isSelected = itemView.isSelected();
        itemView.setSelected(!isSelected);
        // Toggling in either direction clears the field, so deselecting and reselecting a row
        // drops any amount typed before.
        itemView.findViewById(R.id.text_edit_page).setEnabled(!isSelected);
        ((EditText)itemView.findViewById(R.id.text_edit_page)).requestFocus();
        ((EditText)itemView.findViewById(R.id.text_edit_page)).setText("");
      }
    });

    // The tag is parsed on confirm: the text before the first space must be a valid ServiceType
    // name for valueOf. So toString must return a name without spaces that valueOf accepts.
    view.setTag(category.toString() + " " + (index + 1));

    return view;
  }

  /**
   * Adds rows in a fixed order: NET, WIFI, TV, SETTOP, IOT_FEE, IOT_TER, TELL, TELL_WORKSTATION,
   * CCTV, CCTV_TER. In the array groups, slots that are null or have an empty code are skipped but
   * keep their index, so a group of three with a gap at slot 1 yields tags ending in 1 and 3.
   */
  private void populateServiceItems () {

    if (usageData.hasMainItems()) {

      for (int i=0; i < usageData.getMainItems().length; i++) {

        if (usageData.getMainItem(i) == null) continue;
        if (StringUtil.isEmpty(usageData.getMainItem(i).getCode())) continue;

        // An existing amount is taken from the parsed price only when the item's label is empty;
        // any label gives 0, so that row starts unselected.
        int qty = StringUtil.isEmpty(usageData.getMainItem(i).getLabel())?
                usageData.getMainItem(i).getParsedPrice() : 0;
        itemContainer.addView(
                createItemView(ServiceType.NET, qty, i, usageData.countMainItems() > 1));
      }
    }

    if (usageData.hasListItems()) {

      for (int i=0; i < usageData.getListItems().length; i++) {

        if (usageData.getListItem(i) == null) continue;
        if (StringUtil.isEmpty(usageData.getListItem(i).getCode())) continue;

        int qty = StringUtil.isEmpty(usageData.getListItem(i).getLabel())?
                usageData.getListItem(i).getParsedPrice() : 0;
        itemContainer.addView(
                createItemView(ServiceType.WIFI, qty, i, usageData.countListItems() > 1));
      }
    }

    if (usageData.hasFrontItems()){

      for (int i=0; i < usageData.getFrontItems().length; i++) {

        if (usageData.getFrontItem(i) == null) continue;
        if (StringUtil.isEmpty(usageData.getFrontItem(i).getCode())) continue;

        int qty = StringUtil.isEmpty(usageData.getFrontItem(i).getLabel())?
                usageData.getFrontItem(i).getParsedPrice() : 0;
        itemContainer.addView(
                createItemView(ServiceType.TV, qty, i, usageData.countFrontItems() > 1));
      }
    }

    if (usageData.hasFrontAltItems()) {

      for (int i=0; i < usageData.getFrontAltItems().length; i++) {

        if (usageData.getFrontAltItem(i) == null) continue;
        if (StringUtil.isEmpty(usageData.getFrontAltItem(i).getCode())) continue;

        int qty = StringUtil.isEmpty(usageData.getFrontAltItem(i).getLabel())?
                usageData.getFrontAltItem(i).getParsedPrice() : 0;
        itemContainer.addView(
                createItemView(ServiceType.SETTOP, qty, i, usageData.countFrontAltItems() > 1));
      }
    }

    // The IOT rows appear only while some package or line item is not ready. They start from the
    // cart's bonus total and quantity and never get an index suffix.
    if (usageData.hasPackages() && !usageData.allPackagesReady()) {

      itemContainer.addView(
              createItemView(ServiceType.IOT_FEE, usageData.getTotalBonus(), 0,  false));
    }

    if (usageData.hasLineItems() && !usageData.allLineItemsReady()) {

      itemContainer.addView(
              createItemView(ServiceType.IOT_TER, usageData.getQuantity(), 0, false));
    }

    if (usageData.hasRearItems()) {

      for (int i=0; i < usageData.getRearItems().length; i++) {

        if (usageData.getRearItem(i) == null) continue;
        if (StringUtil.isEmpty(usageData.getRearItem(i).getCode())) continue;

        int qty = (usageData.getRearItem(i) == null)? 0 :
                (StringUtil.isEmpty(usageData.getRearItem(i).getLabel())?
                        usageData.getRearItem(i).getParsedPrice() : 0);
        itemContainer.addView(
                createItemView(ServiceType.TELL, qty, i, usageData.countRearItems() > 1));
      }
    }

    if (usageData.hasRearAltItems()) {

      for (int i=0; i < usageData.getRearAltItemsArray().length; i++) {

        if (usageData.getRearAltItem(i) == null) continue;
        if (StringUtil.isEmpty(usageData.getRearAltItem(i).getCode())) continue;

        int qty = StringUtil.isEmpty(usageData.getRearAltItem(i).getLabel())?
                usageData.getRearAltItem(i).getParsedPrice() : 0;
        itemContainer.addView(
                createItemView(ServiceType.TELL_WORKSTATION, qty, i, usageData.countRearAltItems() > 1));
      }
    }

    // Only the first addon and the first cart item are considered; each gives at most one row,
    // tagged with index 1.
    if (usageData.hasAddons() && usageData.getAddonItem(0) != null) {

      if (!StringUtil.isEmpty(usageData.getAddonItem(0).getCode())) {

        int qty = StringUtil.isEmpty(usageData.getAddonItem(0).getLabel())?
                usageData.getAddonItem(0).getParsedPrice() : 0;
        itemContainer.addView(
                createItemView(ServiceType.CCTV, qty, 0, false));
      }
    }

    if (usageData.hasCartItems() && usageData.getCartItem(0) != null) {

      if (!StringUtil.isEmpty(usageData.getCartItem(0).getCode())) {

        int qty = StringUtil.isEmpty(usageData.getCartItem(0).getLabel())?
                usageData.getCartItem(0).getParsedPrice() : 0;
        itemContainer.addView(
                createItemView(ServiceType.CCTV_TER, qty, 0, false));
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.fragment_cable_promotion_discount, container, false);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Arguments are read here and before populateServiceItems because row labels need carrier and
    // the rows themselves need usageData.
    carrier = StringUtil.getSerializable(getArguments(),"telecom", Carrier.class);
    usageData = StringUtil.getParcelable(getArguments(), "data", Cart.class);

    itemContainer = getView().findViewById(R.id.prod_elem_container);
    allSelectButton = getView().findViewById(R.id.allselect_array_display);

    populateServiceItems();

    allSelectButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v) {

        // The toggle only flips its own selected state; that state is read once, when confirm
        // passes it as the allocation flag.
        v.setSelected(!v.isSelected());
      }
    });

    // 확인 선택 시 map<TW1, value> -- texteditvalue가 빈값이면 수량 0 처리.

    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The close and header views share this listener; only the confirm view builds a map, and
        // the others fall through to dismiss.
        if (v.getId() == R.id.text_productdiscount_2) {

          HashMap discountHashMap = new HashMap<>();


          for (int i=0; i < itemContainer.getChildCount(); i++) {

            View childView = itemContainer.getChildAt(i);
            // The tag text up to the first space must be a ServiceType constant name, or valueOf
            // throws IllegalArgumentException.
            ServiceType category = ServiceType.valueOf(
                    ((String) childView.getTag()).substring(0, ((String) childView.getTag()).indexOf(" ")));
            boolean isVisible = childView.isSelected();
            // Unselected rows report "0" rather than being left out, so every row gets an entry
            // and the map is empty only when the container holds no rows.
            String textEdit = (isVisible
                    ?((EditText) childView.findViewById(R.id.text_edit_page)).getText().toString()
                    : "0");

            if (StringUtil.isEmpty(textEdit)) {
              textEdit = "0";
            }

            if (!StringUtil.isEmpty(textEdit)) {

              CartItem3 value = new CartItem3(
                      "", "프로모션 할인", textEdit);
              // Keys are the full tags, so rows of different types or indices never collide; if
              // two rows ever shared a tag, only the last one would be kept.
              discountHashMap.put(((String) childView.getTag()), value);
            }
          }
          // 아무값도 삽입한게 없으면
          if (discountHashMap.isEmpty()) {
            ToastUtil.showToast(getContext(),
                    "프로모션 값이 입력되지 않았습니다. 상품을 선택하고 프로모션 할인액을 입력해주세요.");
            // Returning here skips dismiss, so the dialog stays open for input.
            return;
          }

          if (confirmListener != null) {
            confirmListener.onConfirm(discountHashMap, allSelectButton.isSelected());
          }
        }
        dismiss();
      }
    };

    getView().findViewById(R.id.btn_close).setOnClickListener(listener);
    getView().findViewById(R.id.header_eng_text).setOnClickListener(listener);
    getView().findViewById(R.id.text_productdiscount_2).setOnClickListener(listener);

    // The all-select toggle is usable only when the cart has carrier info; otherwise it is
    // disabled and dimmed to 30% opacity.
    allSelectButton.setEnabled(usageData.hasCarrierInfo());
    allSelectButton.setAlpha(usageData.hasCarrierInfo()? 1f : 0.3f);
  }

  @Override
  protected int getDialogHeight() {

    // Padding is the larger of the margin dimension and twice the system bar height. For example,
    // a 40px margin and a 30px bar give 60px, so a 2000px screen yields 1940px.
    int padding = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.half_full_screen_margin), StringUtil.getSystemBarHeight(getContext()) * 2);
    return StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager()) - padding;
  }

  @Override
  protected int getDialogWidth() {

    // screen width divided by 1.5.
    int width = StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager());
    // The float division keeps the fraction until the end, then the int cast truncates: 1000px
    // gives 666.
    return (int)((float) width / 1.5f);
  }

  public void setOnDiscountConfirmListener(OnDiscountConfirmListener listener) {
    this.confirmListener = listener;
  }
}
