/*
 * Builds the carrier filter row from TelecomTap, a generic tab that draws itself highlighted while
 * selected or pressed and hands that flag to its content. TelecomTabs keeps the highlighted index
 * in remembered state: 0 for the all tab and index + 1 for each main carrier. Taps update that
 * index and forward the choice to the view model. The index lives only in this composable, so it
 * starts at 0 whenever the row enters composition and is never read back from the view model.
 */
package ranking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.carrier.Carrier
import app.core.monkeysphone.R
import viewmodel.RankingViewModel

/**
 * The filter row: an "all" tab, then one tab per main carrier, of equal widths. The row keeps the
 * highlighted position itself (0 is "all"); a tap tells the view model the carrier, or all.
 */
@Composable
fun TelecomTabs(viewModel: RankingViewModel) {
    // The carrier list is read once and kept across recompositions.
    val mainCarriers = remember { Carrier.getMainCarriers() }
    val rowHeight = dimensionResource(R.dimen.dialog_margin)
    val verticalPadding = dimensionResource(R.dimen.detail_row_gap)
    val tabSpacing = dimensionResource(R.dimen.cell_padding)
    val horizontalPadding = dimensionResource(R.dimen.detail_group_gap)
    // The dimension is converted to sp with the current density, so the drawn text keeps its size
    // in dp rather than following the user's font scale.
    val textSize = with(LocalDensity.current) { dimensionResource(R.dimen.font_button).toSp() }
    // 0 is the all tab, and carrier tabs use their list index plus one, so the second carrier is
    // 2.
    var selectedIndex by remember { mutableIntStateOf(0) }
    Row(Modifier.fillMaxWidth().height(rowHeight), verticalAlignment = Alignment.CenterVertically) {
        // A tap on all sets the index to 0 and calls setAllSelected(true), without calling
        // selectCarrier.
        TelecomTap(
            selected = selectedIndex == 0,
            onSelect = {
                selectedIndex = 0
                viewModel.setAllSelected(true)
            },
            content = { selected ->
                Text(
                    "전체",
                    color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary,
                    fontSize = textSize,
                    fontWeight = FontWeight.Bold,
                )
            },
            modifier = Modifier.weight(1f).padding(start = tabSpacing),
        )
        // A carrier tap records index + 1, calls selectCarrier with that carrier and then calls
        // setAllSelected(false). The icon is tinted onPrimary only while highlighted and otherwise
        // keeps its own colours.
        mainCarriers.forEachIndexed { index, carrier ->
            TelecomTap(
                selected = selectedIndex == index + 1,
                onSelect = {
                    selectedIndex = index + 1
                    viewModel.selectCarrier(carrier)
                    viewModel.setAllSelected(false)
                },
                content = { selected ->
                    Image(
                        painterResource(carrier.iconResId),
                        carrier.name,
                        Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
                        colorFilter = if (selected) ColorFilter.tint(MaterialTheme.colorScheme.onPrimary) else null,
                    )
                },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/** One tab: highlighted (primary background) while selected or pressed, with its content drawn in the opposite colours. */
@Composable
fun TelecomTap(
    selected: Boolean,
    onSelect: () -> Unit,
    content: @Composable (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val endPadding = dimensionResource(R.dimen.cell_padding)
    val borderWidth = dimensionResource(R.dimen.iot_option_gap)
    val shape = RoundedCornerShape(dimensionResource(R.dimen.detail_row_gap))
    // The remembered source is passed to clickable so its pressed state can be collected. With a
    // null indication, a press shows only through the background swap.
    val interactionSource = remember { MutableInteractionSource() }
    // True while pressed or selected, so an unselected tab looks selected for the length of a
    // press.
    val highlighted = interactionSource.collectIsPressedAsState().value || selected
    val colors = MaterialTheme.colorScheme
    // Padding comes before clip, so the end gap lies outside the rounded shape. Background and
    // border come after clip, so both follow the shape.
    Box(
        modifier.fillMaxHeight()
            .padding(end = endPadding)
            .clip(shape)
            .background(if (highlighted) colors.primary else colors.onPrimary)
            .border(borderWidth, colors.outline, shape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onSelect),
        contentAlignment = Alignment.Center,
    ) {
        // The content receives highlighted rather than selected, so it flips its colours during a
        // press too.
        content(highlighted)
    }
}
