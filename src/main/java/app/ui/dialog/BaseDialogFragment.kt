package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Binding dialog whose subclasses fill their views in [initViews] or [setupViews], first in
 * onViewCreated, and may pick a window theme through [getDialogTheme].
 */
abstract class BaseDialogFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBindingDialogFragment<VB>(inflate) {

    open fun initViews() {}

    open fun setupViews() {}

    open fun getDialogTheme(): Int = super.getTheme()

    override fun getTheme(): Int = getDialogTheme()

    override fun setupBaseView() {
        super.setupBaseView()
        initViews()
        setupViews()
    }
}
