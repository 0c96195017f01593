/*
 * Forwards each media scan completion, with the scanned path and its Uri, to
 * PreviewActivity$downloadFile$1.onScanCompleted.
 */
package com.ixlefen.bilu.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        PreviewActivity$downloadFile$1.onScanCompleted(str, uri);
    }
}
