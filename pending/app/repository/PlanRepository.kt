/*
 * Fetches plan models or a phone's spec summary from the API and maps each response's data through
 * ResultMapper, suspending until the call returns.
 */
package app.repository

import api.MonkeyPhoneApi
import mapper.ResultMapper

class PlanRepository(private val api: MonkeyPhoneApi) {
    suspend fun loadPlan(telcom : String, rateCD : String) = ResultMapper.mapModels(api.getModelBySpec(telcom,rateCD).data)

    suspend fun loadPlanSummary(keyword : String) = ResultMapper.mapSpec(api.getPhoneDetail(keyword).data)
}
