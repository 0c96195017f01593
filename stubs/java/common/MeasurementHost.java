// Stand-in for Play services' measurement host: the parts that DispatchRunnable's trigger step
// needs, each required to be set up.
package common;

public final class MeasurementHost {
    public EligibilityChecker eligibility;
    public Logger logger;
    public TriggerManager triggers;

    private static void require(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void requireEligibility(EligibilityChecker checker) {
        require(checker);
    }

    public static void requireLogger(Logger logger) {
        require(logger);
    }

    public static void requireTriggers(TriggerManager triggers) {
        require(triggers);
    }
}
