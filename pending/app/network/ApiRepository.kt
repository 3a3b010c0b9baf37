package app.network

import api.ApiService

/**
 * Each fetch awaits one guide endpoint of api and returns its unwrapped result.
 */
class ApiRepository(private val api: ApiService) {
    suspend fun fetchSpecs()   = api.fetchAppUseGuide().unwrap()
    suspend fun fetchDevices() = api.fetchAppShowPopupGuide().unwrap()
    suspend fun fetchPrinters()= api.fetchServiceJoinGuide().unwrap()
    suspend fun fetchOrders()  = api.fetchTransmissionGuide().unwrap()
    suspend fun fetchDetails() = api.fetchEtcGuide().unwrap()
}
