// Stand-in for the B4X HttpUtils2Service module (httputils2service): only declared by the modules; the
// requests themselves run in httpjob.
package br.com.as2.cartaoaniversario;

/**
 * Empty, while the real service sends the requests.
 */
public class httputils2service {
}
