/*
 * Keeps reusable composable lambdas for the video maker screens as JVM fields, so each top-level
 * value is created once and every caller gets that same instance. Two lambdas have a RowScope
 * receiver, which matches Material3 button content slots, and each shows a label from a string
 * resource. The other two render VideoMarkerActivityItem and VideoMarkerScreen from
 * VideoMarkerItem values built inline with identical fields.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.entity.VideoMarkerItem

/**
 * Copies labelLarge and overrides only font size, weight, family and line height, so every other
 * attribute of the theme's labelLarge style carries over unchanged.
 */
@JvmField
internal val videoMakerOutlinedButtonContent: @Composable RowScope.() -> Unit =  {
        Text(
            text = stringResource(id = R.string.bl292),
            style = MaterialTheme.typography.labelLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = gilroyFont, lineHeight = 16.sp))
}

/**
 * Passes no style, so the text takes whatever text style the enclosing button scope provides.
 */
@JvmField
internal val videoMakerTonalButtonContent: @Composable RowScope.() -> Unit =  {
        Text(text = stringResource(id = R.string.bl064))
}

/**
 * Wraps a single Row in a top-aligned Column to lay out two VideoMarkerActivityItem cards side by
 * side.
 */
@JvmField
internal val videoMarkerActivityRowContent: @Composable () -> Unit =  {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
            Row(horizontalArrangement = Arrangement.Start) {
                // Both items have weight 1f, so they split the row's width 1:1. For example, in a
                // 360dp row each item gets 180dp.
                VideoMarkerActivityItem(
                    item = VideoMarkerItem(
                        videoUrl = "",
                        videoLength = 100,
                        isVip = 1,
                        title = "title",
                        coverPic = "",
                    ),
                    modifier = Modifier.weight(1f)
                )
                VideoMarkerActivityItem(
                    item = VideoMarkerItem(
                        videoUrl = "",
                        videoLength = 100,
                        isVip = 1,
                        title = "title",
                        coverPic = "",
                    ),
                    modifier = Modifier.weight(1f)
                )
            }
        }
}

/**
 * Fills all available space and hands VideoMarkerScreen four entries with the same fields, each
 * with videoLength 100 and isVip 1.
 */
@JvmField
internal val videoMarkerScreenContent: @Composable () -> Unit =  {
        VideoMarkerScreen(
            modifier = Modifier.fillMaxSize(),
            list = listOf(
                VideoMarkerItem(
                videoUrl = "",
                videoLength = 100,
                isVip = 1,
                title = "title",
                coverPic = "",
            ),
                VideoMarkerItem(
                    videoUrl = "",
                    videoLength = 100,
                    isVip = 1,
                    title = "title",
                    coverPic = "",
                ),
                VideoMarkerItem(
                    videoUrl = "",
                    videoLength = 100,
                    isVip = 1,
                    title = "title",
                    coverPic = "",
                ),
                VideoMarkerItem(
                    videoUrl = "",
                    videoLength = 100,
                    isVip = 1,
                    title = "title",
                    coverPic = "",
                )
            )
        )
}
