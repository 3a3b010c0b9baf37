/*
 * Combines the Member and Invocable contracts into one type and adds no members of its own.
 */
package app.samsung.contract;

public interface Catalog extends Member, base.Invocable {

}
