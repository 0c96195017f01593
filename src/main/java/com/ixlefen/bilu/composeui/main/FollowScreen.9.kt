package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.composeui.theme.white80

// Bold value line, optionally followed by an icon, with a smaller label below it.
@Composable
fun MyFollowInfo(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String = "",
    click: () -> Unit = {},
    showIcon: Boolean = false
) {
    // The caller's modifier applies only to the outer column. The inner row and label size to
    // their content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Value and label are both limited to one ellipsized line, so long text never changes
            // the height of this block.
            Text(
                text = value,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont,
                    lineHeight = 20.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The icon is decorative, so a null contentDescription keeps screen readers from
            // announcing it. It sits in the same row as the value, centred vertically against it.
            if (showIcon){
                Image(painter = painterResource(id = R.drawable.icon_label_gorw_up), contentDescription = null)
            }
        }
        Text(
            text = label,
            color = white80,
            style = MaterialTheme.typography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Preview
@Composable
fun PreviewTaskDetailDialog() {
    BiluTheme {
        MyFollowInfo(label ="00",  value = "0w" )
    }
}

@Preview
@Composable
fun PreviewDialog(){
    BiluTheme {
        MyFollowCard(model = PageData(followerCount = 100))
    }
}

@Preview
@Composable
fun PreviewDialog2(){
    BiluTheme {
        // This preview shows the card with a six-digit follower count beside a two-digit following
        // count.
        MyFollowCard(model = PageData(followingCount = 10, followerCount = 100000))
    }
}

@Composable
fun PreviewFollowScreen(){
    BiluTheme {
        FollowScreen(followingRows = emptyList(), followerRows = emptyList(), onPageChange = {}, onRefresh = {})
    }
}
