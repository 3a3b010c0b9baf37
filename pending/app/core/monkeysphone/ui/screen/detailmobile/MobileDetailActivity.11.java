package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import api.ApiClient;

import banner.PlanBannerLoader;
import banner.PlanPromoDialog;
import app.plan.parser.PlanResponse;

import app.cardissue.CardDiscountFragment;
import card.CardFragment;
import app.cardissue.CardIssueFragment;

import app.card.model.CardData;
import app.card.model.CardInfo;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.ui.LoanSchedule;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.ReportFields;
import app.ui.StorageUtils;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import db.ConsultingFragment;

import app.dialog.CodeInputDialog;
import dialog.PrintBaseFragment;
import app.dialog.PrintFormFragment;
import dialog.ServiceSheetDialog;

import app.plan3.AgeDiscountFragment;
import app.plan3.DiscountPlanFragment;
import app.plan3.DualProductPicker;
import discount.KindDiscountPlanFragment;
import app.plan3.NetDiscountFragment;
import app.plan3.SharedFamilyFragment;
import app.plan3.TvPlanFragment;
import app.plan3.YouthDiscountFragment;

import holder.DataHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.plan.DetailItem;
import app.plan.DialogOptions;
import model.OptionItem;
import app.plan.OrderDetail;
import app.plan.ParcelItem;
import app.plan.PaymentDetail;
import app.plan.PlanInfo;
import app.plan.PlanInfo3;
import app.plan.PlanSummary;
import app.plan.PlanTier;
import model.PriceInfo;
import app.plan.ServiceEntry;

import option.DiscountItem;

import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.contract.CarrierSharePlan;
import app.contract.ContractDiscountPlan;
import app.contract.ExtraBonusPlan;
import app.contract.PlanType;
import app.contract.SharedPlan;
import app.contract.SubsidyPlan;
import app.contract.TieredSharePlan;

import preset.PresetDialog;
import dialog.preset.PresetOverwriteListDialogFragment;

import print.PrintOption;
import print.ServiceCategory;

import app.model.ProductType;

import selection.SelectionInfo;

import app.core.monkeysphone.AppSession;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;

import app.carrier.Carrier;

    public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
        private static androidx.appcompat.app.c_2 activityContext;
        ImageView amountIcon;
        ImageView arrowIcon;
        ConsultingFragment bottomDialog;
        PrintFormFragment presenterForm;
        TextView amountText;
        TextView benefitText;
        ReservationFormHelper calendarSource;
        TextView bindingText;
        RelativeLayout bannerLayout;
        TextView chargeText;
        TextView contractText;
        ImageView addonIconView;
        ImageView carrierIcon;
        TextView corpText;
        TextView dateText;
        private DetailHelper detailHelper;
        RelativeLayout paymentLayout;
        RelativeLayout itemLayout;
        TextView dateView;
        View bindingView;
        RelativeLayout detailLayout;
        TextView discountAmount;
        TextView discountText;
        TextView emailText;
        TextView endDateText;
        TextView guaranteeText;
        ImageView chargeIcon;
        TextView insuranceText;
        TextView itemAllAgree;
        TextView optionText;
        TextView payAmount;
        TextView secondLabel;
        View dividerView;
        TextView sumAmount;
        TextView supportText;
        TextView terminateText;
        TextView timer;
        ImageView discountIcon;
        TextView titleText;
        SeekBar seekBar;
        private Carrier carrier;
        private Carrier subCarrier;
        AppSession session;
        LinearLayout discountLayout;
        LinearLayout optionLayout;
        ApiClient apiClient;
        TextView serviceText;
        private DataHolder dataHolder;
        ImageView guaranteeIcon;
        TextView callText;
        ImageView priceImage;
        ImageView signatureView;
        TextView dayText;
        ImageView optionIcon;
        TextView agreeText;
        private ParcelItem parcelItem;
        private PlanSummary detailModel;
        private boolean sangdamMode;
        private PrintOption planOptions;

        /**
         * Opens the plan-selection sheet for plan type str2. It runs only while the model has no
         * price info or the plan carries a promo benefit; otherwise a price warning is shown. A
         * type with no branch below leaves the builder null, and nothing is shown.
         */
        private void openDetailSheet(String str, String str2) {
            DiscountPlanFragment.Builder rentalFormatPlanFragment = null;
            if (detailModel.getPriceInfo() == null || detailModel.hasPromoBenefit(str2)) {
                PlanType type = PlanType.typeOf(str2);
                String memo = "";
                // memo is the saved bundle's memo with its code suffix cut off. It stays "" when
                // there is no bundle.
                if (detailModel.getBundle() != null) {
                    memo = detailModel.getMemo();
                    if (carrier == Carrier.KT) {
                        // For this carrier only the text before the first "(" is kept.
                        if (memo.contains("(")) memo = memo.substring(0, memo.indexOf("("));
                    } else if (memo.contains("(" + detailModel.getBundle().getCode()) || memo.contains("-" + detailModel.getBundle().getCode())) {
                        memo = memo.substring(0, memo.contains("(" + detailModel.getBundle().getCode()) ? memo.indexOf("(" + detailModel.getBundle().getCode()) : memo.indexOf("-" + detailModel.getBundle().getCode()));
                    }
                }
                BasePlan bundle = detailModel.getBundle();
                // The saved bundle seeds the sheet only when its trimmed memo names the same plan
                // code. The casts below assume the bundle's class matches the type, and a mismatch
                // throws ClassCastException.
                if (bundle != null && str2.equals(memo)) {
                    PlanInfo item;
                    Carrier carrier2;
                    if (type == PlanType.TYPE_PRICESUM) {
                        item = ((SubsidyPlan) detailModel.getBundle()).getPlanInfo();
                        // Uses the activity's carrier unless followsPlanCarrier allows the plan's
                        // own carrier and the PlanInfo supplies one.
                        carrier2 = (!Carrier.followsPlanCarrier(carrier)) ? carrier : (item == null || item.getCarrier() == null) ? carrier : item.getCarrier();
                        ((BasePlan2) detailModel.getBundle()).setCarrier(carrier2);
                        rentalFormatPlanFragment = new TvPlanFragment.TvPlanArgs((SubsidyPlan) detailModel.getBundle());
                    } else if (type == PlanType.TYPE_LGEASY) {
                        rentalFormatPlanFragment = new SharedFamilyFragment.SharedFamilyItem((TieredSharePlan) detailModel.getBundle());
                    } else if (type == PlanType.TYPE_GAMUSA_MOBILE) {
                        rentalFormatPlanFragment = new AgeDiscountFragment.AgeDiscountItem((ExtraBonusPlan) detailModel.getBundle());
                    } else if (type == PlanType.TYPE_SIMPLE) {
                        rentalFormatPlanFragment = new NetDiscountFragment.NetDiscountItem((ContractDiscountPlan) detailModel.getBundle());
                    } else if (type == PlanType.TYPE_DUAL) {
                        rentalFormatPlanFragment = new DualProductPicker.PickerItem((CarrierSharePlan) detailModel.getBundle());
                    } else if (type == PlanType.TYPE_UTOGETHER) {
                        rentalFormatPlanFragment = new YouthDiscountFragment.YouthDiscountParams((SharedPlan) detailModel.getBundle());
                    }
                } else {
                    PriceInfo item2 = new PriceInfo();
                    // A price tag selects a PriceInfo built from the model's price info; without
                    // one the builder gets an empty PriceInfo. The test is on the tag, not on the
                    // price info.
                    if (!StringUtil.isEmpty(detailModel.getPriceTag()))
                        item2 = new PriceInfo(detailModel.getPriceInfo());
                    // Drops a bundle that belongs to another plan, so the discount-kind step
                    // further down sees null and skips it.
                    if (!str2.equals(memo)) detailModel.setBundle(null);
                    if (type == PlanType.TYPE_PRICESUM) {
                        rentalFormatPlanFragment = new TvPlanFragment.TvPlanArgs(carrier, str2, 0, item2);
                    } else if (type == PlanType.TYPE_LGEASY) {
                        rentalFormatPlanFragment = new SharedFamilyFragment.SharedFamilyItem(str2, 0, item2);
                    } else if (type == PlanType.TYPE_GAMUSA_MOBILE) {
                        rentalFormatPlanFragment = new AgeDiscountFragment.AgeDiscountItem(str2, 0, item2);
                    } else if (type == PlanType.TYPE_SIMPLE) {
                        rentalFormatPlanFragment = new NetDiscountFragment.NetDiscountItem(str2, 0, item2);
                    } else if (type == PlanType.TYPE_DUAL) {
                        rentalFormatPlanFragment = new DualProductPicker.PickerItem(this.carrier, null, Carrier.Hello, str2, 0, item2);
                    } else if (type == PlanType.TYPE_UTOGETHER) {
                        rentalFormatPlanFragment = new YouthDiscountFragment.YouthDiscountParams(this.carrier, str2, 0, item2);
                    }
                }
                if (rentalFormatPlanFragment != null) {
                    rentalFormatPlanFragment.setMyModelName(detailModel.getDeviceSerial());
                    rentalFormatPlanFragment.setMobile(true);
                    // With no price tag the sheet opens in preview mode.
                    rentalFormatPlanFragment.setPreview(StringUtil.isEmpty(detailModel.getPriceTag()));
                    rentalFormatPlanFragment.setSangdam(sangdamMode);
                    // Passes the selection to selectProduct along with both original arguments.
                    DiscountPlanFragment.SelectionListener selectionListener = selected -> MobileDetailActivity.this.selectProduct(str, str2, selected);
                    // Discount kind is carried over only when a bundle survived the steps above.
                    if ((rentalFormatPlanFragment instanceof KindDiscountPlanFragment.Builder) && detailModel.getBundle() != null)
                        ((KindDiscountPlanFragment.Builder) rentalFormatPlanFragment).setDiscountKind(((BasePlan2) detailModel.getBundle()).getDiscountKind());
                    DiscountPlanFragment build = rentalFormatPlanFragment.build();
                    build.setSelectionListener(selectionListener);
                    if (build instanceof KindDiscountPlanFragment)
                        ((KindDiscountPlanFragment) build).setProductValidator((fragment, position, plan, otherPlan) -> MobileDetailActivity.this.isProductAllowed(fragment, position, plan, otherPlan));
                    build.show(MobileDetailActivity.this.getSupportFragmentManager(), DiscountPlanFragment.class.getName());
                }
            } else {
                showPriceWarning(true, str2);
            }
        }

        static void requestPlanRefresh(MobileDetailActivity activity) {
            activity.updateOptionStates();
        }

        /**
         * Expiry starts today and moves forward size + 1 months. Unless size is -1 it snaps to the
         * 1st of that month, then adds position days unless position is -1. Example: 15 March,
         * size 2, position 9 gives 15 June, then 1 June, then 10 June. Size -1 adds no months and
         * keeps the day. A null item returns today.
         */
        private Calendar calculateExpiry(ParcelItem item) {
            Calendar currentCalendar = currentCalendar();
            if (item != null) {
                // Calendar.add clamps the day, so 31 January plus one month lands on the last day
                // of February.
                currentCalendar.add(Calendar.MONTH, item.getSize() + 1);
                if (item.getSize() != -1) {
                    currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
                }
                if (item.getPosition() != -1) {
                    currentCalendar.add(Calendar.DAY_OF_YEAR, item.getPosition());
                }
            }
            return currentCalendar;
        }

        private void showSignature(Bitmap bitmap) {
            this.signatureView.setImageBitmap(bitmap);
            this.signatureView.setTag(StorageUtils.getStorageDir(MobileDetailActivity.activityContext) + "/sign.png");
        }

        private void saveFavoriteTitle(CodeInputDialog codeInputDialog, androidx.fragment.app.m_2 fragmentManager, String[] strArr) {
            // A blank first entry is replaced by a fixed placeholder title.
            String title = StringUtil.isEmpty(strArr[0]) ? "\uc81c\ubaa9\uc5c6\uc74c" : strArr[0];
            OrderDetail buildSummary = buildSummary();
            buildSummary.setTitle(title);
            // Sends an empty string when no signature has been shown.
            String str = this.signatureView.getTag() == null ? "" : "file://" + signatureView.getTag().toString();
            ReportFields.export(MobileDetailActivity.this.asBaseActivity(), true, true, buildSummary, "", str, null, (position, response) -> MobileDetailActivity.this.onSaved(codeInputDialog, position, response));
        }

        /**
         * z2 rebuilds the addon views before anything else reads them, and z adds a second
         * detail-view pass. The addon list refresh is deferred through postAction rather than run
         * inline.
         */
        private void refreshDetailViews(boolean z, boolean z2) {
            if (z2) {
                rebuildAddonViews();
            }
            updateDetailViews();
            refreshPlanInfo();
            postAction(() -> {
                refreshAddonList();
            });
            applyLayoutParams();
            updateBottomInfo();
            if (z) {
                updateDetailViews2();
            }
            postRefresh();
            updateRowVisibility();
        }

        private void bindDetailCards() {
            CardDiscountFragment cardIssueFragment = null;
            if (!StringUtil.isEmpty(detailModel.getLightCardCode())) {
                // o is compared with the loan schedule's first-section amount and its maximum
                // discount.
                int o = detailModel.getLightCardAmount();
                cardIssueFragment = CardDiscountFragment.FACTORY.create(this.carrier, this.subCarrier, this.detailModel.getLightCardCode(), CardData.CardKind.LIGHTCARD);
                cardIssueFragment.setCardInfo(this.detailModel.getLightCardInfo());
                if (detailModel.isRental() && detailModel.getProductType() == ProductType.TYPE_RESELL) {
                    LoanSchedule loanSchedule = new LoanSchedule(this.carrier, detailModel.getRental(), this.detailModel.getReleasePrice(), this.detailModel.getPublicSupport(), this.detailModel.getAddSupport(), this.detailModel.getStoreSupport(), this.detailModel.getInstallmentMonths(), detailModel.getMonthlyFee(detailModel.getPlanCode(), true), this.detailModel.getDiscountMonths(), this.detailModel.getInterestRate(), this.detailModel.getPrepayment(), this.detailModel.getExtraDiscount(), this.detailModel.getDeposit(), 0, false, 0, false);
                    int a = (int) loanSchedule.getFirstSection().getAmount();
                    int i = loanSchedule.getMaxDiscount();
                    // The max button is configured only when o equals one of the two. When both
                    // match, the first-section label wins.
                    if (o == a || o == i) {
                        String text = o == a ? "1\uad6c\uac04 \uc804\uc561 " + StringUtil.format(o) + "\uc6d0" : "\ucd5c\ub300 \ud560\uc778\uc561 " + StringUtil.format(o) + "\uc6d0";
                        cardIssueFragment.setMaxEnabled(detailModel.isRental() && detailModel.getProductType() == ProductType.TYPE_RESELL);
                        cardIssueFragment.setMaxButtonText(text);
                        cardIssueFragment.setMaxDiscountAmount(o);
                    }
                }
            }
            CardDiscountFragment cardIssueFragment2 = null;
            if (!StringUtil.isEmpty(this.detailModel.getAfterCardCode())) {
                cardIssueFragment2 = CardDiscountFragment.FACTORY.create(this.carrier, this.subCarrier, this.detailModel.getAfterCardCode(), CardData.CardKind.AFTERCARD);
                cardIssueFragment2.setCardInfo(this.detailModel.getAfterCardInfo());
            }
            CardFragment cardIssueFragment3 = null;
            if (!StringUtil.isEmpty(this.detailModel.getPartnerCardCode())) {
                cardIssueFragment3 = CardFragment.FACTORY.create(this.carrier, this.subCarrier, detailModel.getPartnerCardCode());
                cardIssueFragment3.setCardInfo(this.detailModel.getPartnerCardInfo());
            }
            // The service card fragments and their codes are kept as parallel lists, and cards
            // with an empty code are skipped in both. Both lists stay null when the model has no
            // service card list at all.
            ArrayList arrayList = null;
            ArrayList arrayList2 = null;
            if (this.detailModel.getServiceCards() != null) {
                arrayList = new ArrayList();
                arrayList2 = new ArrayList();
                for (CardInfo cardInfo : (ArrayList<CardInfo>) detailModel.getServiceCards()) {
                    if (!StringUtil.isEmpty(cardInfo.getCardCode())) {
                        arrayList2.add(cardInfo.getCardCode());
                        CardIssueFragment create = CardDiscountFragment.FACTORY.create(this.carrier, this.subCarrier, cardInfo.getCardCode(), CardData.CardKind.SERVICECARD);
                        create.setCardInfo(cardInfo);
                        arrayList.add(create);
                    }
                }
            }
            // The print form is built once and reused. Every setter below runs on each call, and
            // each branch has an else that clears or resets, so values from an earlier call are
            // always overwritten.
            if (this.presenterForm == null) {
                PrintBaseFragment.Builder printFormFactory = new PrintFormFragment.Companion.PrintFormFactory(true);
                printFormFactory.setCarrier(this.carrier);
                printFormFactory.setSubCarrier(this.subCarrier);
                printFormFactory.setMobile(true);
                this.presenterForm = (PrintFormFragment) printFormFactory.build();
            }
            this.presenterForm.setCalendar(currentCalendar());
            // Null groups leave the BUGASERVICE forms untouched. An empty list resets them through
            // updateServiceForms.
            if (this.detailModel.getServiceGroups() != null) {
                if (!this.detailModel.getServiceGroups().isEmpty()) {
                    ArrayList arrayList3 = new ArrayList();
                    for (PlanInfo3 planInfo3 : (ArrayList<PlanInfo3>) this.detailModel.getServiceGroups()) {
                        if (planInfo3.getForms() != null) {
                            arrayList3.addAll(Arrays.asList(planInfo3.getForms()));
                        }
                    }
                    this.presenterForm.addServiceForms(arrayList3, ServiceCategory.BUGASERVICE);
                } else {
                    this.presenterForm.updateServiceForms(ServiceCategory.BUGASERVICE);
                }
                this.presenterForm.setFormNames(this.detailModel.getServiceGroups());
            }

            if (this.detailModel.getRental() != null && this.detailModel.getRental().getForms() != null) {
                ArrayList arrayList5 = new ArrayList(Arrays.asList(this.detailModel.getRental().getForms()));
                this.presenterForm.addServiceForms(arrayList5, ServiceCategory.RENTAL);
            } else {
                this.presenterForm.updateServiceForms(ServiceCategory.RENTAL);
            }
            this.presenterForm.setCardFormLoader(this.detailModel.getRental());
            ServiceEntry serviceEntry;
            PaymentDetail payment;
            PlanTier planTier;
            payment = this.presenterForm.getAgreement();
            serviceEntry = getServiceEntry();
            if (serviceEntry != null) {
                serviceEntry.setPayment(payment);
                if (presenterForm != null && detailModel.isDeviceChange()) {
                    planTier = PlanTier.NONE;
                    if (payment != null && payment.getTier() != null) {
                        planTier = payment.getTier();
                    }
                    if (this.carrier == Carrier.UMobi) {
                        // The tier follows the net monthly fee, plan fee minus plan discount,
                        // against 44000. Example: 55000 - 12000 = 43000 gives the basic tier, and
                        // exactly 44000 gives the other.
                        if (this.detailModel.getPlanFee(true) - this.detailModel.getPlanDiscount(true) < 44000) {
                            serviceEntry.setTier(PlanTier.UMOBI_BASIC);
                        } else {
                            serviceEntry.setTier(PlanTier.UMOBI_SIX);
                        }
                    }
                }
            }
            PrintFormFragment printFormFragment = this.presenterForm;
            if (printFormFragment != null) {
                printFormFragment.setPlanHolder(serviceEntry);
            }
            // The terms form is attached in sangdam mode, when options are unavailable, or when a
            // price tag exists. Otherwise it is cleared.
            if (this.sangdamMode || !isOptionAvailable() || !StringUtil.isEmpty(this.detailModel.getPriceTag())) {
                PrintFormFragment printFormFragment2 = this.presenterForm;
                if (printFormFragment2 != null) {
                    printFormFragment2.setTermsForm(this);
                }
            } else {
                this.presenterForm.setTermsForm(null);
            }
            if (this.detailModel.hasFormGroups()) {
                this.presenterForm.setFormGroups(this.detailModel.getFormGroups());
            } else {
                this.presenterForm.setFormGroups(null);
            }
            this.presenterForm.setCardPrintData(cardIssueFragment, this.detailModel.getLightCardCode());
            this.presenterForm.setSubPlan(cardIssueFragment2, this.detailModel.getAfterCardCode());
            this.presenterForm.setSubCardData(cardIssueFragment3, this.detailModel.getPartnerCardCode());
            this.presenterForm.setAdditionalCards(arrayList, arrayList2);
            // The selection request and form data are set only with a data holder and either a
            // reservation or price info that has a plan name.
            if ((this.detailModel.getReservation() != null || (this.detailModel.getPriceInfo() != null && !StringUtil.isEmpty(this.detailModel.getPriceInfo().getPlanName()))) && this.dataHolder != null) {
                SelectionInfo selectionInfo = buildRequest();
                this.presenterForm.setDialogListener(selectionInfo);
                this.presenterForm.setFormData(this.detailModel.getFormData());
                this.presenterForm.setCapturedFlag(this.sangdamMode);
                if (this.detailModel.getPurchaseType() != null) {
                    // Exact string match: only that one purchase type turns the load flag off, and
                    // a null purchase type leaves the flag as it was.
                    this.presenterForm.setLoadFlag(!this.detailModel.getPurchaseType().equals("\ub2e8\ub9d0\uae30 \ubbf8\uad6c\ub9e4"));
                }
            }
            if (this.detailModel.isRental() && !StringUtil.isEmpty(this.detailModel.getRentalName())) {
                this.presenterForm.setSubName(this.detailModel.getRental().getName());
            } else {
                this.presenterForm.setSubName(null);
            }
            if (!isSelectionEmpty()) {
                // Skipped when nothing is selected, since the tagged plan supplies both values.
                this.presenterForm.setSubPlanInfo(getTaggedPlan().getTotalPrice(true), getTaggedPlan().getMonthlyPayment(detailModel.isDeviceChange(), false));
            }
            this.presenterForm.setPrintType(planOptions);
            this.presenterForm.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
        }

        static void requestListRefresh(MobileDetailActivity activity) {
            activity.refreshOptions();
        }

        /**
         * Collects the names of the option rows. Only RelativeLayout children count, and their
         * child at index 1 must be a TextView, or the cast throws.
         */
        private ArrayList collectOptionItems() {
            ArrayList<OptionItem> arrayList = new ArrayList<>();
            int index = 0;
            while (index < this.optionLayout.getChildCount()) {
                if (this.optionLayout.getChildAt(index) instanceof RelativeLayout) {
                    TextView textView = (TextView) ((RelativeLayout) this.optionLayout.getChildAt(index)).getChildAt(1);
                    OptionItem optionItem = new OptionItem();
                    optionItem.setName(textView.getText().toString());
                    arrayList.add(optionItem);
                }
                ++index;
            }
            return arrayList;
        }

        /**
         * Picasso's blocking get() fails on the main thread, so this must run on a worker thread.
         * Both memory-cache policies are turned off, so the bitmap is always fetched from the URL.
         * The bitmap is saved to "sign.png" before the view is updated on the UI thread. An
         * IOException is only logged, and the signature view and its tag stay unchanged.
         */
        private void loadSignatureImage(DetailItem detailItem) {
            Uri parse = Uri.parse(detailItem.getSignatureUrl());
            try {
                Bitmap bitmap = Picasso.get().load(parse).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
                StringUtil.saveBitmap(MobileDetailActivity.activityContext, bitmap, "sign.png", 100);
                MobileDetailActivity.this.runOnUiThread(() -> MobileDetailActivity.this.showSignature(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Index 0 asks for a favorite title and cannot be cancelled. Index 1 opens the preset
         * overwrite list, and any other index opens the preset dialog.
         */
        private void onMenuItemClicked(int i, View view) {
            if (i == 0) {
                DialogOptions dialogOption = new DialogOptions(1, true);
                dialogOption.setHint("제목을 입력해주세요");
                dialogOption.setSingleLine(true);
                CodeInputDialog.DialogBuilder arrayList = new CodeInputDialog.DialogBuilder("선택사항", dialogOption);
                arrayList.setMessage("즐겨찾기 리스트에 표시될 제목을 입력해주세요.");
                arrayList.setNotice("미입력 시 제목없음으로 표시됩니다");
                arrayList.setCancelable(false);
                CodeInputDialog dialog = arrayList.build();
                dialog.setOnConfirmListener((fragmentManager, strArr) -> MobileDetailActivity.this.saveFavoriteTitle(dialog, fragmentManager, strArr));
                dialog.show(getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
            } else if (i == 1) {
                PresetOverwriteListDialogFragment.Companion.create(PresetOverwriteListDialogFragment.Mode.MODE_MOBILE, buildSummary()).show(getSupportFragmentManager(), PresetOverwriteListDialogFragment.class.getSimpleName());
            } else {
                new PresetDialog().show(getSupportFragmentManager(), PresetDialog.class.getSimpleName());
            }
        }

        /**
         * The banner tag mirrors the visibility as an Integer: 8 is View.GONE and 0 is
         * View.VISIBLE. postInit runs directly only on the hidden paths. After a server reply the
         * banner reports through notifyBannerShown or notifyBannerHidden instead.
         */
        private void showBanner(boolean z) {
            Integer hiddenTag = 8;
            if (z) {
                // A stored "N" hides the banner without any request.
                if (PrefStore.getPopupOpened(activityContext, "detailBanner").equals("N")) {
                    this.bannerLayout.setVisibility(View.GONE);
                    this.bannerLayout.setTag(hiddenTag);
                    postInit();
                    return;
                }
                new PlanBannerLoader(activityContext, PlanBannerLoader.Type.MOBILE) {
                    // Shows the promo dialog first, then opens the page. Without a browser to
                    // handle the intent the user gets a toast instead of a crash.
                    private void openPromoLink(View view) {
                        new PlanPromoDialog(MobileDetailActivity.getActivityContext(), PlanPromoDialog.Type.DETAIL).show(true, false);
                        try {
                            MobileDetailActivity.this.startActivity(StringUtil.viewIntent("https://uplus.bolttech.kr/kr/promotion"));
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.showToast(getContext(), "페이지를 찾을 수 없습니다.");
                        }
                    }

                    @Override
                    public void onResponse(int i, PlanResponse promoResponse) {
                        // The banner needs status "Y" and a non-empty image URL. Anything else
                        // hides it.
                        if (promoResponse.getStatus().equals("Y") && !StringUtil.isEmpty(promoResponse.getMessage())) {
                            int screenWidth = StringUtil.screenWidth(MobileDetailActivity.this.getWindowManager()) - (MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.detail_amt_title_padding) * 2);
                            // A timestamp query makes every load a distinct URL, so a cached image
                            // is never reused. "?" is appended even when the URL already has a
                            // query.
                            String message = promoResponse.getMessage() + "?" + System.currentTimeMillis();
                            MobileDetailActivity.this.bannerLayout.setVisibility(View.VISIBLE);
                            MobileDetailActivity.this.bannerLayout.setTag(Integer.valueOf(0));
                            // Width is at least 1500 px, and height 0 keeps the aspect ratio.
                            // Example: a 1080 px screen with 24 px padding gives 1032, so 1500 is
                            // used.
                            Picasso.get().load(message).resize(Math.max(screenWidth, 1500), 0).into(MobileDetailActivity.this.addonIconView);
                            MobileDetailActivity.this.addonIconView.setOnClickListener(v -> openPromoLink(v));
                            MobileDetailActivity.notifyBannerShown(MobileDetailActivity.this);
                            return;
                        }
                        MobileDetailActivity.this.bannerLayout.setVisibility(View.GONE);
                        MobileDetailActivity.this.bannerLayout.setTag(Integer.valueOf(8));
                        MobileDetailActivity.notifyBannerHidden(MobileDetailActivity.this);
                    }
                }.load(true, false);
                return;
            }
            this.bannerLayout.setVisibility(View.GONE);
            this.bannerLayout.setTag(hiddenTag);
            postInit();
        }

        /**
         * z picks the detail model and opens the sheet with the inverse flag. Otherwise the tagged
         * plan is used, and a null plan shows nothing. The item key is the fragment tag.
         */
        private void showServiceSheet(int i, DiscountItem discountItem, boolean z) {
            PlanSummary taggedPlan;
            if (z) {
                taggedPlan = this.detailModel;
            } else {
                taggedPlan = getTaggedPlan();
            }
            if (taggedPlan != null) {
                ServiceSheetDialog serviceSheetDialog = ServiceSheetDialog.FACTORY.create(discountItem, taggedPlan.getServiceValue(i, true), !z);
                serviceSheetDialog.setSelectedCode(discountItem.getCode());
                serviceSheetDialog.setOnSelectListener((count, str) -> MobileDetailActivity.this.updateItemSelection(taggedPlan, i, z, count, str));
                serviceSheetDialog.show(getSupportFragmentManager(), discountItem.getKey());
            }
        }

        static void applySelectionState(MobileDetailActivity activity, boolean z) {
            activity.refreshWithFlag(z);
        }
    }
