/*
 * Builds the title strings for screens and dialogs from string resources. Methods that take a mode
 * from one of the request or parser enums pick a resource per mode, and the rest use one fixed
 * resource. Most methods return the shared app prefix from getAppPrefix followed by that
 * resource's text, with no separator between them. getRecyclePhoneTitle and getAdminTitle start
 * from getAppSuffix instead, and getFullPrefix reads the prefix resource itself. No state is kept,
 * so calls may come in any order and each needs only a Context for the lookups. A mode that
 * matches no branch yields either the bare prefix or a fixed fallback resource, depending on
 * whether the method ends in an else branch.
 */
package app.ui;

import app.core.monkeysphone.R;

import android.content.Context;

import app.core.monkeysphone.R;

import app.plan.parser.AuthCodeRequest;
import app.plan.parser.BaseRequest;
import app.plan.parser.CardViewKind;
import app.plan.parser.CouponRequest;
import app.plan.parser.DetailRequest;
import app.plan.parser.FontSettingsLoader;
import app.plan.parser.FormListLoader;
import app.plan.parser.GyeolhabListRequest;
import app.plan.parser.ItemListRequest;
import app.plan.parser.LoginRequest;
import app.plan.parser.ManagementRequest;
import app.plan.parser.MemberResponseParser;
import app.plan.parser.MobileRequest;
import app.plan.parser.NoticeResponseParser;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanParser;
import app.plan.parser.PopularRequest;
import app.plan.parser.PriceHistoryRequest;
import app.plan.parser.PromotionResponseParser;
import app.plan.parser.ProductResponseParser;
import app.plan.parser.RecordRequest;
import app.plan.parser.SavedPlanResponseParser;
import app.plan.parser.SearchResponseParser;
import app.plan.parser.SupportLinkResponseParser;
import app.plan.parser.TelecomRequest;
import app.plan.parser.ViewRequestType;

/**
 * Declared abstract so it cannot be created with new; every member is static and no fields are
 * shared, so each call depends only on its Context and arguments.
 */
public abstract class ScreenTitles {
    // 폼 모드별 타이틀 (앱 접두사 + 모드별 문구, 해당 없으면 접두사만)
    public static String getCrudTitle(Context context, FontSettingsLoader.FormMode mode) {
        // Left without a value because every path below assigns it, including the final else for
        // modes other than VIEW, SAVE and MODIFY.
        String titleType;
        // Enum constants are compared with ==, which also works for a null mode; null matches none
        // of the three checks and does not throw.
        if (mode == FontSettingsLoader.FormMode.VIEW) {
            titleType = context.getString(R.string.suffix_formtitleview);  
        } else if (mode == FontSettingsLoader.FormMode.SAVE) {
            titleType = context.getString(R.string.suffix_formtitlesave);  
        } else if (mode == FontSettingsLoader.FormMode.MODIFY) {
            titleType = context.getString(R.string.suffix_formtitlemodify);
        } else {
            // Any other mode, null included, gets an empty suffix, so the method then returns
            // exactly the app prefix.
            titleType = "";
        }
        
        // Fetched fresh on each call, since this class caches nothing, so the result follows
        // whatever the Context's resources hold at call time.
        String appName = getAppPrefix(context);
        // Example: mode SAVE returns the prefix text immediately followed by the
        // suffix_formtitlesave text, joined with no space or separator.
        return appName + titleType;
    }

    // 서비스 종류와 목록 모드(CATEGORY/ALL)에 따른 타이틀
    public static String getGroupActionTitle(Context context, ItemListRequest.ListMode listMode, ItemListRequest.ServiceType serviceType) {
        // Starts empty so that a list mode other than CATEGORY or ALL leaves only the prefix,
        // whatever the service type.
        String titleType = "";
        
        // The two flags test one listMode against two different constants, so at most one is true;
        // both are false for any other mode or null.
        boolean isCategory = (listMode == ItemListRequest.ListMode.CATEGORY);
        boolean isBundle = (listMode == ItemListRequest.ListMode.ALL);
        
        // Each service branch chooses between its select-style and bundle-style resources using
        // the same two flags; the final else covers every service type not named here, null
        // included.
        if (serviceType == ItemListRequest.ServiceType.LIFE_SERVICE) {
            if (isCategory) {
                titleType = context.getString(R.string.suffix_lifeservicetitleselect);  
            } else if (isBundle) {
                titleType = context.getString(R.string.suffix_lifeservicetitlebundle);
            }
        } else if (serviceType == ItemListRequest.ServiceType.PRINT) {
            if (isCategory) {
                titleType = context.getString(R.string.suffix_printtitleselect);  
            } else if (isBundle) {
                titleType = context.getString(R.string.suffix_printtitlebundle);
            }
        } else if (serviceType == ItemListRequest.ServiceType.PENALTY_MOBILE || serviceType == ItemListRequest.ServiceType.PENALTY_CABLE) {
            // PENALTY_MOBILE과 PENALTY_CABLE은 같은 제목
            if (isCategory) {
                titleType = context.getString(R.string.suffix_penaltytitleselect);  
            } else if (isBundle) {
                titleType = context.getString(R.string.suffix_penaltytitlebundle);
            }
        } else if (serviceType == ItemListRequest.ServiceType.E_SIM) {
            if (isCategory) {
                titleType = context.getString(R.string.suffix_esimtitleselect);  
            } else if (isBundle) {
                titleType = context.getString(R.string.suffix_esimtitlebundle);
            }
        } else {
            // 그 외 서비스는 모두 요금제 타이틀
            if (isCategory) {
                // Trace: listMode CATEGORY with a service type outside the four named ones, such
                // as null, lands here and yields the prefix plus suffix_plantitle.
                titleType = context.getString(R.string.suffix_plantitle);  
            } else if (isBundle) {
                titleType = context.getString(R.string.suffix_plantitlebundle);
            }
        }
        
        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 결합 응답 모드(LIST/VIEW)에 따른 타이틀
    public static String getFormActionTitle(Context context, GyeolhabListRequest.ResponseMode responseMode) {
        // Modes other than LIST and VIEW, or null, leave this empty, so the prefix is returned
        // alone.
        String titleType = "";
        
        if (responseMode == GyeolhabListRequest.ResponseMode.LIST) {
            // Uses StringUtil.getString, as the other title_ lookups in this class do, while most
            // suffix_ lookups call Context.getString directly.
            titleType = StringUtil.getString(context, R.string.title_code_simple);  
        } else if (responseMode == GyeolhabListRequest.ResponseMode.VIEW) {
            titleType = StringUtil.getString(context, R.string.title_client);  
        }
        
        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    /**
     * Fixed title with no mode to branch on, so every call with the same resources gives the same
     * text.
     */
    public static String getSesimFormTitle(Context context) {
        String appName = getAppPrefix(context);
        String sesimFormTitle = StringUtil.getString(context, R.string.title_sesim_form);  
        return appName + sesimFormTitle;
    }

    /**
     * Same shape as getSesimFormTitle; the output differs between calls only if the Context's
     * string resources differ, as with another locale.
     */
    public static String getPrintTitle(Context context) {
        String appName = getAppPrefix(context);
        String printTitle = StringUtil.getString(context, R.string.title_print);  
        return appName + printTitle;
    }

    /**
     * Fixed title; only the Context is passed, so the text changes only when the app's resources
     * or configuration change.
     */
    public static String getCreditTitle(Context context) {
        String appName = getAppPrefix(context);
        String creditTitle = StringUtil.getString(context, R.string.title_credit);  
        return appName + creditTitle;
    }

    /**
     * Both parts go through helper lookups, so this method hands the Context to StringUtil and
     * never dereferences it itself.
     */
    public static String getSaccountTitle(Context context) {
        String appName = getAppPrefix(context);
        String saccountTitle = StringUtil.getString(context, R.string.title_saccount);  
        return appName + saccountTitle;
    }

    // 로그인 동작(CHECK/LOGIN/LOGOUT)에 따른 타이틀
    public static String getAuthActionTitle(Context context,
                                           LoginRequest.LoginAction action) {
        // Stays empty for any action outside CHECK, LOGIN and LOGOUT, giving the bare prefix.
        String titleType = "";

        // Unlike getSaccountTitle, this calls context.getString directly, so a null Context throws
        // NullPointerException here once the action matches.
        if (action == LoginRequest.LoginAction.CHECK) {
            titleType = context.getString(R.string.suffix_logintitlecheck);  
        } else if (action == LoginRequest.LoginAction.LOGIN) {
            titleType = context.getString(R.string.suffix_logintitlelogin);  
        } else if (action == LoginRequest.LoginAction.LOGOUT) {
            titleType = context.getString(R.string.suffix_logintitlelogout);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 인증코드 동작(VIEW/MODIFY/CHECK/REISSUE)에 따른 타이틀
    public static String getReissueActionTitle(Context context,
                                              AuthCodeRequest.AuthCodeAction action) {
        // Empty default, so an action other than the four checked below, or null, returns the
        // prefix alone.
        String titleType = "";

        // The tests compare against distinct constants, so at most one branch assigns and
        // reordering them would not change any result.
        if (action == AuthCodeRequest.AuthCodeAction.VIEW) {
            titleType = context.getString(R.string.suffix_reissuetitleview);  
        } else if (action == AuthCodeRequest.AuthCodeAction.MODIFY) {
            titleType = context.getString(R.string.suffix_reissuetitlemodify);  
        } else if (action == AuthCodeRequest.AuthCodeAction.CHECK) {
            titleType = context.getString(R.string.suffix_reissuetitlecheck);  
        } else if (action == AuthCodeRequest.AuthCodeAction.REISSUE) {
            titleType = context.getString(R.string.suffix_reissuetitlereissue);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // DETAIL이면 상세 타이틀, 그 외에는 다른 타이틀
    public static String getDetailActionTitle(Context context, DetailRequest.DetailMode actionType) {
        // Declared without a value because the if/else below assigns it on both paths.
        String titleType;

        // Only DETAIL picks the detail resource; every other mode, and null too, gets
        // suffix_productdetailtitleupdate, so a newly added DetailMode value also gets that
        // resource.
        if (actionType == DetailRequest.DetailMode.DETAIL) {
            titleType = context.getString(R.string.suffix_productdetailtitledetail);  
        } else {
            titleType = context.getString(R.string.suffix_productdetailtitleupdate);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 회원 동작에 따른 타이틀
    public static String getMemberActionTitle(Context context, MemberResponseParser.MemberAction action) {
        // Empty default: a MemberAction not listed in this chain, or null, leaves the title as the
        // prefix alone, so a new action needs its own branch to get a suffix.
        String titleType = "";
        // Eleven actions are mapped, one resource each, and the chain stops at the first match.
        if (action == MemberResponseParser.MemberAction.JOIN) {
            titleType = context.getString(R.string.suffix_memberactionjoin);  
        } else if (action == MemberResponseParser.MemberAction.MEMBER_UPDATE) {
            titleType = context.getString(R.string.suffix_memberactionupdate);  
        } else if (action == MemberResponseParser.MemberAction.PASSWORD_UPDATE) {
            titleType = context.getString(R.string.suffix_memberactionpassword);  
        } else if (action == MemberResponseParser.MemberAction.CITY2_UPDATE) {
            titleType = context.getString(R.string.suffix_memberactioncity2);  
        } else if (action == MemberResponseParser.MemberAction.MEMBER_VIEW) {
            titleType = context.getString(R.string.suffix_memberactionview);  
        } else if (action == MemberResponseParser.MemberAction.ID_SEARCH) {
            titleType = context.getString(R.string.suffix_memberactionidsearch);  
        } else if (action == MemberResponseParser.MemberAction.PASSWORD_SEARCH) {
            titleType = context.getString(R.string.suffix_memberactionpwsearch);  
        } else if (action == MemberResponseParser.MemberAction.ID_CHECK) {
            titleType = context.getString(R.string.suffix_memberactionidcheck);  
        } else if (action == MemberResponseParser.MemberAction.UPDATE_REGI) {
            titleType = context.getString(R.string.suffix_memberactionupdateregi);  
        } else if (action == MemberResponseParser.MemberAction.PASSWORD_CHECK) {
            titleType = context.getString(R.string.suffix_memberactionpwcheck);  
        } else if (action == MemberResponseParser.MemberAction.REGISTER_UUID) {
            titleType = context.getString(R.string.suffix_memberactionregisteruuid);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 공지사항 종류에 따른 타이틀
    public static String getNoticeTitle(Context context, NoticeResponseParser.NoticeAction action) {
        // Unmatched or null actions keep this empty.
        String titleType = "";
        // Six actions have a suffix; tracing CABLE_NOTICE, the first two tests fail, the third
        // assigns suffix_noticetitlecable and the rest are skipped.
        if (action == NoticeResponseParser.NoticeAction.LIST) {
            titleType = context.getString(R.string.suffix_noticetitlelist);  
        } else if (action == NoticeResponseParser.NoticeAction.MOBILE_NOTICE) {
            titleType = context.getString(R.string.suffix_noticetitlemobile);  
        } else if (action == NoticeResponseParser.NoticeAction.CABLE_NOTICE) {
            titleType = context.getString(R.string.suffix_noticetitlecable);  
        } else if (action == NoticeResponseParser.NoticeAction.COUPON_NOTICE) {
            titleType = context.getString(R.string.suffix_noticetitlecoupon);  
        } else if (action == NoticeResponseParser.NoticeAction.MAIN) {
            titleType = context.getString(R.string.suffix_noticetitlemain);  
        } else if (action == NoticeResponseParser.NoticeAction.SERVER_NOTICE) {
            titleType = context.getString(R.string.suffix_noticetitleserver);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    /**
     * Fixed title; suffix_discard is read through StringUtil, unlike the suffix reads in the mode
     * methods above, so this method never dereferences the Context itself.
     */
    public static String getDiscardTitle(Context context) {
        String appName = getAppPrefix(context);
        String discard = StringUtil.getString(context, R.string.suffix_discard);
        return appName + discard;
    }

    // 단말 요청 모드에 따른 타이틀 (isSecond에 따라 문구 선택)
    public static String getValvoriaTitle(Context context, PhoneSpecResponseParser.RequestMode mode, boolean isSecond) {
        // Empty when mode is none of the four checked values or is null.
        String titleType = "";
        // isSecond chooses between two resources only for MAKE_LIST and VALVORIA_VIEW.
        // GET_MODEL_BY_SPEC_IDX and SECOND_MAKER ignore it.
        if (mode == PhoneSpecResponseParser.RequestMode.MAKE_LIST) {
            // Trace: MAKE_LIST with isSecond true gives the prefix plus suffix_siphonmakelist;
            // with isSecond false, the prefix plus suffix_danmalmakelist.
            titleType = context.getString(isSecond ? R.string.suffix_siphonmakelist : R.string.suffix_danmalmakelist);  
        } else if (mode == PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW) {
            titleType = context.getString(isSecond ? R.string.suffix_siphonview : R.string.suffix_danmalview);  
        } else if (mode == PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX) {
            titleType = context.getString(R.string.suffix_danmalmodel);  
        } else if (mode == PhoneSpecResponseParser.RequestMode.SECOND_MAKER) {
            titleType = context.getString(R.string.suffix_danmalsecond);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    /**
     * Fixed title; suffix_sign is read with context.getString directly, so unlike getDiscardTitle
     * this method dereferences the Context.
     */
    public static String getSignTitle(Context context) {
        String appName = getAppPrefix(context);
        String sign = context.getString(R.string.suffix_sign);  
        return appName + sign;
    }

    /**
     * Built the same way as getDiscardTitle, with both lookups routed through StringUtil.
     */
    public static String getCheckTitle(Context context) {
        String appName = getAppPrefix(context);
        String check = StringUtil.getString(context, R.string.suffix_check);
        return appName + check;
    }

    // 사은품 모드에 따른 타이틀
    public static String getPromotionTitle(Context context, PromotionResponseParser.PromotionMode mode) {
        // Only two PromotionMode values are checked; every other mode, null included, returns the
        // bare prefix.
        String titleType = "";
        if (mode == PromotionResponseParser.PromotionMode.MOB_PROMOTION_LIST) {
            titleType = context.getString(R.string.suffix_promotionview);  
        } else if (mode == PromotionResponseParser.PromotionMode.CAB_PROMOTION_VIEW) {
            titleType = context.getString(R.string.suffix_promotionlist);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    /**
     * Always appends suffix_promotionlist, the resource getPromotionTitle picks for
     * CAB_PROMOTION_VIEW, but reads it through StringUtil instead of the Context.
     */
    public static String getPromotionListTitle(Context context) {
        String appName = getAppPrefix(context);
        String view = StringUtil.getString(context, R.string.suffix_promotionlist);
        return appName + view;
    }

    // 상품 요청 종류에 따른 타이틀
    public static String getDetailDataTitle(Context context, ProductResponseParser.RequestType action) {
        // Only LIST, DETAIL_DATA and CHECK_VALVORIA add a suffix; other request types return the
        // bare prefix.
        String titleType = "";
        // Trace: DETAIL_DATA fails the LIST test, matches the second and assigns
        // suffix_productlistdata.
        if (action == ProductResponseParser.RequestType.LIST) {
            titleType = context.getString(R.string.suffix_discountprice);  
        } else if (action == ProductResponseParser.RequestType.DETAIL_DATA) {
            titleType = context.getString(R.string.suffix_productlistdata);  
        } else if (action == ProductResponseParser.RequestType.CHECK_VALVORIA) {
            titleType = context.getString(R.string.suffix_danmalinfo);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 상담/프리셋 동작에 따른 타이틀 (isYegue에 따라 문구 선택)
    public static String getConsultingTitle(Context context, boolean isYegue, PlanListParser.ActionType action) {
        // Empty for actions outside the consulting and preset groups below, and for null.
        String titleType = "";
        // CONSULTING 액션 타입들
        if (action == PlanListParser.ActionType.CONSULTING_LIST) {
            // In every branch isYegue true picks the resource ending in all and false picks the
            // other one; for example CONSULTING_SAVE with isYegue false gives
            // suffix_consultingsave.
            titleType = context.getString(isYegue ? R.string.suffix_consultinglistall : R.string.suffix_consultinglist);  
        } else if (action == PlanListParser.ActionType.CONSULTING_VIEW) {
            titleType = context.getString(isYegue ? R.string.suffix_consultingviewall : R.string.suffix_consultingview);  
        } else if (action == PlanListParser.ActionType.CONSULTING_SAVE) {
            titleType = context.getString(isYegue ? R.string.suffix_consultingsaveall : R.string.suffix_consultingsave);  
        } else if (action == PlanListParser.ActionType.CONSULTING_MODIFY) {
            titleType = context.getString(isYegue ? R.string.suffix_consultingmodifyall : R.string.suffix_consultingmodify);  
        } else if (action == PlanListParser.ActionType.CONSULTING_OVERWRITE) {
            titleType = context.getString(isYegue ? R.string.suffix_consultingoverwriteall : R.string.suffix_consultingoverwrite);  
        } else if (action == PlanListParser.ActionType.CONSULTING_DELETE) {
            titleType = context.getString(isYegue ? R.string.suffix_consultingdeleteall : R.string.suffix_consultingdelete);  
        } else if (action == PlanListParser.ActionType.CONSULTING_DELETE_ALL) {
            // With isYegue false this uses suffix_consultingdeleteallsimple, not
            // suffix_consultingdeleteall, which is the isYegue resource for CONSULTING_DELETE.
            titleType = context.getString(isYegue ? R.string.suffix_consultingdeleteallall : R.string.suffix_consultingdeleteallsimple);  
        }
        // PRESET 액션 타입들
        else if (action == PlanListParser.ActionType.PRESET_LIST) {
            // The preset branches follow the same isYegue rule and belong to one if/else chain
            // with the consulting branches, so only the first matching action assigns.
            titleType = context.getString(isYegue ? R.string.suffix_presetlistall : R.string.suffix_presetlist);  
        } else if (action == PlanListParser.ActionType.PRESET_VIEW) {
            titleType = context.getString(isYegue ? R.string.suffix_presetviewall : R.string.suffix_presetview);  
        } else if (action == PlanListParser.ActionType.PRESET_SAVE) {
            titleType = context.getString(isYegue ? R.string.suffix_presetsaveall : R.string.suffix_presetsave);  
        } else if (action == PlanListParser.ActionType.PRESET_MODIFY) {
            titleType = context.getString(isYegue ? R.string.suffix_presetmodifyall : R.string.suffix_presetmodify);  
        } else if (action == PlanListParser.ActionType.PRESET_DELETE) {
            titleType = context.getString(isYegue ? R.string.suffix_presetdeleteall : R.string.suffix_presetdelete);  
        } else if (action == PlanListParser.ActionType.PRESET_DELETE_ALL) {
            titleType = context.getString(isYegue ? R.string.suffix_presetdeleteallall : R.string.suffix_presetdeleteallsimple);  
        } else if (action == PlanListParser.ActionType.PRESET_SORT) {
            // PRESET_SORT has no consulting counterpart in this chain.
            titleType = context.getString(isYegue ? R.string.suffix_presetsortall : R.string.suffix_presetsort);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 검색 모드에 따른 타이틀
    public static String getSearchTitle(Context context, SearchResponseParser.SearchMode actionType) {
        String titleType = "";
        // Only SEARCH and SEARCH_SETTING_DALMELIN have suffixes.
        if (actionType == SearchResponseParser.SearchMode.SEARCH) {
            titleType = context.getString(R.string.suffix_search);  
        } else if (actionType == SearchResponseParser.SearchMode.SEARCH_SETTING_DALMELIN) {
            titleType = context.getString(R.string.suffix_searchsetting);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 저장 목록 동작에 따른 타이틀 (LIST, SAVE 외에는 수정 타이틀)
    public static String getListSaveTitle(Context context, SavedPlanResponseParser.SaveAction actionType) {
        // This empty value is never returned, because the final else assigns for every action that
        // is not LIST or SAVE, null included.
        String titleType = "";
        if (actionType == SavedPlanResponseParser.SaveAction.LIST) {
            titleType = context.getString(R.string.suffix_saveplanlist);  
        } else if (actionType == SavedPlanResponseParser.SaveAction.SAVE) {
            titleType = context.getString(R.string.suffix_saveplansave);  
        } else {
            titleType = context.getString(R.string.suffix_saveplanmodify);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 납부 종류에 따른 타이틀
    public static String getPayActionTitle(Context context, SupportLinkResponseParser.SupportType type) {
        // Empty for a SupportType other than PAY, UPDATE or ETC, or null.
        String titleType = "";
        if (type == SupportLinkResponseParser.SupportType.PAY) {
            titleType = context.getString(R.string.suffix_dopay);  
        } else if (type == SupportLinkResponseParser.SupportType.UPDATE) {
            titleType = context.getString(R.string.suffix_paymodify);  
        } else if (type == SupportLinkResponseParser.SupportType.ETC) {
            titleType = context.getString(R.string.suffix_close);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    /**
     * Fixed title read with context.getString, so a null Context cannot succeed here.
     */
    public static String getManualTitle(Context context) {
        String appName = getAppPrefix(context);
        String manual = context.getString(R.string.suffix_manual);  
        return appName + manual;
    }

    /**
     * Same construction as getManualTitle, using suffix_setting.
     */
    public static String getSettingTitle(Context context) {
        String appName = getAppPrefix(context);
        String setting = context.getString(R.string.suffix_setting);  
        return appName + setting;
    }

    // 가격 종류에 따른 타이틀
    public static String getConversionTitle(Context context, PriceHistoryRequest.PriceType priceType) {
        // Three price types are recognised; any other, or null, leaves the suffix empty.
        String titleType = "";
        if (priceType == PriceHistoryRequest.PriceType.FACTORY_PRICE) {
            titleType = context.getString(R.string.suffix_serial_upgrade);  
        } else if (priceType == PriceHistoryRequest.PriceType.GONGSI) {
            titleType = context.getString(R.string.suffix_used_purchase);  
        } else if (priceType == PriceHistoryRequest.PriceType.CONVERSION) {
            titleType = context.getString(R.string.suffix_conversion);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 앱 접미사 기준 타이틀
    public static String getRecyclePhoneTitle(Context context) {
        // Starts from getAppSuffix rather than getAppPrefix, so changing the shared prefix
        // resource does not alter this title.
        String appSuffix = getAppSuffix(context);
        String recyclePhone = StringUtil.getString(context, R.string.suffix_recyclephone);
        return appSuffix + recyclePhone;
    }

    /**
     * Uses the usual prefix; only getRecyclePhoneTitle and getAdminTitle start with the app suffix
     * instead.
     */
    public static String getPortTitle(Context context) {
        String appName = getAppPrefix(context);
        String port = StringUtil.getString(context, R.string.suffix_port);
        return appName + port;
    }

    // 앱 접미사 기준 타이틀
    public static String getAdminTitle(Context context) {
        // Like getRecyclePhoneTitle, starts from the app suffix; both parts pass through
        // StringUtil, so nothing here calls the Context directly.
        String appSuffix = getAppSuffix(context);
        String adminSuffix = StringUtil.getString(context, R.string.suffix_admin);  
        return appSuffix + adminSuffix;
    }

    // 등록/해제/ID 조회/업로드 동작에 따른 타이틀
    public static String getRegisterActionTitle(Context context, ManagementRequest.ManagementAction actionType) {
        // Empty unless the action is REGISTER, UNREGISTER, GET_ID or UPLOAD.
        String titleType = "";

        if (actionType == ManagementRequest.ManagementAction.REGISTER) {
            titleType = context.getString(R.string.suffix_registeraction_register);  
        } else if (actionType == ManagementRequest.ManagementAction.UNREGISTER) {
            titleType = context.getString(R.string.suffix_registeraction_unregister);  
        } else if (actionType == ManagementRequest.ManagementAction.GET_ID) {
            // GET_ID uses the resource named suffix_registeraction_get_uuid; the constant and
            // resource names differ, so trace this title by the resource id.
            titleType = context.getString(R.string.suffix_registeraction_get_uuid);  
        } else if (actionType == ManagementRequest.ManagementAction.UPLOAD) {
            titleType = context.getString(R.string.suffix_registeraction_upload);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 통신사 진입점에 따른 타이틀 (ADD는 isExtra에 따라 문구 선택)
    public static final String getTelecomTitle(Context context, TelecomRequest.EntryPoint entryPoint, boolean isExtra) {
        // Declared static final, so a subclass cannot hide it; the suffix stays empty when
        // entryPoint is none of ADD, TELECOM or ALL_TELECOM, or null.
        String titleType = "";

        if (entryPoint == TelecomRequest.EntryPoint.ADD) {
            // Trace: ADD with isExtra true gives suffix_telecomactionaddextra, with false
            // suffix_telecomactionaddproduct; TELECOM and ALL_TELECOM never read the flag.
            titleType = context.getString(isExtra ? R.string.suffix_telecomactionaddextra : R.string.suffix_telecomactionaddproduct);  
        } else if (entryPoint == TelecomRequest.EntryPoint.TELECOM) {
            titleType = context.getString(R.string.suffix_telecomactiontelecom);  
        } else if (entryPoint == TelecomRequest.EntryPoint.ALL_TELECOM) {
            titleType = context.getString(R.string.suffix_telecomactionextra);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    // 요금제 목록 종류에 따른 타이틀 (isYegue에 따라 문구 선택)
    public static String getDalmelinTitle(Context context, PlanParser.ListType apiType, boolean isYegue) {
        // GROUP_LIST ignores isYegue; only the two DALMELIN branches read it.
        String titleType = "";
        if (apiType == PlanParser.ListType.GROUP_LIST) {
            titleType = context.getString(R.string.suffix_yogumgrouplist);  
        } else if (apiType == PlanParser.ListType.DALMELIN_LIST) {
            // Trace: DALMELIN_LIST with isYegue true yields the prefix plus suffix_yogumlistyegue;
            // with false, the prefix plus suffix_yogumlist.
            titleType = context.getString(isYegue ? R.string.suffix_yogumlistyegue : R.string.suffix_yogumlist);  
        } else if (apiType == PlanParser.ListType.DALMELIN_VIEW) {
            titleType = context.getString(isYegue ? R.string.suffix_yogumviewyegue : R.string.suffix_yogumview);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    /**
     * Fixed title from suffix_phone; compare getPhoneButtonTitle, which uses btn_phone through
     * StringUtil.
     */
    public static String getPhoneTitle(Context context) {
        String appName = getAppPrefix(context);
        String phone = context.getString(R.string.suffix_phone);  
        return appName + phone;
    }

    // 모든 타이틀 앞에 붙는 앱 접두사
    public static String getAppPrefix(Context context) {
        // Almost every method here calls this, so editing app_prefix or this lookup changes nearly
        // all titles; getFullPrefix reads the same resource on its own and would not follow a
        // change made only here.
        return StringUtil.getString(context, R.string.app_prefix);
    }

    // 모바일 모드에 따른 타이틀
    public static String getMobileTitle(Context context, MobileRequest.MobileMode mobileMode) {
        // Empty for MobileMode values other than the four below, or null.
        String titleType = "";
        if (mobileMode == MobileRequest.MobileMode.MOBILE) {
            // These branches read title_ resources through StringUtil, like getFormActionTitle,
            // rather than suffix_ resources.
            titleType = StringUtil.getString(context, R.string.title_join);  
        } else if (mobileMode == MobileRequest.MobileMode.MAIN) {
            titleType = StringUtil.getString(context, R.string.title_discount);  
        } else if (mobileMode == MobileRequest.MobileMode.MAIN_DETAIL) {
            titleType = StringUtil.getString(context, R.string.title_review);  
        } else if (mobileMode == MobileRequest.MobileMode.MAIN_COUNT) {
            titleType = StringUtil.getString(context, R.string.title_sales);  
        }

        return getAppPrefix(context) + titleType ;
    }

    // 일부 타이틀 앞에 붙는 앱 접미사
    public static String getAppSuffix(Context context) {
        // Within this class only getRecyclePhoneTitle and getAdminTitle call this.
        return StringUtil.getString(context, R.string.app_suffix);
    }

    // 보험/부가 모드에 따른 타이틀
    public static String getBohumTitle(Context context, CardViewKind.ViewMode bohumMode) {
        // Checks four ViewMode values; the BUGA modes of the same enum, handled by getBugaTitle,
        // fall through here to the bare prefix.
        String titleType = "";
        if (bohumMode == CardViewKind.ViewMode.BOHUM_CATEGORY) {
            titleType = context.getString(R.string.suffix_bohumcategory);  
        } else if (bohumMode == CardViewKind.ViewMode.BOHUM_VIEW) {
            titleType = context.getString(R.string.suffix_bohumview);  
        } else if (bohumMode == CardViewKind.ViewMode.BOHUM_LIST) {
            titleType = context.getString(R.string.suffix_bohumlist);  
        } else if (bohumMode == CardViewKind.ViewMode.EXTRA_VIEW) {
            titleType = context.getString(R.string.suffix_extraview);  
        }

        return getAppPrefix(context) + titleType ;
    }

    // 앱 접두사 + 앱 이름
    public static String getFullPrefix(Context context) {
        // Reads app_prefix itself instead of calling getAppPrefix, so both must be kept in step if
        // the prefix lookup changes; the app_name text follows with no separator.
        return StringUtil.getString(context, R.string.app_prefix) + StringUtil.getString(context, R.string.app_name);
    }

    /**
     * Fixed title from a btn_ resource, read directly through Context.getString.
     */
    public static String getSpeechTitle(Context context) {
        String appName = getAppPrefix(context);
        String btnObj = context.getString(R.string.btn_speech);  
        return appName + btnObj;
    }

    // 부가 모드에 따른 타이틀
    public static String getBugaTitle(Context context, CardViewKind.ViewMode licenseMode) {
        // Shares CardViewKind.ViewMode with getBohumTitle but matches only the BUGA values; a
        // BOHUM mode or EXTRA_VIEW returns just the prefix.
        String titleType = "";
        if (licenseMode == CardViewKind.ViewMode.BUGA_CATEGORY) {
            titleType = context.getString(R.string.suffix_licenumberinput);  
        } else if (licenseMode == CardViewKind.ViewMode.BUGA_VIEW) {
            titleType = context.getString(R.string.suffix_licenumbersetting);  
        } else if (licenseMode == CardViewKind.ViewMode.BUGA_LIST) {
            titleType = context.getString(R.string.suffix_licenumberlist);  
        }

        return getAppPrefix(context) + titleType ;
    }

    // 리스트/뷰 요청에 따른 타이틀
    public static String getListViewTitle(Context context, ViewRequestType.RequestMode viewRequestType) {
        // Only LIST and VIEW add a suffix; any other RequestMode, or null, returns the prefix
        // alone.
        String titleType = "";
        if (viewRequestType == ViewRequestType.RequestMode.LIST) {
            titleType = context.getString(R.string.suffix_list);  
        } else if (viewRequestType == ViewRequestType.RequestMode.VIEW) {
            titleType = context.getString(R.string.suffix_view);  
        }

        return getAppPrefix(context) + titleType ;
    }

    // 카테고리 요청 종류에 따른 타이틀 (그 외에는 기본 타이틀)
    public static String getCategoryTitle(Context context, BaseRequest.RequestType requestType) {
        // Always reassigned, because the else below catches every RequestType besides CATEGORY,
        // ENABLE_CATEGORY and DUAL, null included.
        String titleType = "";
        if (requestType == BaseRequest.RequestType.CATEGORY) {
            titleType = context.getString(R.string.suffix_category);  
        } else if (requestType == BaseRequest.RequestType.ENABLE_CATEGORY) {
            titleType = context.getString(R.string.suffix_enablecategory);  
        } else if (requestType == BaseRequest.RequestType.DUAL) {
            titleType = context.getString(R.string.suffix_moobie);  
        } else {
            titleType = context.getString(R.string.suffix_enablemodifycategory);  
        }
        
        return getAppPrefix(context) + titleType;
    }
    
    // 인기 모드 타이틀
    public static final String getPopularTitle(Context context, PopularRequest.PopularMode popularMode) {
        // Only POPULAR adds a suffix; any other mode returns exactly getAppPrefix(context).
        String titleType = "";
        if (popularMode == PopularRequest.PopularMode.POPULAR) {
            titleType = context.getString(R.string.suffix_popular);  
        }

        return getAppPrefix(context) + titleType ;
    }

    /**
     * Fixed title; suffix_fulldiscount is read straight from the Context.
     */
    public static String getFullDiscountTitle(Context context) {
        String appName = getAppPrefix(context);
        String fullDiscount = context.getString(R.string.suffix_fulldiscount);  
        return appName + fullDiscount;
    }

    /**
     * Fixed title with the suffix read through StringUtil, the same helper getAppPrefix uses.
     */
    public static String getStoreListTitle(Context context) {
        String appName = getAppPrefix(context);
        String storeList = StringUtil.getString(context, R.string.suffix_storelist);
        return appName + storeList;
    }

    // 쿠폰 동작에 따른 타이틀
    public static String getCouponTitle(Context context, CouponRequest.CouponAction couponAction) {
        // Four actions add a suffix; others, or null, give the bare prefix.
        String titleType = "";

        // Tested in the order DELETE, LIST, GIFT, ARR_USE; each test names a distinct constant, so
        // the order has no effect on the result.
        if (couponAction == CouponRequest.CouponAction.COUPON_DELETE) {
            titleType = context.getString(R.string.suffix_couponactiondelete);  
        }
        else if (couponAction == CouponRequest.CouponAction.COUPON_LIST) {
            titleType = context.getString(R.string.suffix_couponactionlist);  
        }
        else if (couponAction == CouponRequest.CouponAction.COUPON_GIFT) {
            titleType = context.getString(R.string.suffix_couponactiongift);  
        }
        else if (couponAction == CouponRequest.CouponAction.COUPON_ARR_USE) {
            titleType = context.getString(R.string.suffix_couponactionarr);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    /**
     * Fixed title; both lookups go through StringUtil.
     */
    public static String getCallLogTitle(Context context) {
        String appName = getAppPrefix(context);
        String callLog = StringUtil.getString(context, R.string.suffix_calllog);
        return appName + callLog;
    }

    /**
     * Fixed title using the btn_counselor resource rather than a suffix_ resource.
     */
    public static String getCounselorTitle(Context context) {
        String appName = getAppPrefix(context);
        String noticeObj = context.getString(R.string.btn_counselor);  
        return appName + noticeObj;
    }

    /**
     * Fixed title from suffix_reserve via Context.getString.
     */
    public static String getReserveTitle(Context context) {
        String appName = getAppPrefix(context);
        String reserve = context.getString(R.string.suffix_reserve);  
        return appName + reserve;
    }

    /**
     * Fixed title from btn_coinfo, read through StringUtil, unlike the btn_ lookup in
     * getCounselorTitle.
     */
    public static String getCoinfoTitle(Context context) {
        String appName = getAppPrefix(context);
        String joinObj = StringUtil.getString(context, R.string.btn_coinfo);
        return appName + joinObj;
    }

    // 목록/등록/삭제 동작에 따른 타이틀
    public static String getInsertDeleteTitle(Context context, RecordRequest.RecordAction action) {
        // LIST, INSERT and DELETE each add a suffix; other RecordAction values leave it empty.
        String titleType = "";
        if (action == RecordRequest.RecordAction.LIST) {
            // LIST maps to suffix_leaflist, not a resource named after the action, so look up this
            // id when tracing the list title.
            titleType = context.getString(R.string.suffix_leaflist);  
        } else if (action == RecordRequest.RecordAction.INSERT) {
            titleType = context.getString(R.string.suffix_insert);  
        } else if (action == RecordRequest.RecordAction.DELETE) {
            titleType = context.getString(R.string.suffix_delete);  
        }

        return getAppPrefix(context) + titleType ;
    }

    // 서식 종류에 따른 목록 타이틀
    public static String getFormGroupTitle(Context context, FormListLoader.FormType actionType) {
        // Handles the same three FormType values as getFormModifyTitle but maps them to a
        // different resource set; others give the bare prefix.
        String titleType = "";
        if (actionType == FormListLoader.FormType.FORM_GROUP) {
            titleType = context.getString(R.string.suffix_allform);  
        } else if (actionType == FormListLoader.FormType.FORM_AUTO) {
            titleType = context.getString(R.string.suffix_autolistform);  
        } else if (actionType == FormListLoader.FormType.FORM_LIST) {
            titleType = context.getString(R.string.suffix_listform);  
        }

        String appName = getAppPrefix(context);
        return appName + titleType;
    }

    /**
     * Declared static final; it reads the suffix before the prefix, which does not change the
     * order of the returned text.
     */
    public static final String getInstallHelpTitle(Context context) {
        String titleType = context.getString(R.string.suffix_installhelp);
        return getAppPrefix(context) + titleType;
    }

    // 서식 종류에 따른 수정 타이틀
    public static String getFormModifyTitle(Context context, FormListLoader.FormType type) {
        // Trace: FORM_AUTO here gives suffix_group_auto, while getFormGroupTitle gives
        // suffix_autolistform for the same value.
        String titleType = "";
        if (type == FormListLoader.FormType.FORM_GROUP) {
            titleType = context.getString(R.string.suffix_group_form);  
        } else if (type == FormListLoader.FormType.FORM_AUTO) {
            titleType = context.getString(R.string.suffix_group_auto);  
        } else if (type == FormListLoader.FormType.FORM_LIST) {
            titleType = context.getString(R.string.suffix_modifyform);  
        }

        return getAppPrefix(context) + titleType ;
    }

    /**
     * Fixed title from suffix_policy via Context.getString.
     */
    public static String getPolicyTitle(Context context) {
        String appName = getAppPrefix(context);
        String policy = context.getString(R.string.suffix_policy);  
        return appName + policy;
    }

    /**
     * Uses btn_phone through StringUtil; getPhoneTitle is the suffix_phone variant.
     */
    public static String getPhoneButtonTitle(Context context) {
        String appName = getAppPrefix(context);
        String phoneObj = StringUtil.getString(context, R.string.btn_phone);
        return appName + phoneObj;
    }

    /**
     * Fixed title from btn_call, read directly from the Context.
     */
    public static String getCallTitle(Context context) {
        String appName = getAppPrefix(context);
        String call = context.getString(R.string.btn_call);  
        return appName + call;
    }

    /**
     * Fixed title from suffix_optionlist; the direct Context.getString call means a null Context
     * throws.
     */
    public static String getOptionListTitle(Context context) {
        String appName = getAppPrefix(context);
        String leafObj = context.getString(R.string.suffix_optionlist);  
        return appName + leafObj;
    }

    // 요청별 주소 (앱 접두사 + 경로)
    public static String getAppLinkTitle(Context context) {
        // From here to the end each method has one form: the prefix plus a single title_ resource,
        // both through StringUtil, with no branching.
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_app_link);
    }

    public static String getAppListTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_app_list);
    }

    /**
     * Named without the Title ending used elsewhere, but builds its string the same way, from
     * title_auth_code_guide.
     */
    public static String getAuthCodeGuide(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_auth_code_guide);
    }

    public static String getFormPreviewTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_form_preview);
    }

    public static String getGuideImageTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_guide_image);
    }

    public static String getLifeServiceTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_life_service);
    }

    public static String getPayCheckTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_pay_check);
    }

    public static String getPlanImageTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_plan_image);
    }

    public static String getPreApplicationTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_pre_application);
    }

    public static String getReceiptTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_receipt);
    }

    public static String getTermsTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_terms);
    }

    /**
     * Despite its short name, builds the same prefix-plus-resource title as its neighbours, here
     * from title_update_guide.
     */
    public static String getTitleB(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_update_guide);
    }

    /**
     * Same form as getTitleB, using title_notice_list.
     */
    public static String getTitleY(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_notice_list);
    }

    public static String getTkListTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_tk_list);
    }

    public static String getUrlListTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_url_list);
    }

    public static String getVersionTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_version);
    }

    /**
     * Overloads getConsultingTitle(Context, boolean, ActionType); this form takes only a Context
     * and always uses title_consulting_form, and the compiler picks between the two by argument
     * list.
     */
    public static String getConsultingTitle(Context context) {
        return getAppPrefix(context) + StringUtil.getString(context, R.string.title_consulting_form);
    }
}
