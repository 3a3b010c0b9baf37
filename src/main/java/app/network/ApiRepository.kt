/*
 * Wraps a MonkeyPhoneApi: each of the five suspend fetch functions calls one API method and
 * returns that call's result passed through unwrap.
 */
package app.network

import api.MonkeyPhoneApi

class ApiRepository(private val api: MonkeyPhoneApi) {
    suspend fun fetchSpecs()   = api.getAppUsageGuide().unwrap()
    suspend fun fetchDevices() = api.getAppShowGuideStatus().unwrap()
    suspend fun fetchPrinters()= api.getServiceJoinGuide().unwrap()
    suspend fun fetchOrders()  = api.getTransmissionGuide().unwrap()
    suspend fun fetchDetails() = api.getEtcGuide().unwrap()
}
