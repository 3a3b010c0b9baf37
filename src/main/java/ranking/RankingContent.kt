/*
 * Draws the ranking screen from the view model's state flow: the header, TelecomTabs, a period tab
 * row, a title row and one RankingRow per item. The columns are described once as TableItemState
 * entries, and both the title row and every row walk that same list, so cells line up with titles
 * by index. Sort, print and row taps leave as RankingEvent values through onEvent, while tab taps
 * call the view model directly.
 */
package ranking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.StringUtil
import model.RankingItem
import parser.RankingParser.PeriodType
import viewmodel.RankingViewModel

/**
 * linkedMapOf keeps insertion order, so the period tabs appear left to right in this order.
 */
private val periodLabels = linkedMapOf(
    PeriodType.REAR_TIME to "실시간", PeriodType.DAY to "일간", PeriodType.WEEK to "주간", PeriodType.MONTH to "월간",
)

/**
 * The ranking: title with sort and print, the carrier tabs, the period tabs and the table. A row
 * opens the phone's quote, its spec button the phone's spec. The photo taken for printing shows
 * the first ten rows without the buttons.
 */
@Composable
fun RankingContent(viewModel: RankingViewModel, isPhotoMode: Boolean, onEvent: (RankingEvent) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // This column order must match the cell order in RankingRow. The carrier column shows only in
    // all-carrier mode, and the button column is dropped in photo mode.
    val columns = listOf(
        TableItemState("순위", 0.6f, true),
        TableItemState("모델", 2f, true),
        TableItemState("통신사", 1f, state.isAllTelecomMode),
        TableItemState("출고가", 1.2f, true),
        TableItemState("", 0.8f, !isPhotoMode),
    )
    // In photo mode a list of 25 items draws only the first 10, and a shorter list is drawn whole.
    val items = state.rankingList.items.let { if (isPhotoMode) it.take(10) else it }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).verticalScroll(rememberScrollState()).padding(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("랭킹", fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            if (!isPhotoMode) {
                TextButton(onClick = { onEvent(RankingEvent.ShowSort) }) { Text("정렬") }
                TextButton(onClick = { onEvent(RankingEvent.ShowPrint) }) { Text("인쇄") }
            }
        }
        TelecomTabs(viewModel)
        Row(Modifier.fillMaxWidth().height(40.dp)) {
            // A period tab is highlighted when viewModel.periodType() returns its type, and a tap
            // calls setPeriod with that type.
            periodLabels.forEach { (type, label) ->
                TelecomTap(
                    selected = viewModel.periodType() == type,
                    onSelect = { viewModel.setPeriod(type) },
                    content = { selected ->
                        Text(label, color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary)
                    },
                    modifier = Modifier.weight(1f).padding(vertical = 4.dp),
                )
            }
        }
        // The update-time line is drawn only when updatedAt is non-null.
        state.rankingList.updatedAt?.let { Text(it, fontSize = 12.sp) }
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            columns.filter { it.isShow }.forEach { Text(it.title, Modifier.weight(it.weight), fontWeight = FontWeight.Bold) }
        }
        HorizontalDivider()
        items.forEach { item -> RankingRow(item, columns, onEvent) }
    }
}

@Composable
private fun RankingRow(item: RankingItem, columns: List<TableItemState>, onEvent: (RankingEvent) -> Unit) {
    // The spec button sends ShowDetail, while the row's own clickable sends ItemClick.
    val cells: List<@Composable (Modifier) -> Unit> = listOf(
        { Text(item.rank.toString(), it) },
        { Text(item.modelName, it) },
        { Text(item.telecom.name, it) },
        { Text(StringUtil.formatWon(item.releasePrice), it) },
        { TextButton(onClick = { onEvent(RankingEvent.ShowDetail(item)) }, modifier = it) { Text("스펙") } },
    )
    Row(
        Modifier.fillMaxWidth().clickable { onEvent(RankingEvent.ItemClick(item)) }.padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cells are picked by column index, so cells and columns must keep the same length and
        // order. A hidden column skips its cell, so the weights stay aligned with the title row.
        columns.forEachIndexed { index, column -> if (column.isShow) cells[index](Modifier.weight(column.weight)) }
    }
}
