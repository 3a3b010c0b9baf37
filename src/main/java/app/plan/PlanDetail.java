/*
 * PlanDetail extends ServiceEntry with a PlanSummary, info, and answers many yes/no questions
 * about the plan. Most checks combine the inherited provider (and sometimes networkType) carrier
 * with substring tests on fields of info, such as contract code and name, device name, code, model
 * and serial, or promo text. Others scan info's addon list for keyword pairs. The constructor
 * picks a PlanTier from the base price for UMobi entries, and copy() makes a shallow duplicate
 * through a private constructor. getPlanItem tests for a null info, but the checks do not, so info
 * must be set before they are called.
 */
package app.plan;

import app.carrier.Carrier;
import app.model.ProductType;
import app.promotion.InsuranceCategory;
import app.ui.StringUtil;

public class PlanDetail extends ServiceEntry {
    /**
     * Source of almost every value the checks read; the copy constructor shares this reference
     * instead of duplicating it.
     */
    private PlanSummary info;
    private Cart option;
    private String extra2;
    private String label2;
    /**
     * Both constructors assign this field, so the GONGSI initializer is always replaced, even by
     * null when a caller passes null.
     */
    private DiscountType sellerType = DiscountType.GONGSI;

    // SKT contract other than iPhone care whose 5G flag matches is5g
    private boolean checkSkt5g(boolean is5g) {
        // Short-circuit order matters: an empty contract code fails before the contract name is
        // read. Example: with is5g false, a name holding "5G" fails the last test, so only non-5G
        // names pass.
        return Carrier
                .SKT == provider && !StringUtil.isEmpty(info.getContractCode()) && !info.getContractName().contains("아이폰 케어") && is5g == (info.getContractName().contains("5G"));
    }

    public String getBaseName() {
        return info.getAddonNames();
    }

    public boolean isUnlockedPhone() {
        // Tests the device serial, unlike isSecondHand, which compares the device code exactly;
        // isSktUsedOrOld applies this same serial marker plus a second one, but only for
        // Carrier.SKT.
        return info.getDeviceSerial().contains("자급제");
    }

    public app.plan.PlanSummary getInfo() {
        return info;
    }

    public boolean isPostponeSubscript() {
        // Both this and isSubscript require info.rental and differ only in the ProductType they
        // expect, so no entry satisfies both.
        return info.rental && info.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT;
    }

    public DiscountType getSellerType() {
        return sellerType;
    }

    public boolean isSubscript() {
        return info.rental && info.getProductType() == ProductType.TYPE_SUBSCRIPT;
    }

    public String getExtra() {
        return extra2;
    }

    public boolean isAnsimChain() {
        // Exact equality, unlike the substring tests elsewhere, so any extra text in the contract
        // name makes this false.
        return info.getContractName().equals("안심 체인지");
    }

    public boolean isBrokenScreenPlan() {
        return provider ==
                Carrier.SKT && !StringUtil.isEmpty(info
                .getContractCode()) && info
                .getContractName()
                .contains("분실파손");
    }

    public boolean isIphoneCare() {
        // Uses the same carrier and contract-code gate as checkSkt5g but requires the marker that
        // checkSkt5g rejects, so no entry is both this and one of the three T ALL variants.
        return provider == 
                Carrier.SKT && !StringUtil.isEmpty(info
                .getContractCode()) && info
                .getContractName()
                .contains("아이폰 케어");
    }

    public boolean hasVoucher() {
        return info.getContractInfo() != null && !StringUtil.isEmpty(info.getContractTitle());
    }

    public boolean isTAllStandard() {
        // The three T ALL checks split non-5G contracts on two markers: standard needs neither 스위치
        // nor S25, watch needs 스위치, S25 needs S25. A name holding both markers counts as watch and
        // S25 but not standard.
        return checkSkt5g(false) && info.getContractName().contains("T ALL") && !info.getContractName().contains("스위치") && !info.getContractName().contains("S25");
    }

    public boolean hasDiscount() {
        // Only a fee above zero counts; zero or a negative fee gives false.
        return info.getInstallmentFee() > 0;
    }

    public boolean isTAllWatch() {
        return checkSkt5g(false) && info.getContractName().contains("T ALL") && info.getContractName().contains("스위치");
    }

    public boolean isTAllS25() {
        return checkSkt5g(false) && info.getContractName().contains("T ALL") && info.getContractName().contains("S25");
    }

    public boolean isDinnyPlus() {
        return info.getDeviceName().contains("디즈니+");
    }

    public boolean hasWonstoryData() {
        // Only Carrier.SKT entries with an addon list are scanned. Each element is cast to
        // PlanInfo3, null slots are skipped, and the first keyword holding both markers returns
        // true. Uppercasing changes only Latin letters, so the Korean markers match as written.
        if (provider == 
                Carrier.SKT && info.getAddons() != null) {
            for (int i = 0; i < info.getAddons().size(); i++) {
                PlanInfo3 addon = (PlanInfo3) info.getAddons().get(i);
                if (addon != null && addon.getKeyword().toUpperCase().contains("원스토리") && addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("데이터")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEsimCompatible(boolean isNetPlan) {
        // && binds tighter than ||, so this reads: device code holds ESIM, or else (service name
        // holds ESIM or discount budget > 0) and isNetPlan equals whether the model is exactly 애플.
        // Example: a code without ESIM, a service name with ESIM and model 애플 gives true only when
        // isNetPlan is true. A device code holding ESIM returns true whatever isNetPlan is.
        return info
                .getDeviceCode()
                .toUpperCase()
                .contains("ESIM") || (info
                .getServiceName()
                .toUpperCase()
                .contains("ESIM") || info
                .getDiscountBudget() > 0) && isNetPlan == info
                .getDeviceModel()
                .equals("애플");
    }

    public boolean hasFloOrWavve() {
        if (provider == 
                Carrier.SKT && info.getAddons() != null) {
            for (int i = 0; i < info.getAddons().size(); i++) {
                PlanInfo3 addon = (PlanInfo3) info.getAddons().get(i);
                // Either Latin keyword qualifies in any letter case, because the keyword is
                // uppercased first. A keyword that also holds 우주.패스 is rejected, and that
                // exclusion is tested on the keyword as stored.
                if (addon != null && (addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("FLO") || addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("WAVVE")) && !addon.getKeyword().contains("우주.패스")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHelloOf(Carrier carrier) {
        // provider must be Carrier.Hello while networkType must equal the carrier passed in, so
        // one method covers each network under that provider.
        return provider == 
                Carrier.Hello && networkType == carrier && !StringUtil.isEmpty(info.getContractCode());
    }

    public boolean hasGamePackage() {
        if (provider == 
                Carrier.SKT && info.getAddons() != null) {
            for (int i = 0; i < info.getAddons().size(); i++) {
                PlanInfo3 addon = (PlanInfo3) info.getAddons().get(i);
                if (addon != null && (addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("게임패스") || addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("얼티밋"))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isKtHelloWithData() {
        // The KT-network Hello case, gated on non-empty promo text and a positive
        // getDiscountValue(false) instead of a contract code.
        return provider == 
                Carrier.Hello && networkType == 
                Carrier.KT && !StringUtil.isEmpty(info.getPromoText()) && info.getDiscountValue(false) > 0;
    }

    public boolean isSktFamilyPlan() {
        // && binds tighter than ||, so 온 and 할인 count only together, while each of the other four
        // markers is enough alone. The null check sits outside the parenthesis and guards all five
        // tests.
        return provider == 
                Carrier.SKT && info.getPromoText() != null && (info
                .getPromoText()
                .contains("가족결합") || info
                .getPromoText()
                .contains("플랜") || info
                .getPromoText()
                .contains("온") && info.getPromoText().contains("할인") || info
                .getPromoText()
                .contains("프리") || info
                .getPromoText()
                .contains("요즘"));
    }

    public boolean is5gPhone() {
        // Decides by device category; isKtFiveG below decides by the price description instead.
        return provider == 
                Carrier.KT && info.getDeviceCategory() == DeviceType.PHONE5G;
    }

    public boolean isSktIphone() {
        return provider == 
                Carrier.SKT && info.getDeviceCode().contains("아이폰");
    }

    public boolean isKtEtherPremium() {
        return provider == 
                Carrier.KT && info.getContractTitle().contains("에어팟") && info
                .getContractTitle()
                .contains("안심2");
    }

    public boolean isSktSignature() {
        return provider == 
                Carrier.SKT && info.getDeviceName().contains("시그니처");
    }

    public boolean isKt365Phone() {
        // The three 365 phone-care checks split on 심플 and 웨어러블. This one excludes both, the simple
        // check needs 심플, and the wearable check needs 웨어러블, so a name holding both counts as
        // simple and wearable at once.
        return provider == 
                Carrier.KT && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractName()
                .contains("365") && info
                .getContractName()
                .contains("폰케어") && !info
                .getContractName()
                .contains("심플") && !info
                .getContractName()
                .contains("웨어러블");
    }

    public boolean isWujuHip() {
        // Leaves the marker match to PlanSummary.containsAddon and makes no carrier test, unlike
        // the addon scans in this class that loop by hand.
        return info.containsAddon("우주", "핫픽");
    }

    public boolean isKt365PhoneSimple() {
        return provider == 
                Carrier.KT && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractName()
                .contains("365") && info
                .getContractName()
                .contains("폰케어") && info
                .getContractName()
                .contains("심플");
    }

    public boolean hasWujuPackage() {
        // An addon matches if either its label or its keyword holds both markers within that same
        // string. The label is tested first, and no case folding is applied.
        if (provider == 
                Carrier.SKT && info.getAddons() != null) {
            for (int i = 0; i < info.getAddons().size(); i++) {
                PlanInfo3 addon = (PlanInfo3) info.getAddons().get(i);
                if (addon != null) {
                    if (addon.getLabel().contains("우주") && addon.getLabel().contains("패스")) {
                        return true;
                    }
                    if (addon.getKeyword().contains("우주") && addon.getKeyword().contains("패스")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isKt365Wearable() {
        return provider == 
                Carrier.KT && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractName()
                .contains("365") && info
                .getContractName()
                .contains("폰케어") && info
                .getContractName()
                .contains("웨어러블");
    }

    public boolean hasWujuPackageAll() {
        if (provider == 
                Carrier.SKT && info.getAddons() != null) {
            for (int i = 0; i < info.getAddons().size(); i++) {
                PlanInfo3 addon = (PlanInfo3) info.getAddons().get(i);
                // Uppercasing lets "all" in any letter case match, but 우주.패스 must appear with its
                // dot.
                if (addon != null && addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("우주.패스") && addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("ALL")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isKtAppleCase() {
        // Both halves are computed before the return, so the contract name is read for every
        // entry, not only KT entries with a contract code.
        boolean isProvider = provider == 
                Carrier.KT && !StringUtil.isEmpty(info.getContractCode());
        boolean isAppleContract = info.getContractName().contains("애플") && info.getContractName().contains("케어");
        return isProvider && isAppleContract;
    }

    public boolean hasWujuStadium() {
        return info.containsAddon("우주.패스", "스탠다드");
    }

    public boolean isKtAnsimPhone() {
        // All three name markers must appear together, on top of the KT and contract-code gate.
        return provider == 
                Carrier.KT && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractName()
                .contains("안심") && info
                .getContractName()
                .contains("폰케어") && info
                .getContractName()
                .contains("중고");
    }

    public boolean isSktSpecialPhone() {
        return provider == 
                Carrier.SKT && DeviceType.isTablet(info.getDeviceCategory());
    }

    public boolean isKtWithOptions() {
        // isLgDiscount applies the same remaining-points test to Carrier.LG.
        return provider == 
                Carrier.KT && info.getRemainingPoints() > 0;
    }

    public boolean isSktDamagedReplace() {
        // Matches 중고파손, which is a different marker from the 분실파손 that isBrokenScreenPlan looks
        // for.
        return provider == 
                Carrier.SKT && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractName()
                .contains("중고파손");
    }

    public boolean isDivaice() {
        return info.getDeviceName().contains("디바이스");
    }

    public boolean hasSktVcoloring() {
        if (provider == 
                Carrier.SKT && info.getAddons() != null) {
            for (int i = 0; i < info.getAddons().size(); i++) {
                PlanInfo3 addon = (PlanInfo3) info.getAddons().get(i);
                // After uppercasing, any keyword holding a V or v anywhere plus 컬러링 qualifies;
                // isKtVColoring handles the KT side through containsAddon.
                if (addon != null && addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("V") && addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("컬러링")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isKtWithPlan() {
        // Any non-empty promo text is enough under KT, with no marker test.
        return provider == 
                Carrier.KT && !StringUtil.isEmpty(info.getPromoText());
    }

    public boolean hasSktSmartWatch() {
        if (provider == 
                Carrier.SKT && info.getAddons() != null) {
            for (int i = 0; i < info.getAddons().size(); i++) {
                PlanInfo3 addon = (PlanInfo3) info.getAddons().get(i);
                if (addon != null && (addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("웅진") || addon
                        .getKeyword()
                        .toUpperCase()
                        .contains("스마트올"))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSamsung() {
        return info.getDeviceName().contains("삼성");
    }

    public boolean isSamsungTypeT() {
        // Same marker as isSamsung, but tested on the device model instead of the device name.
        return info.getDeviceModel().contains("삼성");
    }

    public boolean isKtSiZwon() {
        return provider == 
                Carrier.KT && info.containsAddon("시즌");
    }

    public boolean isUnbuyable() {
        return info.getDeviceModel().contains("미구매");
    }

    public boolean isKtWithMobileInfo() {
        return provider == 
                Carrier.KT && !StringUtil.isEmpty(info.getExtraPointUnit());
    }

    public boolean isShinhanAir() {
        return info.getDeviceName().contains("신한카드 Air");
    }

    @Override
    public ServiceEntry copy() {
        // Goes through the private copy constructor so the subclass fields travel with the
        // inherited ones; the result shares info and option with this entry.
        return new PlanDetail(this);
    }

    public boolean isKtVColoring() {
        return provider == 
                Carrier.KT && info.containsAddon("V", "컬러링");
    }

    public boolean hasUMobiInfo() {
        return provider == 
                Carrier.UMobi && !StringUtil.isEmpty(info.getContractCode());
    }

    public boolean isLgFiveG() {
        // The price description must equal the text exactly, while the device name only needs to
        // contain its marker.
        return provider == 
                Carrier.LG && (info.getPriceDesc().equals("5G 성인") || info.getDeviceName().contains("5G 시그니처"));
    }

    public boolean isUMobiBogi() {
        return provider == 
                Carrier.UMobi && info.getDeviceName().contains("복지");
    }

    public boolean isLgAppleMusic() {
        return provider == 
                Carrier.LG && (info.containsAddon("애플", "뮤직") || info.containsAddon("Apple", "Music"));
    }

    public boolean isSecondHand() {
        // Exact comparisons against three device codes with no carrier test; a code that only
        // contains one of them does not count.
        return info.getDeviceCode().equals("중고폰") || info.getDeviceCode().equals("자급제") || info
                .getDeviceCode()
                .equals("유심단독");
    }

    public boolean isLgAppleWatch() {
        return provider == 
                Carrier.LG && info.getDeviceCode().contains("애플") && info.getDeviceCode().contains("워치") && info
                .getDeviceCode()
                .contains("4");
    }

    public boolean hasRating() {
        // Positive reward points only; getRewardPoints must return an object for this to be
        // called.
        return info.getRewardPoints().getAmount() > 0;
    }

    public boolean isLgSafePackage() {
        // This check and isLgSafePackageSlim read the name through getContractInfo() and split on
        // 슬림, so for an entry that passes the shared tests, exactly one of the two holds.
        return provider == 
                Carrier.LG && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractInfo()
                .getName()
                .contains("폰") && info
                .getContractInfo()
                .getName()
                .contains("안심패스") && !info
                .getContractInfo()
                .getName()
                .contains("슬림");
    }

    public boolean isZPlan() {
        return info.getDeviceCode().contains("Z플랜");
    }

    public boolean isLgSafePackageSlim() {
        return provider == 
                Carrier.LG && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractInfo()
                .getName()
                .contains("폰") && info
                .getContractInfo()
                .getName()
                .contains("안심패스") && info
                .getContractInfo()
                .getName()
                .contains("슬림");
    }

    public void setLabel(String label) {
        label2 = label;
    }

    public boolean hasLgDeviceInfo() {
        // Any non-empty memo text under Carrier.LG counts.
        return provider == 
                Carrier.LG && !StringUtil.isEmpty(info.getMemoText());
    }

    public void setOption(Cart option) {
        this.option = option;
    }

    public boolean isLgBravoLife() {
        return provider == 
                Carrier.LG && info.getDeviceCode().contains("브라보라이프");
    }

    public boolean isLgDiscount() {
        return provider == 
                Carrier.LG && info.getRemainingPoints() > 0;
    }

    public boolean isLgDinny() {
        return provider == 
                Carrier.LG && (info.getDeviceName().contains("디즈니") || info.containsAddon("디즈니+"));
    }

    public boolean isLgWinFamilyCable() {
        // This check and isLgWinFamilyNoCable share the 쉬운 and 가족 markers and split on 케이블, so an
        // entry that passes the shared tests satisfies exactly one of them.
        return provider == 
                Carrier.LG && info.getPromoText() != null && info
                .getPromoText()
                .contains("쉬운") && info
                .getPromoText()
                .contains("가족") && info
                .getPromoText()
                .contains("케이블");
    }

    public boolean isLgWinFamilyNoCable() {
        return provider == 
                Carrier.LG && info.getPromoText() != null && info
                .getPromoText()
                .contains("쉬운") && info
                .getPromoText()
                .contains("가족") && !info
                .getPromoText()
                .contains("케이블");
    }

    public boolean isAllDiscount() {
        return info.containsAddon("모두의할인");
    }

    public boolean isLgFamilyFreeYes() {
        return provider == 
                Carrier.LG && info.getPromoText() != null && info
                .getPromoText()
                .contains("가족무한사랑(유무선)");
    }

    public boolean isLgFamilyFreeNo() {
        return provider == 
                Carrier.LG && info.getPromoText() != null && info
                .getPromoText()
                .contains("가족무한사랑(무무선)");
    }

    public boolean isLgPlainPlan() {
        // Catch-all for LG promo text: it is true for non-empty promo text that none of the five
        // named LG promotion checks claims. A new LG promotion check needs its negation added
        // here, or matching entries also count as plain.
        return provider == 
                Carrier.LG && !StringUtil.isEmpty(info
                .getPromoText()) && !isLgFamilyFreeYes() && !isLgFamilyFreeNo() && !isLgWinFamilyNoCable() && !isLgWinFamilyCable() && !isLgTwaper();
    }

    public boolean isYudong() {
        return info.containsAddon("유독");
    }

    public boolean isLgTwaper() {
        return provider == 
                Carrier.LG && info.getPromoText() != null && info.getPromoText().contains("투게더");
    }

    public boolean isLgKakaoFren() {
        // The parenthesis makes both carriers pass the provider test before the three device-code
        // markers are checked.
        return (provider == 
                Carrier.LG || provider == 
                Carrier.UMobi) && info
                .getDeviceCode()
                .contains("카카오") && info
                .getDeviceCode()
                .contains("프렌즈") && info.getDeviceCode().contains("3");
    }

    public boolean isYoutubeCgv() {
        return info.containsAddon("유튜브 프리미엄", "CGV 구독팩");
    }

    public boolean isLgYoutube() {
        // The emptiness test runs first, so the contains call only runs on non-empty text.
        return provider == 
                Carrier.LG && !StringUtil.isEmpty(info.getDeviceName()) && info
                .getDeviceName()
                .contains("유튜브");
    }

    public boolean isLgPhoneBodyPass() {
        // This check and isLgPhoneBodySlim test the contract title, not the contract name, and
        // neither excludes the other's marker, so a title with both 패스 and 슬림 satisfies both.
        return provider == 
                Carrier.LG && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractTitle()
                .contains("폰교체") && info
                .getContractTitle()
                .contains("패스");
    }

    public boolean isLgPhoneBodySlim() {
        return provider == 
                Carrier.LG && !StringUtil.isEmpty(info.getContractCode()) && info
                .getContractTitle()
                .contains("폰교체") && info
                .getContractTitle()
                .contains("슬림");
    }

    public boolean isMMobileOs(boolean android) {
        // The flag selects which InsuranceCategory the contract info's OS type must equal: true
        // requires ANDROID, false requires IOS. Any other OS type fails both calls.
        if (android) {
            return provider == 
                    Carrier.MMobile && !StringUtil.isEmpty(info.getContractCode()) && info
                    .getContractInfo()
                    .getOsType() == InsuranceCategory.ANDROID;
        }
        return provider == 
                Carrier.MMobile && !StringUtil.isEmpty(info.getContractCode()) && info.getContractInfo().getOsType() == InsuranceCategory.IOS;
    }

    public boolean isLgNetflix() {
        // Despite the Lg in its name, this makes no provider test; any non-empty device name
        // holding the marker counts.
        return !StringUtil.isEmpty(info
                .getDeviceName()) && info
                .getDeviceName()
                .contains("넷플릭스");
    }

    public String getDetail() {
        return info.getContractTitle();
    }

    public boolean isSktUsedOrOld() {
        return provider == 
                Carrier.SKT && (info
                .getDeviceSerial()
                .contains("자급제") || info.getDeviceSerial().contains("중고"));
    }

    private PlanDetail(PlanDetail other) {
        // super(other) copies the inherited fields first; the fields below are then assigned by
        // reference, so info and option are shared with other.
        super(other);
        info = other.info;
        option = other.option;
        extra2 = other.extra2;
        sellerType = other.sellerType;
        label2 = other.label2;
    }

    public PlanDetail(
            Carrier provider,
            Carrier
                    networkType,
            String management,
            String kindId,
            String kindName,
            String name,
            PlanSummary info,
            String extra,
            DiscountType sellerType
    ) {
        super(provider, networkType, management, kindId, kindName, name);
        this.info = info;
        this.extra2 = extra;
        this.sellerType = sellerType;
        // Starts from whatever category the superclass constructor left, falling back to
        // PlanTier.NONE when that is null.
        PlanTier tier = getCategory();
        if (tier == null) {
            tier = PlanTier.NONE;
        }
        if (provider == 
                Carrier.UMobi && info != null) {
            // Example: a base price of 43,900 gives UMOBI_BASIC, while 44,000 or more gives
            // UMOBI_SIX. Other carriers, or a null info, keep the tier from above.
            tier = info.getBasePrice(true) < 44000 ? PlanTier.UMOBI_BASIC : PlanTier.UMOBI_SIX;
        }
        setCategory(tier);
    }

    // The customer's own data that the sign-up forms print beside the form input; nothing in the
    // tree fills them yet, so they print blank.
    private String customerNumber = "", birthDate = "", serialNumber = "", lineNumbers = "", subAddress = "";
    private String representativeName = "", contactNumber = "", ownerName = "", ownerId = "";
    private String partOne = "", partTwo = "", partThree = "";

    public String getCustomerNumber() { return customerNumber; }
    public String getBirthDate() { return birthDate; }
    public String getSerialNumber() { return serialNumber; }
    public String getLineNumbers() { return lineNumbers; }
    public String getSubAddress() { return subAddress; }
    public String getRepresentativeName() { return representativeName; }
    public String getContactNumber() { return contactNumber; }
    public String getOwnerName() { return ownerName; }
    public String getOwnerId() { return ownerId; }
    public String getPartOne() { return partOne; }
    public String getPartTwo() { return partTwo; }
    public String getPartThree() { return partThree; }

    /** The first data option taken with the plan, or null. */
    public PlanItem getPlanItem() {
        // Entries are scanned in list order; null entries and entries with a count of zero or less
        // are skipped. The method returns null when info, the entry list, or every qualifying
        // entry is missing.
        if (info == null || info.getDataEntries() == null) return null;
        for (DataEntry entry : info.getDataEntries()) {
            if (entry != null && entry.getCount() > 0) return entry.getItem();
        }
        return null;
    }

    public boolean isKtFiveG() {
        // The emptiness test runs before contains, so an empty price description gives false.
        return provider == Carrier.KT && !StringUtil.isEmpty(info.getPriceDesc()) && info.getPriceDesc().contains("5G");
    }
}
