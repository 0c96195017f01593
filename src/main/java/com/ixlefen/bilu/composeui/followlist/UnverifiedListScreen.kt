/*
 * Shows a paged list of follow tasks from the unverifiedFlow of FollowingListViewModel, one row
 * per task with avatar, display name, username, status label and date. UnverifiedListRoute hands
 * off to UnverifiedListScreen. The screen gets its view model through Hilt and collects the paging
 * flow. It then draws a title bar with either EmptyScreen or a LazyColumn of UnverifiedItem rows.
 * Rows accept a null model, which the paging items can return for entries not yet loaded.
 */
package com.ixlefen.bilu.composeui.followlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.empty.EmptyScreen
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.Black5
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.ui.mutualaid.FollowingListViewModel
import com.ixlefen.bilu.util.formattedDate

/**
 * Route key for this destination; any navigation call targeting this screen must use the same
 * string.
 */
const val UNVERIFIED_LIST_ROUTE = "profile/unverifiedList"

/**
 * With a null model every text shows an empty string and the avatar receives null, so the row
 * keeps its layout while data is missing.
 */
@Composable
fun UnverifiedItem(
    modifier: Modifier = Modifier,
    model: FollowTaskModel? = null
) {

    Row(
        modifier = modifier.padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Size is applied before the 8dp rounded clip, so the 36dp box is what gets its corners
        // rounded.
        CircleAvatar(
            model?.tt_avatar,
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(8.dp))
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The weight gives this column all width left after the right-hand column is measured, so
        // long names ellipsize on one line instead of pushing the status and date off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                model?.tt_display_name ?: "",
                color = black80,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                model?.tt_username ?: "",
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Unweighted, so the status and date take only their natural width.
        Column {
            Text(
                model?.status_label ?: "",
                color = black60,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                model?.ts?.let {
                    it.formattedDate
                } ?: "",
                color = black60,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Preview
@Composable
fun UnverifiedListItemPreview() {
    BiluTheme {
        // The sample has a null ts, so the date line in this preview is always empty.
        UnverifiedItem(
            modifier = Modifier
                .fillMaxSize()
                .height(56.dp)
                .background(Black5),
            FollowTaskModel(
                status_label = "待需关注",
                ts = null,
                tt_avatar = null,
                tt_display_name = "王小明",
                tt_username = "wangxiaoming",
                profile_url = null
            )
        )
    }
}

@Preview
@Composable
fun UnverifiedListPreview() {
    BiluTheme {
        Column {
            // Uses the same 20dp horizontal padding as the rows in the real list.
            UnverifiedItem(
                modifier = Modifier.padding(horizontal = 20.dp),
                model = FollowTaskModel(
                    status_label = "待需关注",
                    ts = null,
                    tt_avatar = null,
                    tt_display_name = "王小明",
                    tt_username = "wangxiaoming",
                    profile_url = null
                )
            )
        }
    }
}

@Composable
fun UnverifiedListRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes both arguments straight through, so the view model falls back to the Hilt-provided
    // default.
    UnverifiedListScreen(
        onBack,
        modifier
    )
}

@Composable
fun UnverifiedListScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewmodel: FollowingListViewModel = hiltViewModel()
) {
    // The paging items start with a count of 0 and grow as pages arrive, recomposing this screen
    // each time.
    val items = viewmodel.unverifiedFlow.collectAsLazyPagingItems()
    val listState = rememberLazyListState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {
        BiluTitleBar(
            onBack = onBack,
            title = stringResource(R.string.bl245)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Because the count is 0 until the first page loads, EmptyScreen is also what shows while
        // that first load is in progress.
        if (items.itemCount == 0) {
            EmptyScreen(modifier = Modifier.fillMaxSize())
        } else {
            LazyColumn(
                state = listState,
            ) {
                // Reading items[it] for a visible row tells the paging library which index was
                // accessed, which is what triggers loading of further pages while scrolling.
                items(items.itemCount) {
                    UnverifiedItem(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        model = items[it]
                    )
                }
            }
        }
    }
}
