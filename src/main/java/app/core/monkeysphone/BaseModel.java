/*
 * An empty abstract type with no fields or methods, so it can only serve as a supertype.
 */
package app.core.monkeysphone;

public abstract class BaseModel {
}
