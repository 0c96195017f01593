// Stand-in for an obfuscated Play services measurement type that ComposeHelpersKt only names.
package com.google.android.gms.internal.measurement;

public class J2 {
}
