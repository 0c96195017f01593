/*
 * Shows a user's video marker tasks as a row of sort tabs above a list of cards, falling back to
 * an empty-state screen when there are none. MyVideoMakerTaskListRoute observes the view model's
 * LiveData for the tabs and the items, and keeps the selected tab index in local state. It loads
 * data once on entry and again after each tab click, following a setCurrentSelect call.
 * MyVideoMakerScreen holds no state: it draws whatever it is given and reports clicks back through
 * callbacks. Each card puts a cover image beside a title and a status label.
 */
package com.ixlefen.bilu.composeui.mytask

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTonalElevationEnabled
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.component.MyTabRow
import com.ixlefen.bilu.composeui.component.TabPosition
import com.ixlefen.bilu.composeui.component.tabIndicatorOffset
import com.ixlefen.bilu.composeui.empty.EmptyScreen
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.color3A3A3A
import com.ixlefen.bilu.composeui.theme.FAFAFA
import com.ixlefen.bilu.entity.MyVideoMarkerItem
import com.ixlefen.bilu.ui.mymission.MissionSort
import com.ixlefen.bilu.viewmodel.MyVideoMarkerViewModel

const val MY_VIDEO_MARKER_ROUTE = "profile/my_video_marker"

@Composable
fun MyVideoMakerItem(modifier: Modifier = Modifier, item: MyVideoMarkerItem? = null) {
  // Tonal elevation is switched off so the card surface is not tinted by the theme's elevation
  // overlay and stays plain white.
  CompositionLocalProvider(LocalTonalElevationEnabled provides false) {
    // All four colors are white, including content color; the texts below set their own colors, so
    // they stay visible.
    Card(modifier.fillMaxWidth(), colors = CardColors(Color.White, Color.White, Color.White, Color.White), elevation = CardDefaults.cardElevation(0.dp)) {
      Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.Top) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
          // Clipping comes before the border so both follow the same 12dp rounded shape; the
          // placeholder drawable is handed to CircleAvatar for when there is no cover.
          CircleAvatar(
            item?.cover_img, modifier = Modifier
              .size(80.dp)
              .clip(RoundedCornerShape(12.dp))
              .border(0.5.dp, Color.Black.copy(alpha = 0.08f), RoundedCornerShape(12.dp)), placeholder = painterResource(
              id = R.drawable.image_common_placeholder
            )
          )
          Spacer(modifier = Modifier.width(12.dp))
          // The fixed 80dp height matches the avatar size, giving the weighted spacer below a
          // known height to fill.
          Column(Modifier.height(80.dp).weight(1f), Arrangement.Top) {
            Text(
              text = item?.title ?: "",
              color = color3A3A3A,
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = MaterialTheme.typography.bodySmall
            )
            // The spacer takes all height left over by the title, pinning the status line to the
            // card's bottom edge whether the title has one or two lines.
            Spacer(modifier = Modifier.weight(1f))
            MyVideoMakerItemStatus(Modifier.fillMaxWidth(), item)
          }
        }
      }
    }
  }
}

@Preview
@Composable
fun MyVideoMakerItemPreview() {
  BiluTheme {
    // With a null item the title and status both render as empty strings and the cover has no URL.
    MyVideoMakerItem(item = null)
  }
}

@Composable
fun MyVideoMakerItemStatus(modifier: Modifier = Modifier, item: MyVideoMarkerItem? = null) {
  // A null item or null status_label yields an empty string; text is right-aligned across the full
  // width.
  Text(
    text = item?.status_label ?: "",
    modifier = modifier.fillMaxWidth(),
    color = black60,
    textAlign = TextAlign.End,
    style = MaterialTheme.typography.bodySmall,
  )
}

@Preview
@Composable
fun MyVideoMakerPreview() {
  BiluTheme {
    // Empty data here makes the screen take its EmptyScreen branch.
    MyVideoMakerScreen(
      onBack = { },
      modifier = Modifier,
      tabs = listOf(),
      selectedTabIndex = 0,
      onTabSelect = { },
      myVideoMarkerData = listOf()
    )
  }
}

@Composable
fun MyVideoMakerScreen(
  onBack: () -> Unit,
  modifier: Modifier = Modifier,
  tabs: List<MissionSort> = emptyList(),
  selectedTabIndex: Int = 0,
  onTabSelect: (Int) -> Unit = {},
  myVideoMarkerData: List<MyVideoMarkerItem> = emptyList(),

  ) {
  Column(
    modifier
      .fillMaxSize()
      .background(MaterialTheme.colorScheme.background), Arrangement.Top) {
    BiluTitleBar(onBack, stringResource(R.string.bl072))
    // The indicator indexes tabPositions with selectedTabIndex, so the index must be within the
    // tab count; the empty divider lambda draws no line under the tabs.
    MyTabRow(
      selectedTabIndex = selectedTabIndex,
      modifier = modifier.padding(horizontal = 20.dp),
      indicator = { tabPositions: List<TabPosition> ->
        TabRowDefaults.SecondaryIndicator(
          Modifier
            .tabIndicatorOffset(tabPositions[selectedTabIndex])
            .background(MaterialTheme.colorScheme.primary),
          2.dp,
          color = MaterialTheme.colorScheme.primary
        )
      },
      divider = {

      },
    ) {
      // Clicking a tab only reports its index; the highlight moves when the caller passes the new
      // selectedTabIndex back in.
      tabs.forEachIndexed { index, tab ->
        val selected = selectedTabIndex == index
        val textStyle = MaterialTheme.typography.bodyMedium
        Row(horizontalArrangement = Arrangement.Start) {
          Tab(
            selected = selected,
            onClick = {
              onTabSelect(index)
            },
            modifier = Modifier.padding(horizontal = 4.dp),
          ) {
            // The selected tab uses the primary color and semi-bold weight; other tabs use
            // black40. Titles are cut to one line.
            Text(
              text = tab.title,
              modifier = Modifier.padding(vertical = 8.dp),
              color = if (selected) MaterialTheme.colorScheme.primary else black40,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              style = if (selected) textStyle.copy(fontWeight = FontWeight.SemiBold) else textStyle
            )
          }
        }
      }
    }

    // Any non-empty list shows the lazy list; an empty list shows EmptyScreen filling the
    // remaining space.
    if (myVideoMarkerData.size > 0) {
      // The scroll state is remembered inside this branch, so after the list empties and refills
      // it starts again at the top.
      val listState = rememberLazyListState()
      LazyColumn(
        modifier = Modifier
          .fillMaxHeight()
          .background(FAFAFA)
          .padding(top = 4.dp), state = listState) {
        // Items are built by position, so each card reads the element at that index from the
        // current list.
        items(myVideoMarkerData.size) { index ->
          MyVideoMakerItem(
            modifier = modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            item = myVideoMarkerData[index]
          )
        }
      }
    } else {
      EmptyScreen(Modifier.fillMaxSize())
    }
  }
}

@Composable
fun MyVideoMakerTaskListRoute(
  modifier: Modifier = Modifier, model: MyVideoMarkerViewModel = hiltViewModel()
) {
  // observeAsState yields null until the LiveData first emits; the null cases are turned into
  // empty lists when the screen is called.
  val missionSort by model.missionSortLiveData.observeAsState()
  val myVideoMarkerData by model.myVideoMarkerData.observeAsState()
  // The selected index starts at 0 and lives only in this composition, since it uses remember
  // rather than a saveable state.
  var selectIndex by remember {
    mutableIntStateOf(0)
  }
  val ctx = LocalContext.current
  // Keyed on Unit, the load runs once when the route enters composition, not on every
  // recomposition.
  LaunchedEffect(key1 = Unit, block = {
    model.getMyVideoMarker()
  })
  MyVideoMakerScreen(
    onBack = { onBack(ctx) },
    modifier = modifier,
    tabs = missionSort ?: listOf(),
    selectedTabIndex = selectIndex,
    onTabSelect = { index ->
      selectIndex = index
      model.setCurrentSelect(index)
      model.getMyVideoMarker()
    },
    myVideoMarkerData = myVideoMarkerData ?: listOf(),
  )
}

// Closes the hosting screen when the context is an activity.
private fun onBack(ctx: Context) {
  // Only a context that is itself an Activity is finished; any other context, including a wrapper
  // around an activity, leaves back with no effect.
  if (ctx is Activity) {
    ctx.finish()
  }
}
