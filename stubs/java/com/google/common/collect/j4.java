// Stand-in for an obfuscated Guava comparator that ComposeHelpersKt's binary searches use.
package com.google.common.collect;

import java.util.Comparator;

public interface j4 extends Comparator<Object> {
}
