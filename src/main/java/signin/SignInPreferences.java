package signin;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Utility class to manage the persistence of sign-in configuration.
 */
public final class SignInPreferences {
  /**
   * The instance is created and read only under instanceLock, so concurrent first callers all get
   * the same object.
   */
  public static final ReentrantLock instanceLock = new ReentrantLock();
  public static SignInPreferences instance;
  public final SharedPreferences prefs;

  /** Lock used to manage access to the SharedPreferences. */
  public final ReentrantLock lock = new ReentrantLock();

  /**
   * MODE_PRIVATE gives private storage for this app.
   */
  public SignInPreferences(Context context) {
    prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  /** Get SignInPreference instance or create new one */
  public static SignInPreferences getInstance(Context context) {
    Preconditions.checkNotNull(context);
    // Only the first call's context is used; later calls return the existing instance and ignore
    // theirs.
    ReentrantLock lock2 = instanceLock;
    lock2.lock();
    try {
      if (instance == null) {
        // The application context is kept rather than the caller's, so a short-lived context
        // passed in is not held by the singleton.
        instance = new SignInPreferences(context.getApplicationContext());
      }
      return instance;
    } finally {
      lock2.unlock();
    }
  }

  /** Get string preference. */
  public final String getString(String key) {
    // Reads go through the per-instance lock; a missing key returns null.
    lock.lock();
    try {
      return prefs.getString(key, null);
    } finally {
      lock.unlock();
    }
  }
}
