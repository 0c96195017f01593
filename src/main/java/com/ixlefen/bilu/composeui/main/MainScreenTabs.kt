/*
 * Renders one clickable, full-height column per top-level destination inside a caller's Row, each
 * holding a thin divider, an icon and a label. A tab counts as selected when the current
 * destination's hierarchy matches it, and that switches its icon and tints its label with the
 * primary colour. Clicking a tab navigates to it through mainScreenNavigate with the captured
 * login flag and callback, then calls tabClick. Content is a RowScope extension, so it can only be
 * called from inside a Row.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.ixlefen.bilu.composeui.theme.Black30

class MainScreenTabs(
    private val tabs: List<TopLevelDestination>,
    private val currentDestination: NavDestination?,
    private val tabClick: () -> Unit,
    private val navController: NavHostController,
    private val loginState: Boolean,
    private val jumpToLogin: () -> Unit,
) {

    @Composable
    fun RowScope.Content() {
        tabs.forEach { tab ->
            val selected = currentDestination.isTopLevelDestinationInHierarchy(tab)
            val modifier = Modifier
                .background(Color.White)
                .fillMaxHeight()
            Column(
                modifier = modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .clickable {
                        navController.mainScreenNavigate(
                            loginState = loginState,
                            jumpToLogin = jumpToLogin,
                            topLevelDestination = tab,
                        )
                        // tabClick runs after mainScreenNavigate returns, on every tab click,
                        // including a click on the tab that is already selected.
                        tabClick()
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HorizontalDivider(thickness = 0.5.dp)
                // Equal weighted spacers above and below the icon and label share the leftover
                // height, which centres the pair vertically.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = if (selected) tab.selectedIcon else tab.unselectedIcon),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = tab.titleTextId),
                    color = if (selected) MaterialTheme.colorScheme.primary else Black30,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
