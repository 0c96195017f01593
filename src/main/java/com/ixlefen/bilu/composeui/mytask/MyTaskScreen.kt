/*
 * Builds a list of the user's tasks: a title bar, a row of sort tabs, and either a paged list of
 * cargo cards or an empty screen. MyTaskListRoute connects the screen to MyMissionViewModel. It
 * turns the tab LiveData and the paging flow into plain arguments, so MyTaskListScreen needs no
 * view model. A tab tap travels back up to the route, which stores the new index, passes it to the
 * view model and refreshes the pager. A card tap travels up to open CargoDetailActivity.
 * MyTaskItem wraps content in a flat white Card, and ItemStatus picks what to draw from a cargo's
 * numeric status code.
 */
package com.ixlefen.bilu.composeui.mytask

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LocalTonalElevationEnabled
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.CountdownTimer
import com.ixlefen.bilu.composeui.component.MyTabRow
import com.ixlefen.bilu.composeui.component.StyledTextWithMultiplePlaceholders
import com.ixlefen.bilu.composeui.component.tabIndicatorOffset
import com.ixlefen.bilu.composeui.empty.EmptyScreen
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.Black30
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.Color02AC27
import com.ixlefen.bilu.composeui.theme.ColorFD5939
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.MyCargoModel
import com.ixlefen.bilu.ui.cargodetail.CargoDetailActivity
import com.ixlefen.bilu.ui.mymission.MissionSort
import com.ixlefen.bilu.ui.mymission.MyMissionViewModel

/**
 * Route string for this task list; any navigation entry that opens it must use this exact text.
 */
const val MY_TASK_LIST_ROUTE = "profile/myTaskList"

/**
 * Stateful entry point that owns the tab selection and the paging items, then hands everything to
 * the stateless MyTaskListScreen.
 */
@Composable
fun MyTaskListRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    itemClick:(MyCargoModel) -> Unit = {},
    viewModel: MyMissionViewModel = hiltViewModel()
){
    // Holds null until the LiveData first emits, so the tab row is drawn with no tabs until the
    // sort list arrives.
    val sortList = viewModel.missionSortLiveData.observeAsState()
    val lazyPagingItems = viewModel.myCargoData.collectAsLazyPagingItems()
    // Starts on the first tab. Because it uses remember and not rememberSaveable, the choice is
    // kept across recompositions but reset when the composition is recreated.
    var selectedIndex = remember { mutableIntStateOf(0) }
    val context = LocalContext.current
    // Arguments are passed by position, so their order must match the parameter order of
    // MyTaskListScreen.
    MyTaskListScreen(
        onBack,
        modifier,
        sortList.value ?: emptyList(),
        selectedIndex.intValue,
        {
            // The local index moves the tab highlight at once. The refresh comes last so the pager
            // reloads only after the view model has been given the new index.
            selectedIndex.intValue = it
            viewModel.setCurrentSelect(it)
            lazyPagingItems.refresh()
        },
        lazyPagingItems,
        {
            // The detail screen receives the tapped cargo's id under the key "user_sale_id".
            val intent = Intent(context, CargoDetailActivity::class.java)
            intent.putExtra("user_sale_id", it?.id)
            context.startActivity(intent)
        }
    )
}


/**
 * Stateless screen: all state arrives through parameters, and every tab change is reported only
 * through onTabSelect.
 */
@Composable
fun MyTaskListScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    tabs: List<MissionSort> = emptyList(),
    selectedTabIndex: Int = 0,
    onTabSelect: (Int) -> Unit = {},
    lazyPagingItems: LazyPagingItems<MyCargoModel>? = null,
    itemClick: (MyCargoModel) -> Unit = {}
){
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        BiluTitleBar(onBack, stringResource(R.string.bl072))
        // The indicator reads tabPositions[selectedTabIndex], so selectedTabIndex must point at an
        // existing tab whenever the indicator is drawn.
        MyTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.padding(horizontal = 20.dp),
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier
                        .tabIndicatorOffset(currentTabPosition = tabPositions[selectedTabIndex])
                        .background(color = MaterialTheme.colorScheme.primary),
                    height = 2.dp,
                    color = MaterialTheme.colorScheme.primary
                )
            },
            divider = { },
            tabs =  {
                tabs.forEachIndexed { index, bean ->
                    val selected = selectedTabIndex == index
                    // Each tab is wrapped in its own Row, and the 4.dp horizontal padding on Tab
                    // sets the gap between neighbouring tabs.
                    Row {
                        Tab(
                            selected = selected,
                            onClick = { onTabSelect.invoke(index) },
                            modifier = Modifier.padding(horizontal = 4.dp)
                        ) {
                            // The selected tab is drawn in the primary colour at SemiBold weight.
                            // All other tabs use black60 at Normal weight.
                            Text(
                                text = bean.title,
                                modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                                style = MaterialTheme.typography.bodyMedium
                                    .copy(
                                        color = if (selected) MaterialTheme.colorScheme.primary else black60,
                                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                                    )
                            )
                        }
                    }

                }
            }
        )
        // A null pager counts as zero items, so it falls through to the empty screen.
        val itemCount = lazyPagingItems?.itemCount ?: 0
        // The list is shown only when the pager currently holds at least one item. Whenever its
        // count is 0, including before any page has loaded, EmptyScreen is shown instead.
        if (itemCount > 0){
            // The scroll state is created inside this branch, so it is recreated whenever the list
            // goes empty and then fills again.
            val lazyListState = rememberLazyListState()
            LazyColumn(
                Modifier
                    .fillMaxHeight()
                    .background(FAFAFA).padding(top = 4.dp),
                state = lazyListState
            ) {
                // A tap on the card or its submit button opens the task.
                items(itemCount) { index ->
                    MyTaskItemContent(Modifier, lazyPagingItems, index) { it?.let { item -> itemClick.invoke(item) } }
                }
            }
        }else {
            EmptyScreen(Modifier.fillMaxSize())
        }
    }
}

/**
 * Flat white card whose body is drawn by MyTaskItemCardContent, with submitTask passed straight
 * through to it.
 */
@Composable
fun MyTaskItem(
    modifier: Modifier = Modifier,
    model: MyCargoModel? = null,
    submitTask: (MyCargoModel?) -> Unit = {}
) {
    // Cards stay plain white: tonal elevation is switched off for this subtree
    CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
        // The four CardColors arguments set the container, content, disabled container and
        // disabled content colours, all to white. Because the default content colour is white,
        // text inside must set its own colour to stay visible.
        Card(
            modifier = modifier.fillMaxWidth(),
            colors = CardColors(Color.White, Color.White, Color.White, Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            MyTaskItemCardContent(model, submitTask)
        }
    }
}

/**
 * Draws a status-specific row for one cargo. When cargoModel is null or its status is not 1, 2, 3,
 * 4 or 8, nothing is drawn.
 */
@Composable
fun ItemStatus(
    modifier: Modifier = Modifier,
    cargoModel: MyCargoModel? = null,
    submitTask: (MyCargoModel?) -> Unit = {}
) {
    // Matching a numeric branch proves cargoModel is non-null, which is why branches 3, 4 and 8
    // read its fields without safe calls.
    when (cargoModel?.status) {
        1 -> {
            // Only this status-1 row applies the caller's modifier; every other branch builds its
            // own Modifier and ignores the parameter.
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .background(
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.06f),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(4.dp)
                ) {
                    // A null countdown is passed as 0.
                    CountdownTimer(
                        cargoModel?.countdown ?: 0,
                        MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium),
                        MaterialTheme.colorScheme.primary
                    )
                }
                // The weighted spacer takes all free width, placing the countdown badge at the
                // start and the button at the end.
                Spacer(Modifier.weight(1f))
                // Passes the whole cargoModel back to the caller, not just its id.
                FilledTonalButton(
                    onClick = { submitTask.invoke(cargoModel) },
                    modifier = Modifier.height(26.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp)
                ) {
                    Text(text = stringResource(id = R.string.bl082), color = Color.White, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium))
                }
            }
        }

        2 -> {
            Text(
                text = stringResource(R.string.bl079),
                modifier = Modifier.fillMaxWidth(),
                color = Black30,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall
            )
        }

        3 -> {
            // A null reward is shown as "0". For example, a reward of 15 becomes "15" and is
            // inserted into bl083 as the only styled placeholder, in 18sp ExtraBold italic Gilroy.
            val reward = cargoModel.reward?.toString() ?: "0"
            Text(
                text = StyledTextWithMultiplePlaceholders(
                    stringResource(R.string.bl083),
                    arrayOf(reward to SpanStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontStyle = FontStyle.Italic,
                        fontFamily = gilroyFont
                    ))
                ),
                modifier = Modifier.fillMaxWidth(),
                color = Color02AC27,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall
            )
        }

        4 -> {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                // A missing label is shown as an empty string, so the 2.dp spacer below is still
                // added.
                Text(
                    text = cargoModel.status_label ?: "",
                    color = black60,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(Modifier.height(2.dp))
                // The warning icon and description appear only when status_desc holds text. Both
                // null and "" hide the whole row.
                if (!cargoModel.status_desc.isNullOrEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.icon_warning),
                            contentDescription = null
                        )
                        Spacer(Modifier.width(2.dp))
                        Text(
                            text = cargoModel.status_desc ?: "",
                            color = ColorFD5939,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }

        8 -> {
            // The leading weighted spacer pushes the shop icon and name to the end of the
            // full-width row.
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.icon_shop),
                    contentDescription = null
                )
                Spacer(Modifier.width(3.dp))
                Text(
                    text = cargoModel.shop_name ?: "",
                    color = black40,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        else -> {}
    }
}

@Preview
@Composable
fun FollowersListPreview() {
    BiluTheme {

    }
}

@Preview
@Composable
fun FollowersListItemPreview() {
    BiluTheme {

    }

}
