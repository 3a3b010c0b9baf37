package guide

import app.carrier.Carrier
import app.network.ApiRepository
import app.plan.GuideType
import guide.select.GuideItem
import guidebook.response.GuidebookAppUsageItemResponse
import guidebook.response.GuidebookAppUsageSectionResponse
import guidebook.response.GuidebookEtcItemResponse
import guidebook.response.GuidebookEtcSectionResponse

/** The guide calls of the component's graph, over the guide endpoints of ApiRepository. */
class GuideRepository(private val repository: ApiRepository) {

    /** Which guide kinds are offered now, one "Y"/"N" flag each in GuideType order. */
    suspend fun fetchGuideFlags(): List<String> = repository.fetchDevices().let {
        listOf(it.showTransmission, it.showService, it.showEtc, it.showAppUse)
    }

    /**
     * The guides of one kind: data-transfer guides by category, the others those of the carrier's
     * section (its numeric code), in the server's order.
     */
    suspend fun fetchGuides(type: GuideType, carrier: Carrier?, subCarrier: Carrier?): List<GuideItem> {
        val tkIdx = carrier?.let { Carrier.getNumericCodeForPair(it, subCarrier) }
        return when (type) {
            GuideType.TRANSMISSION -> repository.fetchOrders().list.flatMap { section ->
                section.guides.map { GuideItem(section.sectionName, "${it.title} (${it.type})", it.imageUrl) }
            }
            GuideType.BUGASERVICE -> repository.fetchPrinters().list.filter { it.telecomIdx == tkIdx }.flatMap { section ->
                section.guides.map { GuideItem(section.telecomName, it.title, it.imageUrl) }
            }
            GuideType.ETC -> repository.fetchDetails().list.filterIsInstance<GuidebookEtcSectionResponse>()
                .filter { it.telecomIdx == tkIdx }.flatMap { section ->
                    section.guides.filterIsInstance<GuidebookEtcItemResponse>().map { GuideItem(section.telecomName, it.title, it.imageUrl) }
                }
            GuideType.APPUSAGE -> repository.fetchSpecs().list.filterIsInstance<GuidebookAppUsageSectionResponse>()
                .filter { it.telecomIdx == tkIdx }.flatMap { section ->
                    section.guides.filterIsInstance<GuidebookAppUsageItemResponse>().map { GuideItem(section.telecomName, it.title, it.imageUrl) }
                }
        }
    }
}
