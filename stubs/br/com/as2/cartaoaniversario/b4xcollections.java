// Stand-in for the B4XCollections code module (compiled into the app): the modules name it but call none of its subs.
package br.com.as2.cartaoaniversario;

/**
 * Has no subs, unlike B4XCollections.
 */
public class b4xcollections {
}
