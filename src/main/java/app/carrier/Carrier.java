/*
 * Lists carriers, each with a letter code, a full label, a short label and two drawable ids, and
 * converts between carriers, numeric string codes, letter codes and logo resources. A carrier can
 * be paired with a sub carrier. Hello uses this: numeric codes 7, 8 and 12 mean Hello carried over
 * SKT, KT or LG, and 13 means Hello alone. Static checks group carriers for pricing and
 * eligibility, and showCarrierChooser opens a button dialog of sub carriers that reports the
 * choice to a listener.
 */
package app.carrier;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.monkeysphone.R;

import app.dialog.ButtonListDialog;
import app.picker.ModelPickerDialog;

public enum Carrier {
    SKT("SK", "SK Telecom", "SK Telecom", R.drawable.logo_sk, R.drawable.logo_skt_small),
    SKB("SKB", "SK브로드밴드", "SK브로드밴드", R.drawable.logo_skb, R.drawable.logo_skb_small),
    KT("KT", "KT", "KT", R.drawable.logo_kt, R.drawable.logo_kt_small),
    LG("LG", "LG U+", "LG U+", R.drawable.logo_lg, R.drawable.logo_lgu_small),
    Telink("7M", "7Mobile", "7Mobile", R.drawable.logo_7m, R.drawable.logo_7mb_small),
    MMobile("MM", "MMobile", "MMobile", R.drawable.logo_mm, R.drawable.logo_mm_small),
    UMobi("UM", "UMobile", "UMobile", R.drawable.logo_um, R.drawable.logo_umb_small),
    Hello("HEL", "HelloMobile", "Hello비전", R.drawable.logo_hello, R.drawable.logo_hello_small),
    Skylife("SKYLIFE", "SKYLife", "SKYLife", R.drawable.logo_skylife, R.drawable.logo_skylife_small),
    ETC("ETC", "기타", "기타", 0, 0),
    ;

    /**
     * Letter code matched by fromCode and written by joinCodes. It is separate from the numeric
     * strings that parseCarriers accepts.
     */
    String code;
    String name;
    String shortName;
    /**
     * Comes from the fourth constructor argument and is 0 for ETC. getIconResId returns it, and
     * getDispResIdFor falls back to it.
     */
    int iconResId;
    /**
     * Returned by getSecondaryResId. getSmallLogoResId does not read it and uses its own table
     * instead.
     */
    int smallIconResId;

    Carrier(String code, String name, String shortName, int logoResId, int smallLogoResId) {
        this.code = code;
        this.name = name;
        this.shortName = shortName;
        this.iconResId = logoResId;
        this.smallIconResId = smallLogoResId;
    }

    /**
     * Same lookup as getIconResIdByCode, with the non-white KT and LG logos.
     */
    public static int getDefaultIconResId(String code) {
        return getIconResIdByCode(code, false);
    }

    /**
     * Takes a numeric code as in parseCarriers. isWhite swaps only the KT and LG logos, and code
     * "1" gives the white SK logo either way. Codes 7, 8 and 12 all give the Hello logo, and any
     * unlisted code, such as "11", gives 0. A null isWhite throws when unboxed, and a null code
     * throws in the string switch.
     */
    public static int getIconResIdByCode(String code, Boolean isWhite) {
        int iconId = 0;
        int kidId = R.drawable.logo_kt;
        int lgId = R.drawable.logo_lg;

        if (isWhite) {
            kidId = R.drawable.logo_kt_white;
            lgId = R.drawable.logo_lg_white;
        }

        switch (code) {
            case "1":
                iconId = R.drawable.logo_sk_white;
                break;
            case "2":
                iconId = kidId;
                break;
            case "3":
                iconId = lgId;
                break;
            case "4":
                iconId = R.drawable.logo_7m;
                break;
            case "5":
                iconId = R.drawable.logo_mm;
                break;
            case "6":
                iconId = R.drawable.logo_um;
                break;
            case "7":
            case "8":
            case "12":
                iconId = R.drawable.logo_hello;
                break;
            case "15":
                iconId = R.drawable.logo_skylife;
                break;
            case "999":
                iconId = R.drawable.ml_icon_none;
                break;
        }

        return iconId;
    }

    /**
     * Returns a two-slot array: the main carrier in slot 0 and the sub carrier or null in slot 1.
     * Example: "12" gives {Hello, LG}, "13" gives {Hello, null}, and an unknown code gives {null,
     * null}. The argument must not be null.
     */
    public static Carrier[] parseCarriers(String carrierCodePair) {
        Carrier[] carriers = {null, null};

        if (carrierCodePair.equals("1")) {
            carriers[0] = SKT;
        } else if (carrierCodePair.equals("2")) {
            carriers[0] = KT;
        } else if (carrierCodePair.equals("3")) {
            carriers[0] = LG;
        } else if (carrierCodePair.equals("4")) {
            carriers[0] = Telink;
        } else if (carrierCodePair.equals("5")) {
            carriers[0] = MMobile;
        } else if (carrierCodePair.equals("6")) {
            carriers[0] = UMobi;
        } else if (carrierCodePair.equals("7")) {
            carriers[0] = Hello;
            carriers[1] = SKT;
        } else if (carrierCodePair.equals("8")) {
            carriers[0] = Hello;
            carriers[1] = KT;
        } else if (carrierCodePair.equals("11")) {
            carriers[0] = SKB;
        } else if (carrierCodePair.equals("12")) {
            carriers[0] = Hello;
            carriers[1] = LG;
        } else if (carrierCodePair.equals("13")) {
            carriers[0] = Hello;
            carriers[1] = null;
        } else if (carrierCodePair.equals("15")) {
            carriers[0] = Skylife;
            carriers[1] = null;
        } else if (carrierCodePair.equals("14")) {
            carriers[0] = ETC;
            carriers[1] = null;
        }

        return carriers;
    }

    /**
     * Returns a letter code. Hello is split by its sub carrier, for example Hello with LG gives
     * "HEL_LG", and Hello alone gives the numeric "13". SKB and ETC fall to "-1", and a null
     * carrier throws in the switch.
     */
    public static String getCodeForPair(Carrier carrier, Carrier subCarrier) {
        switch (carrier) {
            case SKT:
                return SKT.code;
            case KT:
                return KT.code;
            case LG:
                return LG.code;
            case Telink:
                return Telink.code;
            case MMobile:
                return MMobile.code;
            case UMobi:
                return UMobi.code;
            case Hello:
                if (subCarrier == null) {
                    return "13";
                } else if (subCarrier == SKT) {
                    return "HEL_SK";
                } else if (subCarrier == KT) {
                    return "HEL_KT";
                } else if (subCarrier == LG) {
                    return "HEL_LG";
                }
                // 그 외 서브 통신사는 Skylife 코드로 이어진다
            case Skylife:
                return Skylife.code;
            default:
                return "-1";
        }
    }

    /**
     * With no sub carrier, Hello maps to "13".
     */
    public static String getNumericCode(Carrier primary) {
        return getNumericCodeForPair(primary, null);
    }

    /**
     * Reverses parseCarriers for the paired codes. Example: Hello with SKT gives "7", and
     * parseCarriers("7") returns {Hello, SKT}. Skylife gives "15" and ETC gives "14".
     */
    public static String getNumericCodeForPair(Carrier primary, Carrier subCarrier) {
        switch (primary) {
            case SKT:
                return "1";

            case KT:
                return "2";

            case LG:
                return "3";
            case Telink:
                return "4";
            case MMobile:
                return "5";
            case UMobi:
                return "6";
            case Hello:
                if (subCarrier == null) {
                    return "13";
                }
                else if (subCarrier == SKT) {
                    return "7";
                } else if (subCarrier == KT) {
                    return "8";
                } else if (subCarrier == LG) {
                    return "12";
                }
                // A Hello whose sub carrier is not SKT, KT or LG leaves the switch and gets the
                // final "11".
                break;
            // SKB leaves the switch so it reaches the shared return of "11".
            case SKB:
                break;
            case Skylife:
                return "15";
            case ETC:
                return "14";
            default:
                return "-1";
        }

        return "11";
    }

    /**
     * Joins letter codes with an underscore. Example: Hello and KT give "HEL_KT", a null main with
     * KT gives "_KT", and two nulls give "".
     */
    public static String joinCodes(Carrier main, Carrier sub) {
        StringBuilder builder = new StringBuilder();
        if (main != null) {
            builder.append(main.code);
        }
        if (sub != null) {
            builder.append("_");
            builder.append(sub.code);
        }
        return builder.toString();
    }

    public static boolean isHelloMobile(Carrier carrier) {
        return (carrier == Carrier.Hello);
    }

    /**
     * SKB, SKT, KT and LG count as primary whatever the sub carrier is. Hello counts only when it
     * has no sub carrier.
     */
    public static boolean isPrimary(Carrier carrier, Carrier subCarrier) {
        return (carrier == Carrier.SKB || carrier == Carrier.SKT || carrier == Carrier.KT || carrier == Carrier.LG)
            || (carrier == Carrier.Hello && subCarrier == null);
    }

    public static boolean isHelloWithLg(Carrier carrier, Carrier subCarrier) {
        return (carrier == Carrier.Hello && subCarrier == Carrier.LG);
    }

    /**
     * SKB counts too, because isSkTelecom accepts it.
     */
    public static boolean isMajorCarrier(Carrier carrier) {
        return isSkTelecom(carrier)
                || carrier == Carrier.KT
                || carrier == Carrier.LG;
    }

    /**
     * Rejects Hello without a sub carrier, SKB and ETC, and accepts every other input.
     */
    public static boolean isEligible(Carrier primary, Carrier subCarrier) {
        if (Carrier.isHelloMobile(primary) && subCarrier == null) {
            return false;
        }
        if (primary == Carrier.SKB || primary == Carrier.ETC) {
            return false;
        }

        return true;
    }

    public static boolean isSkTelecom(Carrier carrier) {
        return (carrier == Carrier.SKT || carrier == Carrier.SKB);
    }

    /** The carriers whose TV joins the TV sheet's plus bundle: SK's, as isSkTelecom. */
    public static boolean isTvPlusCarrier(Carrier carrier) {
        return isSkTelecom(carrier);
    }

    /**
     * The dialog's icons and listeners come from the sub carriers of excluded, so excluded must
     * not be null. Tapping a button calls the listener with a null first argument, excluded, and
     * that button's sub carrier.
     */
    public static void showCarrierChooser(FragmentActivity manager, Carrier excluded, ModelPickerDialog.ClickListener listener) {
        Carrier[] subs = null;
        int[] resIds = null;
        if (excluded == Carrier.Hello) {
            subs = Hello.getSubCarriers();
            // Two icons, in the same order as Hello's sub carriers KT and LG.
            resIds = new int[] { R.drawable.ml_logo_hello_kt, R.drawable.ml_logo_hello_lg };
        } else {
            subs = excluded.getSubCarriers();
            // One icon, matching the single SKT that getSubCarriers returns for any non-Hello
            // carrier.
            resIds = new int[] { R.drawable.logo_sk };
        }

        View.OnClickListener[] listeners = new View.OnClickListener[subs.length];

        // Each listener captures its own final copy of the sub carrier. Listener i therefore
        // reports subs[i], in the same order as resIds.
        for (int i = 0; i < subs.length; i++) {
            final Carrier subCarrier = subs[i];
            listeners[i] = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCarrierSelected(null, excluded, subCarrier);
                    }
                }
            };
        }

        ButtonListDialog dialog = new ButtonListDialog.ButtonDialogBuilder(resIds, listeners).build();
        dialog.show(manager.getSupportFragmentManager(), ButtonListDialog.class.getSimpleName());
    }

    /**
     * Matches the letter code, not the numeric code. Example: "SK" gives SKT and "1" gives null. A
     * null code also gives null, because equals(null) is false.
     */
    public static Carrier fromCode(String code) {
        for (Carrier carrier: values()) {
            if (carrier.getCode().equals(code)) {
                return carrier;
            }
        }

        return null;
    }

    /**
     * LG and UMobi give 10, Telink gives 1000, and every other carrier, including null, gives 100.
     */
    public static int getDivisor(Carrier carrier) {
        return (carrier == Carrier.LG || carrier == Carrier.UMobi)
                ? 10
                : (carrier == Carrier.Telink)
                    ? 1000
                    : 100;
    }

    /**
     * The seven listed carriers get their own display drawable. SKB, Skylife and ETC keep
     * iconResId, which is 0 for ETC. A null carrier throws on the field read.
     */
    public static int getDispResIdFor(Carrier carrier) {
        int resId = carrier.iconResId;
        switch (carrier) {
            case SKT:
                resId = R.drawable.lg_sk;
                break;
            case KT:
                resId = R.drawable.lg_kidd;
                break;
            case LG:
                resId = R.drawable.lg_lg;
                break;
            case Telink:
                resId = R.drawable.lg_7mobile;
                break;
            case MMobile:
                resId = R.drawable.lg_mm;
                break;
            case UMobi:
                resId = R.drawable.lg_umob;
                break;
            case Hello:
                resId = R.drawable.lg_hello_low;
                break;
        }
        return resId;
    }

    /**
     * Seven carriers. SKB, Skylife and ETC are left out.
     */
    public static Carrier[] getMainCarriers() {
        return new Carrier[] { SKT, KT, LG, Telink, MMobile, UMobi, Hello };
    }

    /**
     * Hello offers KT and LG, and every other carrier offers only SKT. Each call returns a new
     * array.
     */
    public Carrier[] getSubCarriers() {
        if (this == Carrier.Hello) {
            return new Carrier[] { KT, LG, };
        }
        return new Carrier[] { SKT, };
    }

    /**
     * SKB and ETC give 0 here, even though SKB has an iconResId.
     */
    public int getLogoResId() {
        switch (this) {
            case SKT:
                return R.drawable.logo_sk;
            case KT:
                return R.drawable.logo_kt;
            case LG:
                return R.drawable.logo_lg;
            case Telink:
                return R.drawable.logo_7m;
            case MMobile:
                return R.drawable.logo_mm;
            case UMobi:
                return R.drawable.logo_um;
            case Hello:
                return R.drawable.logo_hello;
            case Skylife:
                return R.drawable.logo_skylife;
            default:
                return 0;
        }
    }

    /**
     * Only SKT gets a white variant here. The other entries repeat getLogoResId.
     */
    public int getSmallLogoResId() {
        switch (this) {
            case SKT:
                return R.drawable.logo_sk_white;
            case KT:
                return R.drawable.logo_kt;
            case LG:
                return R.drawable.logo_lg;
            case Telink:
                return R.drawable.logo_7m;
            case MMobile:
                return R.drawable.logo_mm;
            case UMobi:
                return R.drawable.logo_um;
            case Hello:
                return R.drawable.logo_hello;
            case Skylife:
                return R.drawable.logo_skylife;
            default:
                return 0;
        }
    }

    /**
     * Only SKT, KT and LG have a banner. Every other carrier gives 0.
     */
    public int getBannerResId() {
        switch (this) {
            case SKT:
                return R.drawable.lg_sk_s;
            case KT:
                return R.drawable.lg_kidd_s;
            case LG:
                return R.drawable.lg_lg_s;
            default:
                return 0;
        }

    }

    public int getIconResId() {
        return iconResId;
    }

    public int getSecondaryResId() {
        return smallIconResId;
    }

    public String getName() {
        return getLabel(true);
    }

    public String getCode() {
        return code;
    }

    /**
     * true gives the full name and false gives the short name. Among the listed carriers only
     * Hello has two different labels.
     */
    public String getLabel(boolean detailed) {
        return detailed ? name : shortName;
    }
}
