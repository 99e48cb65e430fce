/*
 * Empty holder class for styleable resource identifiers; it declares no constants.
 */
package com.fennozo.cn;

public final class StyleableRes
{
}
