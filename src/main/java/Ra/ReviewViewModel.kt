package Ra

import androidx.lifecycle.ViewModel
import member.MemberRepository
import policy.PolicyRepository
import review.ReviewRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class ReviewViewModel(private val repository: ReviewRepository, private val memberRepository: MemberRepository, private val policyRepository: PolicyRepository) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object ReviewViewModelKey { @JvmStatic fun provide(): Boolean = true }
