/*
 * A mutable pair of two strings, visible only within its package.
 */
package util.storage;

class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
