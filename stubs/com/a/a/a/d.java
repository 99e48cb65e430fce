// Stand-in for an outside library's call on leaving; what it does is not known, so it does nothing.
package com.a.a.a;

import android.content.Context;

public final class d {
	public static void d(Context context) {
	}
}
