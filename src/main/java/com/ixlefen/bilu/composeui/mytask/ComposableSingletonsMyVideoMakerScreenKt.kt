/*
 * Holds shared composable lambdas for the video maker screen: an empty one, a MyVideoMakerItem
 * that fills the width with 20 dp horizontal padding, and a MyVideoMakerScreen with a click
 * handler that does nothing.
 */
package com.ixlefen.bilu.composeui.mytask

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.ui.mymission.MissionSort

object `ComposableSingletons$MyVideoMakerScreenKt` {

internal val lambda_1: @Composable () -> Unit = {  }

internal val lambda_2: @Composable () -> Unit = {
            MyVideoMakerItem(modifier = Modifier.fillMaxWidth().padding(20.dp, 0.dp))
}

/**
 * Passes the same four MissionSort values as the task list sample, so both screens show matching
 * entries.
 */
internal val lambda_3: @Composable () -> Unit = {
            MyVideoMakerScreen(onTaskItemClick = {  }, listData = arrayListOf(MissionSort(stringResource(id = R.string.bl070), true, 2), MissionSort(stringResource(id = R.string.bl079), false, 3), MissionSort(stringResource(id = R.string.bl080), false, 4), MissionSort(stringResource(id = R.string.bl081), false, 0)))
}
}
