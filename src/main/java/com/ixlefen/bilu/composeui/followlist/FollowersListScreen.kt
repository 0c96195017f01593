/*
 * Shows a user's followers: a header row with an incoming-follower count, then one row per
 * follower, or an empty-state screen when there are none. FollowersListScreen reads a
 * FollowerListViewModel's LiveData through observeAsState. That single state feeds both the count
 * in the header and the list below it, so both redraw whenever the LiveData emits.
 * FollowersListRoute is a thin entry that leaves the view model to Hilt, and FollowersItem draws
 * one row from a FollowersList entry.
 */
package com.ixlefen.bilu.composeui.followlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.CircleAvatar
import com.ixlefen.bilu.composeui.empty.EmptyScreen
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.color1C212D
import com.ixlefen.bilu.composeui.theme.colorF8F1FF
import com.ixlefen.bilu.entity.FollowersList
import com.ixlefen.bilu.ui.mutualaid.FollowerListViewModel
import com.ixlefen.bilu.util.formattedDate

const val FOLLOWERS_LIST_ROUTE = "profile/followersList"

/**
 * Every field of model is read with safe calls, so a null model, as in the item preview, still
 * lays out the full row: CircleAvatar receives null and all three texts are empty. The weight(1f)
 * column takes the width left after the 36dp avatar and the 10dp gap, so a long title or desc is
 * cut to one line with an ellipsis.
 */
@Composable
fun FollowersItem(
    modifier: Modifier = Modifier,
    model: FollowersList? = null
) {
    Row(
        modifier = modifier.padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleAvatar(
            model?.img,
            Modifier
                .size(36.dp).clip(RoundedCornerShape(8.dp))
        )

        Spacer(
            Modifier.width(10.dp)
        )
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                modifier = Modifier,
                text = model?.title ?: "",
                style = MaterialTheme.typography.bodyLarge,
                color = black80,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                modifier = Modifier,
                text = model?.desc ?: "",
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(
                Modifier.height(4.dp)
            )
            // formattedDate runs only when ts is non-null; a missing timestamp yields an empty
            // string instead.
            Text(
                modifier = Modifier,
                text = model?.ts?.let {
                    it.formattedDate
                } ?: "",
                style = MaterialTheme.typography.bodyMedium,
                color = black60
            )
        }
    }
}

@Preview
@Composable
fun FollowersListItemPreview() {
    BiluTheme() {
        FollowersItem()
    }
}

@Preview
@Composable
fun FollowersListPreview() {
    BiluTheme() {
        FollowersListScreen(
            onBack = { }
        )
    }
}

/**
 * Forwards only onBack and modifier, so the viewmodel parameter keeps its default and
 * hiltViewModel() supplies it.
 */
@Composable
fun FollowersListRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FollowersListScreen(onBack, modifier)
}

@Composable
fun FollowersListScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewmodel: FollowerListViewModel = hiltViewModel()
) {

    // The state starts at the LiveData's current value, which is null until something has been
    // posted. Each later emission recomposes this screen.
    val followersData = viewmodel.followers.observeAsState()

    // A null state or null data both collapse to an empty list, so the screen shows EmptyScreen
    // before the first load as well as when there are no followers.
    val followers = followersData.value?.data ?: emptyList()

    // Remembered across recompositions, so the scroll position survives data updates; only the
    // LazyColumn below uses it.
    val scrollState = rememberLazyListState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {

        BiluTitleBar(
            onBack = onBack,
            title = stringResource(R.string.bl365)
        )

        // Fixed 36dp strip on a light background, with the 20dp icon and the count text centred
        // vertically.
        Row(
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(colorF8F1FF)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(20.dp),
                painter = painterResource(R.drawable.icon_follower_come),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The incoming-follower count is drawn bold in the primary colour,
                        // followed by the words; the count shows once it loads.
                        append(followersData.value?.coming_followers?.toString() ?: "")
                    }
                    // Separates the count from the words; while the count is still null, the text
                    // begins with this space.
                    append(" ")
                    append(stringResource(R.string.bl035))
                },
                style = MaterialTheme.typography.bodySmall,
                color = color1C212D
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Chosen again on every recomposition. For example, 0 followers gives EmptyScreen filling
        // the remaining height, and 3 followers gives a LazyColumn of 3 rows.
        if (followers.isEmpty()) {
            EmptyScreen(
                modifier = Modifier.fillMaxSize()
            )
        } else {
            LazyColumn(
                state = scrollState
            ) {
                // With key null, rows are identified by position, so any remembered state inside a
                // row follows its index rather than its follower when the list reorders. A null
                // contentType puts all rows into one reuse pool.
                items(
                    count = followers.size,
                    key = null,
                    contentType = { null }
                ) { index ->
                    val item = followers[index]
                    // Each row gets the same 20dp side padding as the header strip, so the avatars
                    // line up under the header icon.
                    FollowersItem(
                        modifier = Modifier.padding(
                            horizontal = 20.dp
                        ),
                        model = item
                    )
                }
            }

        }
    }
}
