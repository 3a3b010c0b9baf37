/*
 * Each provider and factory hands on the MonkeyPhoneApi it receives, except MobileApiFactory,
 * which wraps it in a new CardRemoteDataSource. ViewModelModule is an empty class that the factory
 * objects take as their first argument but never read.
 */
package apimodule

import api.MonkeyPhoneApi
import remote.CardRemoteDataSource

/**
 * The component's API providers. Every feature API of the component is the one Retrofit API that
 * MonkeyPhoneApi joins, so each hands on the shared instance.
 */
class ViewModelModule

object CardApiProvider { @JvmStatic fun create(api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object EventApiProvider { @JvmStatic fun create(api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object PlanApiProvider { @JvmStatic fun create(api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object StoreApiProvider { @JvmStatic fun create(api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object ModelApiProvider { @JvmStatic fun create(api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object MobileApiProvider { @JvmStatic fun create(api: MonkeyPhoneApi): MonkeyPhoneApi = api }

/**
 * Factory objects also take the module, but since it holds no state, every instance gives the same
 * result.
 */
object BoardApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object ShopApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object InsuranceApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object MessageApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object ReviewApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object MenuApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object SupportApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object FrequentTextApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }
object OrderApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): MonkeyPhoneApi = api }

/** The card data source the quote's card repository reads, over the shared API. */
object MobileApiFactory { @JvmStatic fun create(module: ViewModelModule, api: MonkeyPhoneApi): CardRemoteDataSource = CardRemoteDataSource(api) }
