/*
 * The request methods that IPSOInterfaces maps device interfaces to.
 */
package velrarel;

public enum Methods {
	GET,POST,PUT,DELETE
}
