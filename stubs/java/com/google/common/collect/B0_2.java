// Stand-in for an obfuscated Guava type: the search key of ComposeHelpersKt's binary searches.
package com.google.common.collect;

public class B0_2 {
}
