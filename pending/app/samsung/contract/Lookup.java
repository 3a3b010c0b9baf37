/*
 * A value holder that is also a character-sequence transform. It maps one object to another
 * through get and exposes a nested Scope that joins Catalog with the same transform.
 */
package app.samsung.contract;

import function.CharSequenceTransform;

public interface Lookup extends ValueHolder, CharSequenceTransform {
    Object get(Object obj);

    Scope getScope();

    interface Scope extends Catalog, CharSequenceTransform {

    }
}
