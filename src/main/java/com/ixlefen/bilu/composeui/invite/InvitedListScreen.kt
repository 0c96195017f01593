/*
 * Shows the invited users as a paged list under a title bar, and wires that list into navigation.
 * The route composable gets `InviteViewModel` through Hilt and collects its `apprenticeList`
 * paging flow into `LazyPagingItems`. It passes these to the screen, which shows `EmptyScreen`
 * when there is no data and otherwise one row plus a divider per item. The `NavGraphBuilder`
 * extension registers the destination and the `NavController` extension navigates to it, and both
 * must use `INVITED_LIST_ROUTE`.
 */
package com.ixlefen.bilu.composeui.invite

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.empty.EmptyScreen
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.entity.ApprenticeData
import com.ixlefen.bilu.viewmodel.InviteViewModel

// 已邀列表
val INVITED_LIST_ROUTE = "invite/invitedList"

@Composable
fun InvitedListRoute(
  modifier: Modifier = Modifier,
  onBack: () -> Unit = {},
  viewModel: InviteViewModel = hiltViewModel(),
) {
  // The paging items are passed positionally after two named arguments, which Kotlin accepts only
  // because the argument sits in the third slot, `lazyPagingItems`.
  InvitedListScreen(
    modifier = modifier,
    onBack = onBack,
    viewModel.apprenticeList.collectAsLazyPagingItems(),
  )
}

@Composable
fun InvitedListScreen(
  modifier: Modifier = Modifier,
  onBack: () -> Unit = {},
  lazyPagingItems: LazyPagingItems<ApprenticeData>? = null,
) {
  Column(modifier = modifier) {
    BiluTitleBar(onBack = onBack, title = stringResource(id = R.string.bl117))

    Spacer(modifier = Modifier.height(12.dp))

    // Null means the caller supplied no data, as in the previews. An `itemCount` of zero also
    // holds before the first page arrives, so the empty screen shows during the initial load as
    // well.
    if (lazyPagingItems == null || lazyPagingItems.itemCount == 0) {
      EmptyScreen(modifier = Modifier.fillMaxSize())
    } else {
      LazyColumn {
        items(lazyPagingItems.itemCount) {
          // Indexing `lazyPagingItems` lets Paging fetch more pages as the list nears its end. It
          // can return null for items not yet loaded, and `InvitedListItem` renders null as blank
          // fields.
          InvitedListItem(modifier = Modifier.padding(horizontal = 20.dp), model = lazyPagingItems[it])
          HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 0.5.dp,
            color = black6
          )
        }
      }
    }
  }
}

@Composable
fun InvitedListItem(
  modifier: Modifier = Modifier,
  model: ApprenticeData? = null,
) {
  Row(
    modifier = modifier.padding(horizontal = 0.dp, vertical = 12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The clip and the border use the same 8dp rounded shape, so the border follows the clipped
    // corners.
    CircleAvatar(
      model?.avatar ?: "",
      modifier = Modifier
        .size(37.dp)
        .clip(RoundedCornerShape(8.dp))
        .border(1.dp, black6, RoundedCornerShape(8.dp))
    )
    Spacer(modifier = Modifier.width(8.dp))
    // `weight(1f)` gives the nickname the remaining width, so the time stays at the right edge and
    // a long name is cut to one ellipsized line.
    Text(
      modifier = Modifier.weight(1f),
      text = model?.nickname ?: "",
      style = MaterialTheme.typography.bodyMedium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      color = black80
    )

    // The creation time is shown exactly as the entity holds it, with no formatting.
    Text(
      text = model?.create_time ?: "",
      style = MaterialTheme.typography.bodySmall,
      color = black40
    )
  }
}


/**
 * No paging items are passed, so the preview shows the empty state.
 */
@Preview(showBackground = true)
@Composable
fun PreviewInvitedListScreen() {
  BiluTheme() {
    InvitedListScreen()
  }
}

@Preview(showBackground = true)
@Composable
fun PreviewItem() {
  BiluTheme {
    InvitedListItem()
  }
}

fun NavGraphBuilder.invitedListScreen(
  modifier: Modifier = Modifier,
  onBack: () -> Unit = {},
) {
  // The `modifier` and `onBack` given at graph-building time are reused each time this destination
  // is composed.
  composable(route = INVITED_LIST_ROUTE) {
    InvitedListRoute(modifier = modifier, onBack = onBack)
  }
}

fun NavController.navigateToInvitedListScreen(navOptions: NavOptions? = null) {
  this.navigate(route = INVITED_LIST_ROUTE, navOptions = navOptions)
}
