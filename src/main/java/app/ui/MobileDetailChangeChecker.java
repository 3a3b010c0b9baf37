/*
 * Decides, when the mobile detail screen refreshes, whether the combined-plan data in cableData
 * has changed from the bundle the screen was opened with, and whether to ask the user about
 * linking it. refresh first calls isDataChanged, which compares the intent's "bCableData" bundle
 * with cableData in several stages. It then works out whether the carriers are on the same network
 * and whether the combined-plan phrase has newly gained a promotion, using hasPromotionText. When
 * the data changed and the current phrase counts as a promotion, a TelecomDialog offers the plan
 * list. Confirming goes to onPlanSelected, which marks the link as connected, while cancelling or
 * any other outcome goes to restoreDefault.
 */
package app.ui;

import app.contract.BasePlan2;
import app.contract.CarrierInfo;
import app.contract.CarrierSharePlan;
import app.contract.PlanType;
import app.contract.ShareMode;
import app.contract.SubsidyPlan;
import app.carrier.Carrier;
import app.plan.Cart;
import app.plan.ConnectionType;
import app.plan.PlanInfo;
import app.dialog.TelecomDialog;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * cableData, phoneData, activity, connected and the stored position are not declared here, so they
 * come from DetailLauncher; refresh reads them, and onPlanSelected and restoreDefault write
 * connected before relaunching.
 */
public class MobileDetailChangeChecker extends DetailLauncher {

    public MobileDetailChangeChecker(AppCompatActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Bundle getInitialState() {
        // The bundle the screen was launched with, used as the baseline that cableData is compared
        // against.
        return activity.getIntent().getBundleExtra("bCableData");
    }

    @Override
    public Bundle getDefaultState() {
        return activity.getIntent().getBundleExtra("bPhoneData");
    }

    @Override
    public Activity getActivity() {
        // Returns whichever MobileDetailActivity instance is current, not necessarily the activity
        // passed to the constructor.
        return MobileDetailActivity.getCurrentActivity();
    }

    @Override
    public Class getDetailClass() {
        return MobileDetailActivity.class;
    }

    /**
     * A null phrase is never a promotion, and a premium label is one for every carrier. For other
     * phrases, SK carriers match on the quoted substrings or on any positive price, LG matches
     * "YO" in any letter case, and every other carrier returns false.
     */
    private boolean hasPromotionText(Carrier carrier, String phrase, int price) {
        if ( phrase == null ) return false;

        // 프리미엄 라벨이면 항상 true
        if ( PlanType.isPremiumLabel(phrase))
            return true;

        if ( Carrier.isSkTelecom(carrier)) {
            // For SK carriers, a price of 1 or more returns true even when the phrase has no
            // marker at all.
            return (phrase.contains("온") && phrase.contains("할인")) || phrase.contains("프리") || phrase.contains("플랜") || price > 0 || phrase.contains("TV플러스");
        } else if ( carrier == Carrier.LG) {
            return phrase.toUpperCase().contains("YO");
        }
        return false;
    }

    /**
     * Returns true when the linked combined-plan data differs from the launch bundle. It returns
     * at the first difference found, in this order: the phrase, then the plan-specific fields for
     * the flat-sum types or the LG/SK fields for other types, and finally the plan list.
     */
    private boolean isDataChanged() {
        Bundle oldData = activity.getIntent().getBundleExtra("bCableData");
        Bundle newData = cableData;
        Cart oldMainData = null;
        Cart newMainData = null;
        String oldXphrase = "";
        String newXphrase = "";

        // 요금제 목록이 모두 비어 있으면 비교하지 않는다
        Parcelable[] dalmelinData = StringUtil.getParcelableArray(newData, "dcDalmelinList", PlanInfo.class);
        // Comparison is skipped unless at least one plan in the new list has a non-empty title;
        // null entries and blank titles both count as empty.
        boolean dalmelinEmpty = true;
        for ( Parcelable data : dalmelinData ) {
            PlanInfo temp = (PlanInfo)data;
            if ( temp != null && !StringUtil.isEmpty(temp.getTitle())) {
                dalmelinEmpty = false;
            }
        }

        if ( dalmelinEmpty )
            return false;

        // 기존 결합 요금제 문구
        try {
            // Any failure while reading the cart or its phrase leaves that phrase as "", so a
            // missing cart compares like an empty phrase.
            oldMainData = (Cart)StringUtil.getParcelable(oldData, "dcMainData", Cart.class);
            oldXphrase = oldMainData.getX().getText();
        } catch ( Exception e ) {
            e.printStackTrace();
            oldMainData = null;
        }

        // 새 결합 요금제 문구
        try {
            newMainData = (Cart)StringUtil.getParcelable(newData, "dcMainData", Cart.class);
            newXphrase = newMainData.getX().getText();
        } catch ( Exception e ) {
            e.printStackTrace();
            newMainData = null;
        }

        if ( StringUtil.isEmpty(oldXphrase) && StringUtil.isEmpty(newXphrase) )
            return false;
        else if ( !newXphrase.equals(oldXphrase) )
            return true;

        // 정액 결합 요금제 비교
        if ( PlanType.typeOf(newXphrase) == PlanType.TYPE_PRICESUM
            || PlanType.typeOf(newXphrase) == PlanType.TYPE_LGEASY
                || PlanType.typeOf(newXphrase) == PlanType.TYPE_UTOGETHER ) {
            // Both plans are read as BasePlan2; a failed cast or a missing cart leaves the value
            // null, and this is then treated as a change.
            BasePlan2 oldMobilePlan = null;
            BasePlan2 newMobilePlan = null;

            try {
                oldMobilePlan = (BasePlan2)oldMainData.getServiceInfo();
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            try {
                newMobilePlan = (BasePlan2)newMainData.getServiceInfo();
            } catch ( Exception e ) {
                e.printStackTrace();
            }


            // 요금제 정보를 읽지 못하면 변경으로 본다
            if ( oldMobilePlan == null || newMobilePlan == null )
                return true;

            // 공유모드 변경여부 판단
            if ( oldMobilePlan.getShareMode() != newMobilePlan.getShareMode() ) {
                return true;
            }

            // 인터넷 선택요금제가 바꼈는지 체크
            if ( oldMobilePlan.getShareMode() == ShareMode.CHOICE ) {
                // The choice index only matters in CHOICE mode, and by this point the two share
                // modes are already equal.
                if ( oldMobilePlan.getChoiceIndex() != newMobilePlan.getChoiceIndex() )
                    return true;
            }

            // 정액 요금제 변경 여부 확인
            if ( PlanType.typeOf(newXphrase) == PlanType.TYPE_PRICESUM ) {
                // Only the flat-sum type stores a SubsidyPlan, so the cast is limited to that
                // type.
                if ( ((SubsidyPlan)oldMobilePlan).getSelectedIndex() != ((SubsidyPlan)newMobilePlan).getSelectedIndex() ||
                        ((SubsidyPlan)oldMobilePlan).hasAlternate() != ((SubsidyPlan)newMobilePlan).hasAlternate() )
                    return true;
            }

            // SMS 데이터 비교용
            String oldMessageData = "";
            // A missing first item or Wi-Fi item, or a null code, becomes "", so two absent
            // entries compare equal instead of throwing.
            String newMessageData = "";
            String oldMessageData2 = "";
            String newMessageData2 = "";
            try {
                oldMessageData = oldMobilePlan.getItems()[0].getCode();
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            try {
                newMessageData = newMobilePlan.getItems()[0].getCode();
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            try {
                oldMessageData2 = oldMobilePlan.getWifiItems()[0].getCode();
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            try {
                newMessageData2 = newMobilePlan.getWifiItems()[0].getCode();
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            if ( oldMessageData == null ) oldMessageData = "";
            if ( newMessageData == null ) newMessageData = "";
            if ( oldMessageData2 == null ) oldMessageData2 = "";
            if ( newMessageData2 == null ) newMessageData2 = "";

            if ( !oldMessageData.equals(newMessageData) || !oldMessageData2.equals(newMessageData2) ) {
                return true;
            }

            // 추가 회선을 선택했는지 확인
            if ( oldMainData.countMainItems() != newMainData.countMainItems() ) {
                return true;
            } else {
                // Main and list items are compared index by index. A new list code only counts
                // when the old one was non-empty: old "" with new "A" is no change, while old "A"
                // with new "" is a change.
                for ( int i = 0; i < oldMainData.getMainItems().length; i++ ) {
                    oldMessageData = oldMainData.getMainItems()[i] == null ? "" : oldMainData.getMainItems()[i].getCode();
                    newMessageData = newMainData.getMainItems()[i] == null ? "" : newMainData.getMainItems()[i].getCode();
                    oldMessageData2 = oldMainData.getListItems()[i] == null ? "" : oldMainData.getListItems()[i].getCode();
                    newMessageData2 = newMainData.getListItems()[i] == null ? "" : newMainData.getListItems()[i].getCode();

                    if ( !oldMessageData.equals(newMessageData) )
                        return true;
                    if ( !StringUtil.isEmpty(oldMessageData2) && !oldMessageData2.equals(newMessageData2))
                        return true;
                }
            }
        } else {
            // 저장 데이터와 결합 데이터 요금제 변경 비교(LG YO 요금제)
            if ( StringUtil.getEnum(newData, "telecom", Carrier.class) == Carrier.LG && newXphrase.toUpperCase().contains("YO") ) {
                // Bundle.getBoolean yields false for a missing key, so an absent flag equals an
                // explicit false.
                boolean l1 = false, l2 = false, l3 = false, l4 = false;
                boolean e1 = false, e2 = false, e3 = false, e4 = false;

                try {
                    l1 = oldData.getBoolean("dcLGYoInternet");
                    l2 = oldData.getBoolean("dcLGYoTV");
                    l3 = oldData.getBoolean("dcLGYoDaepyo");
                    l4 = oldData.getBoolean("dcLGYoGiga");
                } catch ( Exception e ) {
                    e.printStackTrace();
                }

                try {
                    e1 = newData.getBoolean("dcLGYoInternet");
                    e2 = newData.getBoolean("dcLGYoTV");
                    e3 = newData.getBoolean("dcLGYoDaepyo");
                    e4 = newData.getBoolean("dcLGYoGiga");
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                if ( l1 != e1 || l2 != e2 || l3 != e3 || l4 != e4 ) {
                    return true;
                }
            }

            // 기타 결합 요금제 사용료 변경 비교
            if ( StringUtil.getEnum(newData, "telecom", Carrier.class) == Carrier.SKB || StringUtil.getEnum(newData, "telecom", Carrier.class) == Carrier.SKT ) {
                // For SKB and SKT, a change in the cart total alone is enough to count as a data
                // change.
                if ( oldMainData.getTotalAmount() != newMainData.getTotalAmount() )
                    return true;
            }
        }

        // 결합 예상 요금제 변경 확인
        if ( !StringUtil.isEmpty(newXphrase) ) {
            // If a list cannot be read, its array stays as one null entry. Against a new list with
            // one plan, that null entry differs from the non-null plan, which reports a change.
            PlanInfo[] oldDalmelinData = new PlanInfo[1];
            PlanInfo[] newDalmelinData = new PlanInfo[1];

            try {
                Parcelable[] data = StringUtil.getParcelableArray(oldData, "dcDalmelinList", PlanInfo.class);
                oldDalmelinData = new PlanInfo[data.length];
                for ( int i = 0; i < data.length; i++ ) {
                    oldDalmelinData[i] = (PlanInfo)data[i];
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            try {
                Parcelable[] data = StringUtil.getParcelableArray(newData, "dcDalmelinList", PlanInfo.class);
                newDalmelinData = new PlanInfo[data.length];
                for ( int i = 0; i < data.length; i++ ) {
                    newDalmelinData[i] = (PlanInfo)data[i];
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            // The shorter list counts as missing plans past its end.
            int count = Math.max(oldDalmelinData.length, newDalmelinData.length);
            // Padding with nulls makes the lists comparable by index. For example, old length 2
            // and new length 3 leaves old[2] null against a plan, which returns true.
            oldDalmelinData = java.util.Arrays.copyOf(oldDalmelinData, count);
            newDalmelinData = java.util.Arrays.copyOf(newDalmelinData, count);

            for ( int i = 0; i < oldDalmelinData.length; i++ ) {
                if ( (oldDalmelinData[i] == null) ^ (newDalmelinData[i] == null) )
                    return true;

                // 요금제 변경 Null은 비교 X
                if ( (oldDalmelinData[i] != null) && (newDalmelinData[i] != null) ) {
                    // Two entries are equal only if title, match and level all agree.
                    if ( !oldDalmelinData[i].getTitle().equals(newDalmelinData[i].getTitle())
                        || !oldDalmelinData[i].getMatch().equals(newDalmelinData[i].getMatch())
                        || oldDalmelinData[i].getLevel() != newDalmelinData[i].getLevel() )
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public void refresh() {
        boolean xphraseModified = false;
        boolean hasPromotion = false;

        // The carrier stored in the bundle is overridden by the cart's own carrier only when its
        // service info is a CarrierSharePlan.
        Cart cart = cableData == null ? null : (Cart)StringUtil.getParcelable(cableData, "dcMainData", Cart.class);
        Carrier currentTelecom = (Carrier)StringUtil.getEnum(cableData, "telecom", Carrier.class);
        if ( cart != null && cart.getServiceInfo() != null && cart.getServiceInfo() instanceof CarrierSharePlan ) {
            currentTelecom = cart.getServiceInfo().getCarrier();
        }

        Carrier cableTelecom = getInitialState() == null ? null : (Carrier)StringUtil.getEnum(getInitialState(), "telecom", Carrier.class);
        Carrier phoneTelecom = getDefaultState() == null ? null : (Carrier)StringUtil.getEnum(getDefaultState(), "telecom", Carrier.class);
        boolean isSktCable = Carrier.isSkTelecom(currentTelecom);
        // Computed before the dialog logic because it decides whether any dialog is shown at all.
        boolean dataChanged = isDataChanged();

        // 같은 망내 결합
        try {
            // Because && binds tighter than ||, "current is SKB or SKT" pairs with "phone is SKT"
            // as one alternative. Both groups must hold for the same-network path; otherwise, or
            // when either bundle is missing, the link is treated as new.
            if ( getInitialState() != null && getDefaultState() != null
                    && ((currentTelecom == Carrier.SKB || currentTelecom == Carrier.SKT) && phoneTelecom == Carrier.SKT
                    || cableTelecom == phoneTelecom || (cart != null && cart.getServiceInfo() != null && cart.getServiceInfo().getCarrier() == phoneTelecom))
                    && (currentTelecom == Carrier.SKB && phoneTelecom == Carrier.SKT
                    || currentTelecom == phoneTelecom || (cart != null && cart.getServiceInfo() != null && cart.getServiceInfo().getCarrier() == phoneTelecom))) {
                String oldPhrase = "";
                String newPhrase = "";
                Cart initialCart = (Cart)StringUtil.getParcelable(getInitialState(), "dcMainData", Cart.class);
                // 기존 결합 데이터가 없으면 기존 요금제 유지(팝업 안띄움)
                if ( initialCart != null ) {
                    CarrierInfo xinfo = initialCart.getX();
                    if ( xinfo != null )
                        oldPhrase = xinfo.getText();

                    // The old promotion is judged with the carrier and total from the launch
                    // bundle, and the new one with the current carrier and cart.
                    boolean oldDiscount = hasPromotionText((Carrier)StringUtil.getEnum(getInitialState(), "telecom", Carrier.class), oldPhrase, initialCart.getTotalAmount());

                    if ( cart.hasCarrierInfo() )
                        newPhrase = cart.getX().getText();
                    boolean newDiscount = hasPromotionText(currentTelecom, newPhrase, cart.getTotalAmount());

                    // Only a change from no promotion to a promotion marks the phrase as modified;
                    // losing a promotion does not.
                    if ( !oldDiscount && newDiscount )
                        xphraseModified = true;
                }
            } else {
                // A different network, or a missing bundle, is handled as a new link.
                xphraseModified = true;
            }
        } catch ( Exception e ) {
            // 비교에 실패하면 변경 없음으로 본다
        }

        // 혹시 기존 요금제가 없었다면.
        int position = getPosition();
        // Without a stored plan position, the link is also handled as new, so the indexed branch
        // below never receives -1.
        if ( position == -1 )
            xphraseModified = true;


        if ( dataChanged ) {
            // Whether a dialog appears depends only on the current phrase and total, tested
            // against the SK, LG and premium-label rules together.
            String xphrase = "";

            // 기존 현재 요금제
            if ( cart.hasCarrierInfo() ) {
                xphrase = cart.getX().getText();
            }

            // SKT 요금제 검색
            boolean xphraseResSk = hasPromotionText(Carrier.SKT, xphrase, cart.getTotalAmount()) || hasPromotionText(Carrier.SKB, xphrase, cart.getTotalAmount());
            boolean xphraseResLg = hasPromotionText(Carrier.LG, xphrase, cart.getTotalAmount());
            boolean xphraseResYo = PlanType.isPremiumLabel(xphrase) && !xphrase.toUpperCase().endsWith("E");
            if ( (xphraseResYo) || xphraseResSk || xphraseResLg )
                hasPromotion = true;

            if ( hasPromotion ) {
                Parcelable[] dalmelinData = StringUtil.getParcelableArray(cableData, "dcDalmelinList", PlanInfo.class);
                PlanInfo[] dalmelinList = new PlanInfo[dalmelinData.length];
                for ( int i = 0; i < dalmelinData.length; i++ ) {
                    dalmelinList[i] = (PlanInfo)dalmelinData[i];
                }

                TelecomDialog.Builder builder = new TelecomDialog.Builder();

                // 망내결합 신규가입
                if ( xphraseModified ) {
                    // For SK cable links with these phrase markers, the dialog only confirms and
                    // does not ask for a plan; otherwise it asks the user to pick one starting at
                    // the first entry.
                    if ( isSktCable && ( xphrase.contains("프리") || xphrase.contains("무료") || xphrase.contains("한가족") ) ) {
                        builder.setMessage("결합 정보가 확인됩니다.\n연동하여 상담하시겠습니까?");
                        builder.setSelectDalmelin(false);
                    } else {
                        builder.setMessage("결합 정보가 확인됩니다.\n연동하여 상담하시려면 연동할 회선의 요금제를 선택해주세요.");
                        // 요금제 선택
                        builder.setSelectDalmelin(true);
                    }
                    builder.setSelectedPosition(0);

                } else {
                    boolean selectDalmelin = false;

                    // 선택된 요금제 정보가 없으면 요금제를 선택하게 한다
                    if ( dalmelinList[position] == null ) {
                        // The stored position indexes the plan list directly, so it must lie
                        // within the list's length.
                        selectDalmelin = true;
                    }

                    builder.setMessage("연동한 결합 정보가 변경되었습니다.\n변경된 내용을 반영하시겠습니까?");
                    Carrier originTelecom = (Carrier)StringUtil.getEnumExtra(activity.getIntent(), "telecom", Carrier.class);
                    // 망내망외가 같았다가 달라졌다면 선택 해줘야된다
                    if ( Carrier.isSkTelecom(currentTelecom) && Carrier.isSkTelecom(originTelecom) && currentTelecom != originTelecom ) {
                        // A switch between the two SK carriers since launch forces the user to
                        // pick a plan again.
                        selectDalmelin = true;
                    }

                    builder.setSelectDalmelin(selectDalmelin);
                    // Position -1 was already routed to the new-link branch; max only clamps any
                    // other negative value.
                    builder.setSelectedPosition(Math.max(0, position));
                }

                // Only the current carrier is offered, and carrier selection is disabled, so the
                // user chooses a plan only.
                builder.setTelecomList(new Carrier[] { currentTelecom });
                builder.setSelectTelecom(false);
                builder.setDalmelinList(dalmelinList);
                TelecomDialog dialog = builder.build();
                // Confirming hands the chosen carriers and plan index to onPlanSelected; the
                // connection type from the dialog is not used.
                dialog.setConfirmListener(new TelecomDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Carrier telecom, Carrier subTelecom, int dalmelinIndex, ConnectionType type) {
                        onPlanSelected(telecom, subTelecom, dalmelinIndex);
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restoreDefault();
                    }
                });
                dialog.show(activity.getSupportFragmentManager(), TelecomDialog.class.getSimpleName());
            } else {
                // Both the case with no promotion and the case with unchanged data fall back to
                // the phone bundle.
                restoreDefault();
            }
        } else {
            restoreDefault();
        }
    }

    /**
     * Marks the link as disconnected and launches from phoneData with a NORMAL connection, or
     * shows the connect dialog when there is no phone bundle.
     */
    protected void restoreDefault() {
        connected = false;
        BaseBundle defaultData = phoneData;
        if ( defaultData == null ) {
            showConnectDialog();
        } else {
            launchDetail((Carrier)defaultData.get("telecom"), (Carrier)phoneData.get("subTelecom"), ConnectionType.NORMAL);
        }
    }

    /**
     * Stores the chosen plan index and marks the link as connected before launching.
     */
    protected void onPlanSelected(Carrier telecom, Carrier subtelecom, int position) {
        setPosition(position);
        connected = true;

        // SKB 망내망외는 SKT 로 통일
        if ( telecom == Carrier.SKB )
            telecom = Carrier.SKT;

        // 세부통신사에서 연결된 요금제 정보로 연동하자 
        Cart cart = (Cart)StringUtil.getParcelable(cableData, "dcMainData", Cart.class);
        // When the linked cart has service info, its carrier and sub-carrier replace the dialog's
        // choices, so the SKB-to-SKT mapping only matters when service info is absent.
        if ( cableData != null && cart != null && cart.getServiceInfo() != null ) {
            telecom = cart.getServiceInfo().getCarrier();
            subtelecom = cart.getServiceInfo().getSubTelecom();
        }

        launchDetail(telecom, subtelecom, ConnectionType.NORMAL);
    }
}
