package app.pricedetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import member.MemberRepository
import order.OrderRepository
import policy.PolicyRepository
import price.PriceRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class ProductItemViewModel(private val repository: PriceRepository, private val memberRepository: MemberRepository, private val policyRepository: PolicyRepository, private val orderRepository: OrderRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object DetailPriceViewModelKey { @JvmStatic fun provide(): Boolean = true }
