// Stand-in for Play services' Preconditions, as signin/SignInPreferences calls it.
package common;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
