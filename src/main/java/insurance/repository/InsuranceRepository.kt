package insurance.repository

import api.MonkeyPhoneApi
import app.mapper2.DtoMappersKt
import insurance.InsuranceSection
import insurance.model.InsuranceItem
import kotlinx.serialization.json.JsonPrimitive

/** The insurance categories a carrier offers, and the one the server picks by default. */
class InsuranceCategories(val items: List<InsuranceItem>, val selectedCode: String)

/** The phone-insurance calls of the picker. */
class InsuranceRepository(private val api: MonkeyPhoneApi) {

    suspend fun getContractInfo(telecomIdx: String, isAllList: String): InsuranceCategories {
        val response = api.getInsuranceCategories(telecomIdx, isAllList).unwrap()
        val items = response.list.map {
            val name = (it["IC_name"] as? JsonPrimitive)?.content ?: ""
            InsuranceItem(code = name, name = name)
        }
        return InsuranceCategories(items, response.message)
    }

    suspend fun getInsurances(telecomIdx: String): InsuranceSection = DtoMappersKt.toSectionDto(api.getInsuranceList(telecomIdx).unwrap())
}
