// Stand-in for Play services' measurement eligibility check (status 1: eligible).
package common;

public final class EligibilityChecker {
    public int status;

    /** The stand-in has no worker thread of its own: every thread may call it. */
    public void checkOnThread() {
    }

    public int eligibilityStatus() {
        return status;
    }
}
