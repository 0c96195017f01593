/*
 * Routes the context-available callback to the inject method of one activity base class, chosen by
 * a number that the base class passes in its constructor. Each base class registers the listener
 * with its own fixed number, so the cast in each case matches the activity that registered it.
 */
package com.ixlefen.bilu.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixlefen.bilu.BaseActivity;
import com.ixlefen.bilu.ui.cargodetail.Hilt_CargoDetailActivity;
import com.ixlefen.bilu.ui.cashout.Hilt_CashOutActivity;
import com.ixlefen.bilu.ui.contactus.Hilt_ContactUsActivity;
import com.ixlefen.bilu.ui.dailyrewards.Hilt_DailyRewardsActivity;
import com.ixlefen.bilu.ui.login.Hilt_LoginActivity;
import com.ixlefen.bilu.ui.main.Hilt_MainActivity;
import com.ixlefen.bilu.ui.mutualaid.followerslist.Hilt_FollowersListActivity;
import com.ixlefen.bilu.ui.mutualaid.followinglist.Hilt_FollowingListActivity;
import com.ixlefen.bilu.ui.mymission.Hilt_MyMissionActivity;
import com.ixlefen.bilu.ui.setting.Hilt_SettingActivity;
import com.ixlefen.bilu.ui.webview.Hilt_CommonWebViewActivity;

public final class ActivityInjectionListener implements OnContextAvailableListener {
    /**
     * Fixed per registering base class: 0 detail, 1 invite, 2 launcher, 3 preview; numbers 4 to 13
     * pick the other listed base classes in case order.
     */
    public final int activityIndex;
    public final BaseActivity activity;

    public ActivityInjectionListener(BaseActivity baseActivity, int i) {
        this.activityIndex = i;
        this.activity = baseActivity;
    }

    // Runs the injection of the Hilt base class selected by the index.
    @Override
    public final void onContextAvailable(Context context) {
        int i = this.activityIndex;
        BaseActivity baseActivity = this.activity;
        // If the number does not match the activity's class, the cast throws ClassCastException;
        // for example, a detail activity registered with 4 would be cast to
        // Hilt_CargoDetailActivity and fail.
        switch (i) {
            case 0:
                ((Hilt_DetailActivity) baseActivity).inject();
                // Each case returns at once; the inject methods of the four base classes in this
                // package guard themselves with an injected flag, so a second callback does
                // nothing.
                return;
            case 1:
                ((Hilt_InviteActivity) baseActivity).inject();
                return;
            case 2:
                ((Hilt_LauncherActivity) baseActivity).inject();
                return;
            case 3:
                ((Hilt_PreviewActivity) baseActivity).inject();
                return;
            case 4:
                ((Hilt_CargoDetailActivity) baseActivity).inject();
                return;
            case 5:
                ((Hilt_CashOutActivity) baseActivity).inject();
                return;
            case 6:
                ((Hilt_ContactUsActivity) baseActivity).inject();
                return;
            case 7:
                ((Hilt_DailyRewardsActivity) baseActivity).inject();
                return;
            case 8:
                ((Hilt_LoginActivity) baseActivity).inject();
                return;
            case 9:
                ((Hilt_MainActivity) baseActivity).inject();
                return;
            case 10:
                ((Hilt_FollowersListActivity) baseActivity).inject();
                return;
            case 11:
                ((Hilt_FollowingListActivity) baseActivity).inject();
                return;
            case 12:
                ((Hilt_MyMissionActivity) baseActivity).inject();
                return;
            case 13:
                ((Hilt_SettingActivity) baseActivity).inject();
                return;
            // Any number other than 0 to 13 lands here and is treated as the common web view
            // activity, without an error for unknown numbers.
            default:
                ((Hilt_CommonWebViewActivity) baseActivity).inject();
                return;
        }
    }
}
