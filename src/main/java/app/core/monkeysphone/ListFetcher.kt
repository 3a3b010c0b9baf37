/*
 * Builds and sends two kinds of plan requests, one for items and one for categories, and passes
 * the parsed response to a caller-supplied callback. Each fetch method creates a fresh BaseRequest
 * subclass, adds query parameters derived from the category, carrier and SOHO flag, then calls
 * execute. The response comes back through that request's onResponse, which checks it with
 * ResultValidator. The result then goes to the matching callback as a list or an error message.
 * Requests share no state, so calls are independent.
 */
package app.core.monkeysphone

import android.content.Context
import app.carrier.Carrier
import app.plan.parser.BaseRequest
import app.plan.parser.PlanResponse
import app.plan.ServiceType as ItemCategory
import app.plan.ProfileInfo as CategoryData
import validation.ResultValidator

class ListFetcher {


    fun fetchItemList(
        context: Context,
        itemCategory: ItemCategory,
        carrier: Carrier?,
        ccIdx: String?,
        isSoho: Boolean,
        callback: ListCallback
    ) {
        val request = ItemListRequest(
            context,
            itemCategory,
            callback,
            BaseRequest.RequestType.DUAL
        )

        // The cc_idx parameter is sent only for the NET category, so ccIdx is ignored for every
        // other category.
        if (itemCategory == ItemCategory.NET) {
            request.addParam("cc_idx", ccIdx)
        }
        // The carrier is converted to its numeric code even when it is null, so tk_idx is always
        // added.
        request.addParam("tk_idx", Carrier.getNumericCode(carrier))

        request.addParam("cd_model_type", itemCategory.name)
        // The flag is sent as a string, so true becomes "Y" and false becomes "N"; the category
        // request uses the same mapping under the key cc_isSOHO.
        request.addParam("cd_isSOHO", if (isSoho) "Y" else "N")

        request.execute(true, true)
    }


    fun fetchCategoryList(
        context: Context,
        itemCategory: ItemCategory,
        carrier: Carrier?,
        isSoho: Boolean,
        callback: ResultCallback
    ) {
        val request = CategoryListRequest(
            context,
            itemCategory,
            callback,
            BaseRequest.RequestType.CATEGORY
        )

        request.addParam("tk_idx", Carrier.getNumericCode(carrier))

        request.addParam("cc_type", itemCategory.name)


        request.addParam("cc_isSOHO", if (isSoho) "Y" else "N")

        // This call differs from the item request's execute only in its second flag, which is
        // false here.
        request.execute(true, false)
    }


    class CategoryListRequest(
        context: Context,
        itemCategory: ItemCategory,
        private val callback: ResultCallback,
        reqType: BaseRequest.RequestType
    ) : BaseRequest(context, reqType, itemCategory) {
        override fun onResponse(id: Int, resultData: PlanResponse) {
            val parsedResults = mutableListOf<Any>()
            // A successful response with zero items is treated as a failure, so the caller only
            // receives onSuccess with a non-empty list.
            if (ResultValidator.isSuccess(resultData) && resultData.items.size > 0) {

                val categoryItems = resultData.items as List<CategoryData>
                parsedResults.addAll(categoryItems)

                // 데이터를 콜백을 통해 성공적으로 반환
                callback.onSuccess(parsedResults, resultData.message)
            } else {
                // Validation failure and an empty list both produce the same fixed message, so the
                // caller cannot tell them apart.
                callback.onFailure("데이터를 불러올 수 없습니다.")
            }
        }
    }

    class ItemListRequest(
        context: Context?,
        itemCategory: ItemCategory?,
        private val callback: ListCallback,
        reqType: BaseRequest.RequestType
    ) :
        BaseRequest(context, reqType, itemCategory) {
        override fun onResponse(id: Int, resultData: PlanResponse) {
            val parsedResults = mutableListOf<Any>()
            // Unlike the category request, there is no size check, so a successful empty response
            // reaches onResults as an empty list.
            if (ResultValidator.isSuccess(resultData)) {
                val itemList = resultData.items
                parsedResults.addAll(
                    itemList as MutableList<Any>
                )
                callback.onResults(parsedResults)
            } else {
                callback.onError("데이터를 불러올 수 없습니다.")
            }
        }
    }
}
