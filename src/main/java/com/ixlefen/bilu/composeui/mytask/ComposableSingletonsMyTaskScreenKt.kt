/*
 * Keeps composable lambdas as fields of one object, so each is built once and shared instead of
 * recreated on every recomposition. One is empty. One draws a white, medium-weight small label
 * inside a row. The last two draw MyTaskItem and MyTaskListScreen with fixed sample arguments.
 */
package com.ixlefen.bilu.composeui.mytask

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.ui.mymission.MissionSort

object `ComposableSingletons$MyTaskScreenKt` {

internal val lambda_1: @Composable () -> Unit = {  }

internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.bl082), color = Color.White, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium))
}

internal val lambda_3: @Composable () -> Unit = {
            MyTaskItem(modifier = Modifier.fillMaxWidth().padding(20.dp, 0.dp))
}

/**
 * Builds a four-entry MissionSort list in which only the first entry gets true, and the third
 * arguments run 2, 3, 4, 0.
 */
internal val lambda_4: @Composable () -> Unit = {
            MyTaskListScreen(onTaskItemClick = {  }, listData = arrayListOf(MissionSort(stringResource(id = R.string.bl070), true, 2), MissionSort(stringResource(id = R.string.bl079), false, 3), MissionSort(stringResource(id = R.string.bl080), false, 4), MissionSort(stringResource(id = R.string.bl081), false, 0)))
}
}
