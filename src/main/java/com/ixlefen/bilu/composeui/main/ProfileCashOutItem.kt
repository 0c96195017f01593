/*
 * Renders the profile's cash section as one lazy-list item: a card showing the user's coin info,
 * then a cash-out button. The data, config and click handler all come in through the constructor,
 * so the item keeps no state of its own. The config flag only chooses the button's label text.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.profile.CashInfoCard
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.manager.AnalyticsManager

internal class ProfileCashOutItem(
    private val coinInfo: UserCoinInfo,
    private val cashOutClick: () -> Unit,
    private val appConfig: AppConfig
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The 20dp and 24dp spacers set the gaps above the card and between the card and the
        // button.
        Spacer(modifier = Modifier.height(20.dp))
        CashInfoCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            coinInfo = coinInfo
        )
        Spacer(modifier = Modifier.height(24.dp))
        // A click logs the analytics event first and then calls cashOutClick. Background comes
        // before padding in the modifier chain, so the theme colour also fills the 20dp side
        // padding.
        BiluCornerButton(
            onClick = {
                AnalyticsManager.logEvent("\u6211\u7684_\u70b9\u51fb\u63d0\u73b0")
                cashOutClick()
            },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 20.dp)) {
            // Point-mall builds show a different button label
            Text(text = if (appConfig.isPointMall) stringResource(id = R.string.bl065) else stringResource(R.string.bl036))
        }
    }
}
