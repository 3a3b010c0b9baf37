/*
 * Static factories that each build one repository over the MonkeyPhoneApi they are given.
 * GuideRepositoryFactory builds over ApiRepository instead, and RecordingStoreFactory returns the
 * store it receives unchanged. Go by each create's return type rather than the object's name; for
 * example, ListModule returns a PriceRepository.
 */
package repositorymodule

import api.MonkeyPhoneApi
import app.network.ApiRepository
import app.recording.RecordingStore
import board.BoardRepository
import contact.ContactRepository
import frequenttext.FrequentTextRepository
import guide.GuideRepository
import member.MemberRepository
import menu.MenuRepository
import message.MessageRepository
import order.OrderRepository
import policy.PolicyRepository
import price.PriceRepository
import review.ReviewRepository
import shop.ShopRepository
import support.SupportRepository
import survey.SurveyRepository
import telecom.TelecomRepository

/** The component's repository providers, each over the API its recipe hands in. */
object ConfigModule { @JvmStatic fun create(api: MonkeyPhoneApi) = ContactRepository(api) }
/**
 * Every create makes a new instance per call, so two calls give two repositories over the same
 * api, and nothing here caches them.
 */
object CacheModule { @JvmStatic fun create(api: MonkeyPhoneApi) = TelecomRepository(api) }
object BillingModule { @JvmStatic fun create(api: MonkeyPhoneApi) = MemberRepository(api) }
object ProfileModule { @JvmStatic fun create(api: MonkeyPhoneApi) = PolicyRepository(api) }
object ListModule { @JvmStatic fun create(api: MonkeyPhoneApi) = PriceRepository(api) }
object PaymentModule { @JvmStatic fun create(api: MonkeyPhoneApi) = SurveyRepository(api) }
object BoardRepositoryFactory { @JvmStatic fun create(api: MonkeyPhoneApi) = BoardRepository(api) }
object ShopRepositoryFactory { @JvmStatic fun create(api: MonkeyPhoneApi) = ShopRepository(api) }
/**
 * This factory takes an ApiRepository rather than the API.
 */
object GuideRepositoryFactory { @JvmStatic fun create(repository: ApiRepository) = GuideRepository(repository) }
object MessageRepositoryFactory { @JvmStatic fun create(api: MonkeyPhoneApi) = MessageRepository(api) }
/**
 * OptionType returns a ReviewRepository.
 */
object OptionType { @JvmStatic fun create(api: MonkeyPhoneApi) = ReviewRepository(api) }
object MenuRepositoryFactory { @JvmStatic fun create(api: MonkeyPhoneApi) = MenuRepository(api) }
/**
 * ItemCategory returns a SupportRepository.
 */
object ItemCategory { @JvmStatic fun create(api: MonkeyPhoneApi) = SupportRepository(api) }
object FrequentTextRepositoryFactory { @JvmStatic fun create(api: MonkeyPhoneApi) = FrequentTextRepository(api) }
object OrderRepositoryFactory { @JvmStatic fun create(api: MonkeyPhoneApi) = OrderRepository(api) }

/** The recordings' store is the one app.di.RepositoryProvider makes; the view models read it as is. */
object RecordingStoreFactory { @JvmStatic fun create(store: RecordingStore): RecordingStore = store }
