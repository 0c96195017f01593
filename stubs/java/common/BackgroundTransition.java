// Stand-in for Play services' measurement event "the app went to the background".
package common;

import com.google.android.gms.internal.measurement.T1;

public final class BackgroundTransition {
    public final T1 host;
    public final long elapsedTime;
    public final long timestampMillis;

    public BackgroundTransition(T1 host, long elapsedTime, long timestampMillis) {
        this.host = host;
        this.elapsedTime = elapsedTime;
        this.timestampMillis = timestampMillis;
    }
}
