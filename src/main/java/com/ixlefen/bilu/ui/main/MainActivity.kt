package com.ixlefen.bilu.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.ixlefen.bilu.composeui.main.MainRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.ui.cargodetail.CargoDetailActivity
import com.ixlefen.bilu.ui.dailyrewards.DailyRewardsActivity
import com.ixlefen.bilu.ui.login.LoginActivity
import com.ixlefen.bilu.ui.mutualaid.followerslist.FollowersListActivity
import com.ixlefen.bilu.ui.mutualaid.followinglist.FollowingListActivity
import com.ixlefen.bilu.ui.mymission.MyMissionActivity
import com.ixlefen.bilu.util.openBrowser
import com.ixlefen.bilu.util.shareUrl
import dagger.hilt.android.AndroidEntryPoint

/**
 * The main screen: MainRoute's tabs, with each callback opening the activity it names.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            BiluTheme {
                MainRoute(
                    jumpToLogin = { startActivity(Intent(this, LoginActivity::class.java)) },
                    checkIn = { startActivity(Intent(this, DailyRewardsActivity::class.java)) },
                    goToFollow = { profileUrl -> openBrowser(profileUrl) },
                    followersClick = { startActivity(Intent(this, FollowersListActivity::class.java)) },
                    followingClick = { startActivity(Intent(this, FollowingListActivity::class.java)) },
                    myTaskClick = { startActivity(Intent(this, MyMissionActivity::class.java)) },
                    shareClick = { url -> shareUrl(url) },
                    toCargoDetail = { cargoId ->
                        startActivity(Intent(this, CargoDetailActivity::class.java).putExtra(CargoDetailActivity.KEY_CARGO_ID, cargoId))
                    },
                )
            }
        }
    }
}
