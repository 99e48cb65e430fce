/*
 * Integer identifier for the single raw resource, which is named main.
 */
package com.fennozo.cn;

public final class RawRes
{
    public static final int main = 2131165184;
}
