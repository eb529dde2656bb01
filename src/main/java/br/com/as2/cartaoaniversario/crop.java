/*
 * Has no state and no subs beyond an empty _process_globals, which main runs once per process
 * along with the other modules.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.keywords.Common;

public class crop {
	private static crop mostCurrent = new crop();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	public Common __c = null;
	public static String _process_globals() throws Exception{
return "";
}
}
