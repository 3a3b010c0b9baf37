/*
 * Maps an input string to a result; Subscription implements it to search its own fields.
 */
package app.plan;

public interface Resolver {

	public String resolve(String input);
}
