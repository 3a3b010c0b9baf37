/*
 * Shows a scrolling dialog of events fetched from the server for one device and carrier, or for
 * all carriers in compare mode. newInstance stores the device index, the two carriers and the
 * compare flag as fragment arguments. onCreateView reads them back and returns the empty list
 * straight away. A coroutine then fills it with a title row and a content row for each event, or
 * with one message row when there are none or the fetch fails.
 */
package app.telecom.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.carrier.Carrier
import kotlinx.coroutines.launch
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory

/**
 * The events (gifts, offers) of a device under the carrier, or of all its devices when no device
 * is named; in compare mode, where no carrier prices the list, those of every carrier.
 */
class EventDialogFragment : DialogFragment() {
    /**
     * Argument keys. The arguments bundle is restored with the fragment, so the dialog rebuilds
     * from these after recreation.
     */
    companion object {
        private const val KEY_PS_IDX = "EVENT_PS_IDX"
        private const val KEY_TELECOM = "EVENT_TELECOM"
        private const val KEY_SUB_TELECOM = "EVENT_SUB_TELECOM"
        private const val KEY_COMPARE_MODE = "EVENT_COMPARE_MODE"

        /**
         * The carriers go in through bundleOf and come back through getSerializable. Either
         * carrier may be null.
         */
        fun newInstance(psIdx: String = "", compareType: Carrier?, compareTypeName: Carrier?, isCompareMode: Boolean): EventDialogFragment =
            EventDialogFragment().apply {
                arguments = bundleOf(KEY_PS_IDX to psIdx, KEY_TELECOM to compareType, KEY_SUB_TELECOM to compareTypeName, KEY_COMPARE_MODE to isCompareMode)
            }
    }

    /**
     * Built on first use, the first time this fragment's view is created, and kept for the
     * fragment's lifetime.
     */
    private val api by lazy {
        DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val telecom = args.getSerializable(KEY_TELECOM) as? Carrier
        @Suppress("DEPRECATION")
        val subTelecom = args.getSerializable(KEY_SUB_TELECOM) as? Carrier
        // The carrier code is "" when no carrier was given or compare mode is on. For example,
        // compare mode with a carrier set still sends "", so no carrier filters the fetch.
        val telecomIdx = if (telecom == null || args.getBoolean(KEY_COMPARE_MODE)) "" else Carrier.getNumericCodeForPair(telecom, subTelecom)
        // Tied to the view's lifecycle, so the fetch is cancelled when the view is destroyed and
        // rows are never added to a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception, whether network or parsing, is logged and replaced by one failure
            // row, and no event rows follow.
            val events = try {
                api.getMobileEvents(telecomIdx, args.getString(KEY_PS_IDX, "")).unwrap().list
            } catch (e: Exception) {
                e.printStackTrace()
                list.addView(TextView(requireContext()).apply { text = "이벤트를 불러오지 못했습니다." })
                return@launch
            }
            // An empty result adds only the notice row, because the loop below then does nothing.
            if (events.isEmpty()) list.addView(TextView(requireContext()).apply { text = "진행 중인 이벤트가 없습니다." })
            for (event in events) {
                list.addView(TextView(requireContext()).apply { text = event.peTitle; textSize = 16f })
                list.addView(TextView(requireContext()).apply { text = event.peContent; setPadding(0, 0, 0, 24) })
            }
        }
        // Returned before the fetch completes, and the rows appear as the coroutine adds them.
        return ScrollView(requireContext()).apply { addView(list) }
    }
}
