// Stand-in for an obfuscated Guava type that ComposeHelpersKt only names.
package com.google.common.collect;

public class I3 {
}
