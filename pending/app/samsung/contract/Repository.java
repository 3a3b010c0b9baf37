/*
 * Joins Lookup and ValueHolder into one type and adds no members of its own.
 */
package app.samsung.contract;

public interface Repository extends Lookup, ValueHolder {

}
