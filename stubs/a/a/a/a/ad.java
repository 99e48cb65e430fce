// Stand-in for an outside library's string helper, which the app calls under this name.
package a.a.a.a;

public final class ad {
	public static boolean a(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean b(String s) {
		return !a(s);
	}
}
