/*
 * Converts values to and from text through a writer or codec.
 */
package serialization;

public interface StringSerialCodec extends ModuleProvider {

    String encodeToString(SerialWriter writer, Object value);

    Object decodeFromString(SerialCodec codec, String text);
}
