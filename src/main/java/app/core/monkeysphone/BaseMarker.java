/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package app.core.monkeysphone;

public abstract class BaseMarker {
}
