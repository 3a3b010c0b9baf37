/*
 * Sends plan and consulting requests through PlanListParser subclasses and passes the parsed
 * results to callbacks. Each public method builds a task bound to an ActionType and adds
 * parameters prefixed with ds_ or cb_ according to isDs. It then calls execute, after which the
 * task's onResponse checks the outcome with ResultValidator and calls its listener. Fetch tasks
 * deliver a list of OrderDetail with a detail string, which is "0" when the request fails. Delete
 * tasks deliver the status on success or the message on failure.
 */
package app.storage

import android.content.Context
import app.plan.parser.PlanListParser
import app.plan.parser.PlanListParser.ActionType
import app.plan.parser.PlanResponse
import app.zaltalix.FetchDataListener
import app.ui.PrefStore
import app.plan.OrderDetail
import validation.ResultValidator

class PresetStore {
    /**
     * On success, OverwriteTask hands the listener a copy of the items together with the response
     * detail. On any other result it hands over an empty list with "0".
     */
    private class OverwriteTask(
        context: Context,
        isDs: Boolean,
        private val listener: FetchDataListener,
        action: ActionType
    ) : PlanListParser(context, isDs, action) {
        override fun onResponse(requestCode: Int, resultData: PlanResponse) {
            val dataList = mutableListOf<OrderDetail>()
            if (ResultValidator.isSuccess(resultData)) {
                dataList.addAll(resultData.items as List<OrderDetail>)
                // toMutableList gives the listener a list separate from the local dataList.
                listener.onData(dataList.toMutableList(), resultData.detail)
            } else {
                listener.onData(dataList, "0")
            }
        }
    }

    private class DeleteIdxTask(
        context: Context,
        isDs: Boolean,
        private val listener: DeleteResultListener,
        action: ActionType
    ) : PlanListParser(context, isDs, action) {
        /**
         * If ResultValidator reports neither success nor failure, the listener is never called, so
         * callers must not depend on a reply.
         */
        override fun onResponse(requestCode: Int, resultData: PlanResponse) {
            if (ResultValidator.isSuccess(resultData)) {
                listener.onResult(resultData.status)
            } else if (ResultValidator.isFailure(resultData)) {
                listener.onResult(resultData.message)
            }
        }
    }

    /**
     * Because it is a fun interface, callers can pass a lambda instead of an object.
     */
    fun interface DeleteResultListener {
        fun onResult(result: String)
    }

    private class DeleteAllTask(
        context: Context,
        isDs: Boolean,
        private val listener: DeleteResultListener,
        action: ActionType
    ) : PlanListParser(context, isDs, action) {
        override fun onResponse(requestCode: Int, resultData: PlanResponse) {
            if (ResultValidator.isSuccess(resultData)) {
                listener.onResult(resultData.status)
            } else if (ResultValidator.isFailure(resultData)) {
                listener.onResult(resultData.message)
            }
        }
    }

    private class FetchListTask(
        context: Context,
        isDs: Boolean,
        private val listener: FetchDataListener,
        action: ActionType
    ) : PlanListParser(context, isDs, action) {
        override fun onResponse(requestCode: Int, resultData: PlanResponse) {
            val dataList = mutableListOf<OrderDetail>()
            if (ResultValidator.isSuccess(resultData)) {
                dataList.addAll(resultData.items as List<OrderDetail>)
                listener.onData(dataList.toMutableList(), resultData.detail)
            } else {
                listener.onData(dataList, "0")
            }
        }
    }

    private class FetchPresetTask(
        context: Context,
        isDs: Boolean,
        private val listener: FetchDataListener,
        action: ActionType
    ) : PlanListParser(context, isDs, action) {
        /**
         * On success, FetchPresetTask always passes "0" as the detail, never resultData.detail. It
         * hands over dataList itself rather than a copy.
         */
        override fun onResponse(requestCode: Int, resultData: PlanResponse) {
            val dataList = mutableListOf<OrderDetail>()
            if (ResultValidator.isSuccess(resultData)) {
                dataList.addAll(resultData.items as List<OrderDetail>)
                listener.onData(dataList, "0")
            } else {
                listener.onData(dataList, "0")
            }
        }
    }

    fun overwrite(
        context: Context,
        isDs: Boolean,
        searchText: String,
        includeText: Boolean,
        onFetchData: FetchDataListener
    ) {
        val action = ActionType.CONSULTING_OVERWRITE
        val request = OverwriteTask(context, isDs, onFetchData, action)

        // The search parameter is added only when includeText is true and the text has
        // non-whitespace characters. For example, includeText true with "  " sends no ds_data_1 or
        // cb_data_1.
        if (includeText && !searchText.isBlank()) {
            if (isDs) {
                request.addParam("ds_data_1", searchText)
            } else {
                request.addParam("cb_data_1", searchText)
            }
        }
        request.execute(true, true)
    }

    fun deleteIdx(
        context: Context,
        isDs: Boolean,
        deleteIdxString: StringBuilder,
        onDeleteResult: DeleteResultListener
    ) {
        val action = ActionType.CONSULTING_DELETE
        val request = DeleteIdxTask(context, isDs, onDeleteResult, action)

        // With isDs true the keys become ds_idx_arr and ds_m_idx; otherwise they are cb_idx_arr
        // and cb_m_idx.
        val prefix = if (isDs) "ds_" else "cb_"
        // The builder's contents are read once, here, so later appends to it do not change the
        // request.
        request.addParam("${prefix}idx_arr", deleteIdxString.toString())
        request.addParam("${prefix}m_idx", PrefStore.getUserIndex(context))

        request.execute(true, true)
    }

    /**
     * This method adds no parameters of its own. The request carries only the action and the isDs
     * choice given to the task.
     */
    fun deleteAll(context: Context, isDs: Boolean, onDeleteResult: DeleteResultListener) {
        val action = ActionType.CONSULTING_DELETE_ALL
        val request = DeleteAllTask(context, isDs, onDeleteResult, action)
        request.execute(true, true)
    }

    fun fetchList(
        context: Context,
        isDs: Boolean,
        searchText: String,
        startNumDs: Int,
        startNumCb: Int,
        isRefresh: Boolean,
        onFetchData: FetchDataListener
    ) {
        val action = ActionType.CONSULTING_LIST
        val request = FetchListTask(context, isDs, onFetchData, action)

        // Only the start offset for the current mode is sent, and the other one is ignored. Unlike
        // overwrite, searchText is sent even when it is blank.
        if (isDs) {
            request.addParam("start_num", startNumDs.toString())
            request.addParam("ds_data_1", searchText)
        } else {
            request.addParam("start_num", startNumCb.toString())
            request.addParam("cb_data_1", searchText)
        }

        // fetchList is the only method that passes a caller value, isRefresh, as the second
        // argument of execute. The other methods pass true.
        request.execute(true, isRefresh)
    }

    fun fetchPresets(context: Context, isDs: Boolean, onFetchData: FetchDataListener) {
        val action = ActionType.PRESET_LIST
        val request = FetchPresetTask(context, isDs, onFetchData, action)
        request.execute(true, true)
    }

    companion object {
        /**
         * Created on the first getInstance call and kept for as long as the class is loaded, so
         * every caller shares one PresetStore.
         */
        private var instance: PresetStore? = null

        fun getInstance(): PresetStore =
            instance ?: PresetStore().also { instance = it }
    }
}
