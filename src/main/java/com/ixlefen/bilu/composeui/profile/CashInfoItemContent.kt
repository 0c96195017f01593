/*
 * Renders one profile list item: a gap, a full-width card built from the coin info, another gap,
 * then a button whose label comes from the app config. Clicking the button logs an analytics event
 * first, then runs the caller's cash-out callback.
 */
package com.ixlefen.bilu.composeui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.manager.AnalyticsManager

/**
 * coinInfo may be null and is passed to CashInfoCard as it is.
 */
internal class CashInfoItemContent(
    private val coinInfo: UserCoinInfo?,
    private val cashOutClick: () -> Unit,
    private val appConfig: AppConfig
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Spacer(modifier = Modifier.height(20.dp))
        CashInfoCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            coinInfo = coinInfo
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Keyed on cashOutClick, so the wrapper is rebuilt only when a different callback arrives;
        // otherwise the button keeps the same lambda across recompositions.
        val cashOutClickAction = remember(cashOutClick) {
            {
                // The event is logged before the callback runs, so it is recorded whatever the
                // callback then does.
                AnalyticsManager.logEvent("\u6211\u7684_\u70b9\u51fb\u63d0\u73b0")
                cashOutClick()
            }
        }
        BiluCornerButton(
            onClick = cashOutClickAction,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 20.dp)
        ) {
            // The label is bl065 when isPointMall is true, otherwise bl036.
            Text(text = if (appConfig.isPointMall)
                stringResource(id = R.string.bl065)
            else
                stringResource(id = R.string.bl036))
        }
    }
}
