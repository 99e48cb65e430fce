/*
 * Holds one compile-time switch, enabled, which is fixed to true.
 */
package com.fennozo.cn;

public final class FeatureFlags {
    public static final boolean enabled = true;
}
