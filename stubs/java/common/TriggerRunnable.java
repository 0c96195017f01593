// Stand-in for Play services' background trigger registration: registers one kind of trigger.
package common;

public final class TriggerRunnable implements Runnable {
    private final TriggerManager triggers;
    private final int kind;

    public TriggerRunnable(TriggerManager triggers, int kind) {
        this.triggers = triggers;
        this.kind = kind;
    }

    @Override
    public void run() {
        triggers.register(kind);
    }
}
