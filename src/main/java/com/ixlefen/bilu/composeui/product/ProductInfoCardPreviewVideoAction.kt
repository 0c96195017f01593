/*
 * Builds a click handler from a video preview callback and an optional cargo model; the handler
 * logs an analytics event, then opens the preview.
 */
package com.ixlefen.bilu.composeui.product

import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.manager.AnalyticsManager

private val ProductInfoCardPreviewVideoAction =
    { previewVideo: (String?) -> Unit, cargoDetailModel: CargoDetailModel? ->
        {
            AnalyticsManager.logEvent("已登录用户_点击领取任务_点击教程")
            // A null model passes null as the URL to the callback.
            previewVideo(cargoDetailModel?.publish_video_file_url)
        }
    }
