/*
 * Draws a paged list of followed accounts with Compose. FollowingListRoute passes its arguments to
 * FollowingListScreen. That screen gets a FollowingListViewModel from Hilt and collects its
 * followingFlow as lazy paging items. It then shows a title bar above either an empty state or a
 * LazyColumn of FollowingItem rows. The title bar uses ConstraintLayout to place a back button, a
 * centered title and a clickable pill, and the previews render these pieces inside BiluTheme.
 */
package com.ixlefen.bilu.composeui.followlist

import androidx.compose.material3.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.empty.EmptyScreen
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.colorF5F5F5
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.ui.mutualaid.FollowingListViewModel
import com.ixlefen.bilu.util.formattedDate

/**
 * Navigation route path for this screen.
 */
const val FOLLOWING_LIST_ROUTE = "profile/followingList"

@Composable
internal fun FollowingListScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    unverifiedClick: () -> Unit = {},
    viewmodel: FollowingListViewModel = hiltViewModel(),
) {
    // Turns the paging flow into LazyPagingItems, whose item count and contents update as pages
    // load and cause recomposition.
    val pagingFollowingItems = viewmodel.followingFlow.collectAsLazyPagingItems()
    val lazyListState = rememberLazyListState()
    Column(
        modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        FollowingScreenTitle(onBack, unverifiedClick)
        Spacer(
            modifier = Modifier.height(20.dp)
        )
        // LazyPagingItems reports zero items before the first page arrives as well as when the
        // source is empty, so the empty screen also shows during the initial load.
        if (pagingFollowingItems.itemCount == 0) {
            EmptyScreen(
                modifier = Modifier.fillMaxSize()
            )
            // Leaves the Column content lambda early, so no LazyColumn is composed while the list
            // has no items.
            return@Column
        }
        LazyColumn(
            state = lazyListState,
        ) {
            // Indexing LazyPagingItems tells Paging which position is being read, which triggers
            // further page loads near the end; it can return null for a position not yet loaded,
            // and FollowingItem accepts that.
            items(pagingFollowingItems.itemCount) { index ->
                FollowingItem(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    model = pagingFollowingItems[index]
                )
            }
        }
    }
}

@Composable
fun FollowingScreenTitle(onBack: () -> Unit, unverifiedClick: () -> Unit, modifier: Modifier = Modifier) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
    ) {
        // Destructures three constraint references, one per child of the bar.
        val (backRef, titleRef, unverifiedRef) = createRefs()
        IconButton(
            onClick = onBack,
            modifier = Modifier.constrainAs(backRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start, margin = 8.dp)
            },
            content = { BackIcon() }
        )
        // The title has no horizontal constraints but fills the width, so its centered text is
        // centered across the whole bar, with the back button and pill placed over its edges.
        Text(
            text = stringResource(id = R.string.bl244),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
            modifier = modifier
                .fillMaxWidth()
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },

        )
        // Background and clickable come before padding in the chain, so the grey rounded area and
        // the touch target both include the 8 by 6 dp padding.
        Row(
            modifier.background(colorF5F5F5, RoundedCornerShape(20.dp))
                .clickable { unverifiedClick() }
                .padding(horizontal = 8.dp, vertical = 6.dp)
                .constrainAs(unverifiedRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, margin = 16.dp)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_unverified),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = stringResource(id = R.string.bl245),
                color = black80,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FollowingTitlePreview() {
    BiluTheme {
        FollowingScreenTitle(onBack = { }, {})
    }
}

/**
 * Every field falls back when model is null: the avatar gets a null URL and each text shows an
 * empty string. This lets the preview call it with no arguments and lets unloaded paging positions
 * render as blank rows.
 */
@Composable
fun FollowingItem(modifier: Modifier = Modifier, model: FollowTaskModel? = null) {
    Row(
        modifier = modifier
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleAvatar(
            imageUrl = model?.tt_avatar,
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(8.dp))
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column {
            Text(
                model?.tt_display_name ?: "",
                color = black80,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                model?.tt_username ?: "",
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The weighted spacer takes the leftover row width, pushing the date text to the trailing
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // The ts value is formatted through the formattedDate extension from the util package,
        // with an empty string when either the model or ts is null.
        Text(
            model?.ts?.formattedDate ?: "",
            color = black60,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun FollowingListItemPreview() {
    BiluTheme {
        FollowingItem()
    }
}

@Preview(showBackground = true)
@Composable
fun FollowingListPreview() {
    BiluTheme {
        FollowingListScreen(
            onBack = { },
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        )
    }
}

/**
 * Forwards the arguments by position and leaves the view model parameter at its hiltViewModel
 * default.
 */
@Composable
internal fun FollowingListRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    unverifiedClick: () -> Unit = {},
) {
    FollowingListScreen(
        onBack,
        modifier,
        unverifiedClick
    )
}

/**
 * The title bar's back arrow.
 */
@Composable
private fun BackIcon() {
    // With a null contentDescription, accessibility services get no label from this icon.
    Icon(painter = painterResource(R.drawable.icon_back), contentDescription = null)
}
