// Stand-in for the StateManager code module (compiled into the app): the modules name it but call none of its subs.
package br.com.as2.cartaoaniversario;

public class statemanager {
}
