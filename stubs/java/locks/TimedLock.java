// Stand-in for Play services' timed wake lock: a counted hold, released one by one or all at once.
package locks;

public final class TimedLock {
    public final Object lock = new Object();
    public final String tag;
    public int heldCount;

    public TimedLock(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        return heldCount > 0;
    }

    public void release() {
        if (heldCount > 0) heldCount--;
    }

    public void releaseAll() {
        heldCount = 0;
    }
}
