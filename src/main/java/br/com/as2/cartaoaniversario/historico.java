/*
 * Code module holding only references to the app's other modules; its _process_globals sets no
 * state and returns an empty string, and it declares no other subs.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class historico {
	private static historico mostCurrent = new historico();
	public static Object getObject() {
		// Like other code modules it has no instance to hand out, so this call always throws.
		throw new RuntimeException("Code module does not support this method.");
	}
	 public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public funcoes _funcoes = null;
	public crop _crop = null;
	public backup _backup = null;
	public actchooseimage _actchooseimage = null;
	public dbutils3 _dbutils3 = null;
	public firebasemessaging _firebasemessaging = null;
	public global _global = null;
	public moddrawables _moddrawables = null;
	public msgerro _msgerro = null;
	public restaura _restaura = null;
	public scalexy _scalexy = null;
	public statemanager _statemanager = null;
	public b4xcollections _b4xcollections = null;
	public b4xpages _b4xpages = null;
	public dbutils _dbutils = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	public static String _process_globals() throws Exception{
return "";
}
}
