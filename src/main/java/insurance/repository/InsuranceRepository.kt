package insurance.repository

import api.MonkeyPhoneApi
import app.promotion.ContractInfo
import app.promotion.InsuranceCategory
import insurance.model.InsuranceItem
import insurance.model.InsuranceItemSelection
import kotlinx.serialization.json.JsonPrimitive

/** The insurance categories a carrier offers, and the one the server picks by default. */
class InsuranceCategories(val items: List<InsuranceItem>, val selectedCode: String)

/** The insurance plans a carrier offers, each under its category. */
class InsuranceList(val insurances: List<InsuranceItemSelection>)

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

    suspend fun getInsurances(telecomIdx: String): InsuranceList {
        val response = api.getInsuranceList(telecomIdx).unwrap()
        return InsuranceList(response.insurances.map {
            val contract = ContractInfo().apply {
                setContractCode(it.idx)
                name = it.title
                title = it.simpleContent
                setText(it.content)
                setDiscount(it.price)
                categoryName = it.category
                osType = if (it.type == "I") InsuranceCategory.IOS else InsuranceCategory.ANDROID
                setPriceRange(it.chulgoMorePrice.toIntOrNull(), it.chulgoMoreRangeType, it.chulgoLessPrice.toIntOrNull(), it.chulgoLessRangeType)
            }
            InsuranceItemSelection(code = it.category ?: "", category = contract.osType, contract = contract)
        })
    }
}
