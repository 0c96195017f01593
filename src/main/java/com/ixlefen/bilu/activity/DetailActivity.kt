/*
 * Reads an id and a type from the launching intent and shows the detail screen for that type
 * inside the app theme. Callers put the extras under KEY_ID and KEY_TYPE, using one of the TYPE_
 * constants as the type. Only the type string picks the route, and every route gets the same id.
 */
package com.ixlefen.bilu.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import com.ixlefen.bilu.composeui.product.InfluencerRoute
import com.ixlefen.bilu.composeui.product.LiveStreamRoute
import com.ixlefen.bilu.composeui.product.ProductRoute
import com.ixlefen.bilu.composeui.product.VideoRoute
import com.ixlefen.bilu.composeui.product.VideoMarkerDetailRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity() {
    companion object {
        /**
         * Extra names that callers and this activity must share.
         */
        const val KEY_ID = "id"

        const val KEY_TYPE = "type"

        const val TYPE_PRODUCT = "type_product"

        const val TYPE_VIDEO = "type_video"

        /**
         * Callers should pass this constant, since its string value is what the when below
         * matches.
         */
        const val TYPE_LIVE_STREAM = "type_live_steam"

        const val TYPE_INFLUENCER = "type_influencer"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id extra gives 0, which is passed to the route unchanged.
        val id = intent.getIntExtra(KEY_ID, 0)
        val type = intent.getStringExtra(KEY_TYPE)
        setContent {
            BiluTheme {
                // A missing type is a video-maker task (the video-maker tab opens it with the id
                // alone); unknown types show an empty screen
                when (type) {
                    null -> VideoMarkerDetailRoute(id = id)
                    TYPE_PRODUCT -> ProductRoute(id = id)
                    TYPE_VIDEO -> VideoRoute(id = id)
                    TYPE_LIVE_STREAM -> LiveStreamRoute(id = id)
                    TYPE_INFLUENCER -> InfluencerRoute(id = id)
                }
            }
        }
    }
}
