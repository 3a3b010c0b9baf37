/*
 * Declares the HTTP endpoints the app calls through Retrofit, one method per server action, each
 * path resolved against the Retrofit base URL. Most methods take a Kotlin Continuation as their
 * last parameter, which makes them suspend functions that resume with an ApiResponse wrapping the
 * typed body. The three that return Call instead send nothing until the caller executes or
 * enqueues them. Bodies are form-encoded from @Field or @FieldMap values, except addJoinData,
 * which sends multipart parts, and getFaQuestions and the GET methods, which take no request
 * parameters. Several paths are reachable through more than one method.
 */
package api;

import card.response.CardSwitchFavoriteResponse;
import card.response.SimpleCardListResponse;
import card.response.FavoriteCardDatasResponse;
import card.response.CardCheckResult;
import card.response.SimpleCardDetailResponse;
import card.response.WholeCardListResponse;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import valvoria.response.ValvoriaModelsResponse;
import valvoria.response.ValvoriaSpecResponse;

import valvoria.BookmarkListResponse;
import valvoria.response2.ValvoriaCategoriesResponse;
import valvoria.response2.ValvoriaDatasResponse;
import valvoria.response2.ValvoriaDetailDatasResponse;
import valvoria.response2.ValvoriaDetailEventResponse;
import valvoria.response2.ValvoriaSpecDatasResponse;
import valvoria.response2.ValvoriaSwitchFavoriteResponse;
import valvoria.MobileEventsResponse;
import valvoria.PhoneSeriesResponse;

import guidebook.response.GuidebookAppUsageResponse;
import guidebook.response.GuidebookAvailableGuideStatusResponse;
import guidebook.response.GuidebookBugaServiceJoinResponse;
import guidebook.response.GuidebookDataTransmissionResponse;
import guidebook.response.GuidebookEtcResponse;

import insurance.InsuranceCategoriesResponse;
import insurance2.InsuranceListResponse;

import app.qna.DeleteUserQnaResponse;
import app.qna.ObvaviaQnAResponse;
import app.qna.ObvaviaSaveQnAResponse;
import app.qna.ObvaviaUserQnAResponse;

import app.fenralix.response.FenraLixCategoryResponse;
import app.fenralix.response.FenraLixGuideResponse;
import app.fenralix.response.FenraLixListResponse;
import app.fenralix.response.FenraLixResponse;

import app.dalmelin.DalmelinModelsResponse;

import midano.MidaNoChulgoListResponse;
import midano.MidaNoDailyChangesResponse;
import midano.MidaNoDetailDalmelinChangesResponse;

import storecode.StoreCodeResponse;
import join.EanseTermsResponse;
import join.EanseConsultJoinCheckResponse;
import join.EanseConsultJoinAddResponse;
import images.EanseDetailImagesResponse;
import customer.WriteInquiryResponse;
import customer.FaqQuestionsResponse;
import frequent.FrequentQnaResponse;
import logincode.EditLoginCodeResponse;
import member.FindIdResponse;
import member.FindPasswordResponse;
import analytics.TelecomSalesResponse;
import textbaustein.TextBausteinResponse;
import textbaustein.TextBausteinListResponse;
import dataplan.DataPlanResponse;
import gongsi.GongsiWordsResponse;
import consult.AddConsultDataResponse;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import sjw.core.monkeysphone.data.network.retrofit.ApiResponse;

import kotlin.coroutines.Continuation;

/**
 * Retrofit builds each request at runtime from the annotations: the verb annotation gives the
 * path, and the parameter annotations fill the body.
 */
public interface MonkeyPhoneApi {
    /**
     * GET with no parameters, so the whole request is the path; the parsed body comes back through
     * the continuation inside ApiResponse.
     */
    @GET("_app/PopupGuide_appShow/modeAppshow")
    Object getAppShowGuideStatus(Continuation<? super ApiResponse<GuidebookAvailableGuideStatusResponse>> $completion);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL; saveBookmark posts the same three fields to its paired path.
     */
    @FormUrlEncoded
    @POST("/_app/bookMarker/modeDeleteBookMarker")
    Object deleteBookmark(@Field("fn_memberIdx") String memberIdx, @Field("serviceType") String serviceType, @Field("productIdx") String productIdx,
            Continuation<? super ApiResponse<ValvoriaSwitchFavoriteResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/StoreCode/modeUpdateStoreCode")
    Object updateStoreCode(@Field("SC_m_idx") String memberIdx, @Field("SC_code") String code, @Field("SC_mail") String mail,
            Continuation<? super ApiResponse<StoreCodeResponse>> $completion);

    /**
     * Only the date is sent; the response type is the same one getChulgongSelectList returns for
     * its caller-built filters.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList")
    Object getChulgongEntireList(@Field("chGhDate") String date, Continuation<? super ApiResponse<MidaNoChulgoListResponse>> $completion);

    /**
     * Same path, map and response type as fetchMobileTrendList. Each map entry becomes one form
     * field, and Retrofit rejects a null map, key or value with an IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobile_trend")
    Object getMobileTrendList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<ValvoriaDatasResponse>> $completion);

    /**
     * The int index is form-encoded as its decimal string, so 42 goes out as EQ_idx=42;
     * getQnaDetail sends the same field.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeDeleteQnaData")
    Object deleteQna(@Field("EQ_idx") int qnaIdx, Continuation<? super ApiResponse<DeleteUserQnaResponse>> $completion);

    /**
     * Posts only the telecom index; getInsuranceCategories takes the same index plus the
     * IS_ALL_LIST flag.
     */
    @FormUrlEncoded
    @POST("_app/insurance/modeListInsurance")
    Object getInsuranceList(@Field("tk_idx") String telecomIdx, Continuation<? super ApiResponse<InsuranceListResponse>> $completion);

    /**
     * showAllMaker travels as a string, not a boolean; getMobileMakers sends the same field
     * alongside a telecom index.
     */
    @FormUrlEncoded
    @POST("_app/phoneSpec/modeListPhoneMaker")
    Object getPhoneMakers(@Field("showAllMaker") String showAllMaker, Continuation<? super ApiResponse<ValvoriaCategoriesResponse>> $completion);

    /**
     * Non-suspending twin of getMobileDetail with the same path and map: it returns a Call that
     * sends nothing until the caller executes or enqueues it, and a Call can run only once.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeDetailData")
    Call<ValvoriaDetailDatasResponse> getMobileDetailCall(@FieldMap Map<String, String> params);

    /**
     * Both indexes are plain strings, so swapping the two arguments still compiles and sends them
     * under the wrong field names.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeGetModelBySpecIdx")
    Object getModelsBySpec(@Field("tk_idx") String telecomIdx, @Field("ps_idx") String specIdx, Continuation<? super ApiResponse<ValvoriaModelsResponse>> $completion);

    /**
     * page and per_page are ints sent as decimal strings; a null kind or keyword is dropped from
     * the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeListQnaData")
    Object getQnaList(@Field("page") int page, @Field("per_page") int perPage, @Field("kind") String kind, @Field("keyword") String keyword,
            Continuation<? super ApiResponse<ObvaviaQnAResponse>> $completion);

    /**
     * GET without parameters, answered with the guide response type.
     */
    @GET("_app/SamsungCare/modeDetailGuideData")
    Object getSamsungCareGuide(Continuation<? super ApiResponse<FenraLixGuideResponse>> $completion);

    /**
     * Every filter comes from the caller's map, so its keys must be the exact form field names the
     * server reads.
     */
    @FormUrlEncoded
    @POST("_app/CardList/modeCardList")
    Object getCardList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<WholeCardListResponse>> $completion);

    /**
     * Unlike findId under the same member prefix, this path begins with a slash, so Retrofit
     * resolves it from the host root rather than from the base URL's path.
     */
    @FormUrlEncoded
    @POST("/_app/member/modeFindPassword")
    Object findPassword(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<FindPasswordResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/PhoneSpec/modeListMobileSpec")
    Object getMobileSpecList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<ValvoriaSpecDatasResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/customer/modeWriteInquiry")
    Object writeInquiry(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<WriteInquiryResponse>> $completion);

    /**
     * The model is sent by name in md_model rather than by index, paired with the telecom index.
     */
    @FormUrlEncoded
    @POST("_app/plan/modeDetailData_mobile")
    Object getPlanDetail(@Field("tk_idx") String telecomIdx, @Field("md_model") String model, Continuation<? super ApiResponse<DalmelinModelsResponse>> $completion);

    @GET("_app/ObvaviaTerms/modeListTermsData")
    Object getTermsList(Continuation<? super ApiResponse<EanseTermsResponse>> $completion);

    /**
     * One of three methods, with loadChulgongPartList and fetchChulgongPartList, that post the
     * same map to the same _part path and share one response type.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object getChulgongPartList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<MidaNoDailyChangesResponse>> $completion);

    /**
     * Unlike bookmarks, which use separate save and delete paths, favorite cards use a single path
     * whose fields come wholly from the caller's map.
     */
    @FormUrlEncoded
    @POST("_app/discountCardBookMarker/modeDeleteOrSaveData")
    Object switchFavoriteCard(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<CardSwitchFavoriteResponse>> $completion);

    /**
     * Returns a Call rather than suspending; the int index is form-encoded as its decimal string.
     */
    @FormUrlEncoded
    @POST("_app/SamsungCare/modeDetailData")
    Call<FenraLixResponse> getSamsungCareDetail(@Field("si_idx") int insuranceIdx);

    /**
     * Identifies the member by id rather than by the member index that the bookmark and store-code
     * calls send.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaConsultJoin/modeCheckJoinData")
    Object checkJoinData(@Field("E_m_id") String memberId, Continuation<? super ApiResponse<EanseConsultJoinCheckResponse>> $completion);

    @GET("_app/ObvaviaQna/modeListFreqData")
    Object getFrequentQnaList(Continuation<? super ApiResponse<FrequentQnaResponse>> $completion);

    @Multipart
    @POST("_app/ObvaviaConsultJoin/modeAddJoinData")
    Object addJoinData(@Part List<MultipartBody.Part> parts, Continuation<? super ApiResponse<EanseConsultJoinAddResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/discountCard/modeListDiscountCard")
    Object getDiscountCardList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<SimpleCardListResponse>> $completion);

    /**
     * Returns a Call, so the result reaches the caller through execute or enqueue instead of a
     * continuation.
     */
    @FormUrlEncoded
    @POST("_app/discountCard/modeListSelectDiscountCard")
    Call<CardCheckResult> getSelectDiscountCards(@FieldMap Map<String, String> params);

    /**
     * Edits one macro chosen by t_idx; deleteTextBaustein removes by the same field and
     * addTextBaustein creates one under a member index, and all three answer with
     * TextBausteinResponse.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeEditTextBau")
    Object editTextBaustein(@Field("t_idx") int textIdx, @Field("t_macro") String macro, Continuation<? super ApiResponse<TextBausteinResponse>> $completion);

    /**
     * Suspend counterpart of getMobileDetailCall: same path, map and response type.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeDetailData")
    Object getMobileDetail(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<ValvoriaDetailDatasResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/DiscountCardBookMarker/modeListData")
    Object getFavoriteCards(@Field("m_idx") String memberIdx, Continuation<? super ApiResponse<FavoriteCardDatasResponse>> $completion);

    /**
     * The spec index field is named PS_idx here but ps_idx in getModelsBySpec; form field names
     * are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobileEvent")
    Object getMobileEvents(@Field("tk_idx") String telecomIdx, @Field("PS_idx") String specIdx, Continuation<? super ApiResponse<MobileEventsResponse>> $completion);

    @GET("_app/popupGuide_appUse/modeListAppUseGuide_new")
    Object getAppUsageGuide(Continuation<? super ApiResponse<GuidebookAppUsageResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/ObvaviaConsultJoin/modeAddConsultData")
    Object addConsultData(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<AddConsultDataResponse>> $completion);

    /**
     * Sends only the index; the response type is shared with the add, edit and sort calls.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeDelTextBau")
    Object deleteTextBaustein(@Field("t_idx") int textIdx, Continuation<? super ApiResponse<TextBausteinResponse>> $completion);

    /**
     * Filters come from the caller's map; getChulgongEntireList returns the same response type
     * from a single date.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongListSelectData")
    Object getChulgongSelectList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<MidaNoChulgoListResponse>> $completion);

    /**
     * Both arrays travel as single string fields, so how indexes and sort values are joined into
     * those strings is left to the caller.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeEditSort")
    Object editTextBausteinSort(@Field("t_idx_arr") String textIdxArray, @Field("t_sort_arr") String sortArray, Continuation<? super ApiResponse<TextBausteinResponse>> $completion);

    /**
     * Same path, map and response type as getChulgongPartList.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object loadChulgongPartList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<MidaNoDailyChangesResponse>> $completion);

    /**
     * Lists by member index and service type; saveBookmark and deleteBookmark add productIdx to
     * these same two fields.
     */
    @FormUrlEncoded
    @POST("_app/bookMarker/modeListBookMarker")
    Object getBookmarkList(@Field("fn_memberIdx") String memberIdx, @Field("serviceType") String serviceType, Continuation<? super ApiResponse<BookmarkListResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/mobile/modeListMobileMaker")
    Object getMobileMakers(@Field("tk_idx") String telecomIdx, @Field("showAllMaker") String showAllMaker, Continuation<? super ApiResponse<ValvoriaCategoriesResponse>> $completion);

    /**
     * Detail rows come back as a separate response type from the list calls on the same prefix.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongDtls")
    Object getChulgongDetails(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<MidaNoDetailDalmelinChangesResponse>> $completion);

    /**
     * Both indexes are strings, so passing them in the wrong order compiles and swaps mk_idx with
     * tk_idx.
     */
    @FormUrlEncoded
    @POST("_app/PhoneSeries/modeListPhoneSeries")
    Object getPhoneSeries(@Field("mk_idx") String makerIdx, @Field("tk_idx") String telecomIdx, Continuation<? super ApiResponse<PhoneSeriesResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/textBaustein/modeAddTextBau")
    Object addTextBaustein(@Field("m_idx") String memberIdx, @Field("t_macro") String macro, Continuation<? super ApiResponse<TextBausteinResponse>> $completion);

    @GET("_app/ObvaviaImages/modeObvaviaDetailImageData")
    Object getObvaviaDetailImages(Continuation<? super ApiResponse<EanseDetailImagesResponse>> $completion);

    /**
     * Same fields as deleteBookmark, but with no leading slash this path is resolved relative to
     * the base URL's path.
     */
    @FormUrlEncoded
    @POST("_app/bookMarker/modeSaveBookMarker")
    Object saveBookmark(@Field("fn_memberIdx") String memberIdx, @Field("serviceType") String serviceType, @Field("productIdx") String productIdx,
            Continuation<? super ApiResponse<ValvoriaSwitchFavoriteResponse>> $completion);

    @GET("_app/SamsungCare/modeListInsurance")
    Object getSamsungCareList(Continuation<? super ApiResponse<FenraLixListResponse>> $completion);

    /**
     * Same path, map and response type as getMobileTrendList.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobile_trend")
    Object fetchMobileTrendList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<ValvoriaDatasResponse>> $completion);

    /**
     * Third method posting the same map to the same _part path as getChulgongPartList.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object fetchChulgongPartList(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<MidaNoDailyChangesResponse>> $completion);

    /**
     * The card index is a string, not the int used by the QnA index calls.
     */
    @FormUrlEncoded
    @POST("_app/discountCard/modeDetailData")
    Object getDiscountCardDetail(@Field("dcd_idx") String cardIdx, Continuation<? super ApiResponse<SimpleCardDetailResponse>> $completion);

    /**
     * Reads the question that deleteQna would remove, keyed by the same EQ_idx field.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeDetailQnaData")
    Object getQnaDetail(@Field("EQ_idx") int qnaIdx, Continuation<? super ApiResponse<ObvaviaUserQnAResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/phoneSpec/modeDetailData")
    Object getPhoneSpecDetail(@Field("ps_idx") String specIdx, Continuation<? super ApiResponse<ValvoriaSpecResponse>> $completion);

    /**
     * Four string fields; any null one is omitted, so the server sees that field as missing rather
     * than empty.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeAddQnaData")
    Object addQna(@Field("m_id") String memberId, @Field("EQ_writer") String writer, @Field("EQ_title") String title,
            @Field("EQ_content") String content, Continuation<? super ApiResponse<ObvaviaSaveQnAResponse>> $completion);

    /**
     * getAllTelecomAnalytics takes the same map and response type but posts to the All variant of
     * the path.
     */
    @FormUrlEncoded
    @POST("_app/analyticeSaleTelecom/modeAnalyticeTelecom")
    Object getTelecomAnalytics(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<TelecomSalesResponse>> $completion);

    /**
     * IS_ALL_LIST is sent as a string; getSamsungCareCategories sends the same field on its own.
     */
    @FormUrlEncoded
    @POST("_app/insurance/modeListCategory")
    Object getInsuranceCategories(@Field("tk_idx") String telecomIdx, @Field("IS_ALL_LIST") String isAllList, Continuation<? super ApiResponse<InsuranceCategoriesResponse>> $completion);

    /**
     * Reads by the same SC_m_idx field that saveStoreCode and updateStoreCode write with.
     */
    @FormUrlEncoded
    @POST("_app/StoreCode/modeListStoreCode")
    Object getStoreCodes(@Field("SC_m_idx") String memberIdx, Continuation<? super ApiResponse<StoreCodeResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/SamsungCare/modeListCategory")
    Object getSamsungCareCategories(@Field("IS_ALL_LIST") String isAllList, Continuation<? super ApiResponse<FenraLixCategoryResponse>> $completion);

    @GET("_app/PopupGuide_etc_Guide/modeListEtcGuide_new")
    Object getEtcGuide(Continuation<? super ApiResponse<GuidebookEtcResponse>> $completion);

    /**
     * Sends only the event index, as a string.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeDetailMobileEvent")
    Object getMobileEventDetail(@Field("PE_idx") String eventIdx, Continuation<? super ApiResponse<ValvoriaDetailEventResponse>> $completion);

    @FormUrlEncoded
    @POST("_app/analyticeSaleTelecom/modeAnalyticeTelecomAll")
    Object getAllTelecomAnalytics(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<TelecomSalesResponse>> $completion);

    /**
     * Lists all macros for a member index; individual macros are later addressed by their int
     * t_idx.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeTextBau")
    Object getTextBausteins(@Field("m_idx") String memberIdx, Continuation<? super ApiResponse<TextBausteinListResponse>> $completion);

    /**
     * Fields come wholly from the caller's map.
     */
    @FormUrlEncoded
    @POST("_app/loginCode/modeEditLoginCode")
    Object editLoginCode(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<EditLoginCodeResponse>> $completion);

    @GET("_app/popupGuide_transmission/modeListTranmissionGuide_new")
    Object getTransmissionGuide(Continuation<? super ApiResponse<GuidebookDataTransmissionResponse>> $completion);

    @GET("_app/PopupGuide_serviceJoin/modeListServiceJoinGuide_new")
    Object getServiceJoinGuide(Continuation<? super ApiResponse<GuidebookBugaServiceJoinResponse>> $completion);

    /**
     * saveStoreCode and updateStoreCode share their parameters and differ only in path, so calling
     * the wrong one still compiles.
     */
    @FormUrlEncoded
    @POST("_app/StoreCode/modeSaveStoreCode")
    Object saveStoreCode(@Field("SC_m_idx") String memberIdx, @Field("SC_code") String code, @Field("SC_mail") String mail,
            Continuation<? super ApiResponse<StoreCodeResponse>> $completion);

    /**
     * The phone number is the only field sent.
     */
    @FormUrlEncoded
    @POST("_app/member/modeFindID")
    Object findId(@Field("m_hp") String phone, Continuation<? super ApiResponse<FindIdResponse>> $completion);

    /**
     * Plan filters come wholly from the caller's map.
     */
    @FormUrlEncoded
    @POST("_app/mobileCustomDataPlan/modeListDataPlanOnce")
    Object getDataPlanOnce(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<DataPlanResponse>> $completion);

    @GET("_app/ChulGongHistory/modeGongsiWordsData")
    Object getGongsiWords(Continuation<? super ApiResponse<GongsiWordsResponse>> $completion);

    /**
     * A POST with no form or multipart annotation and no parameters besides the continuation, so
     * Retrofit sends it with an empty request body.
     */
    @POST("_app/FaQuestion/modeListFaQuestion")
    Object getFaQuestions(Continuation<? super ApiResponse<FaqQuestionsResponse>> $completion);
}
