package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a value to an encoder.
 */
public interface SerialWriter {
    /** The descriptor of serialized object */
    SerialDescriptor getDescriptor();

    /** Serializes the value to the given encoder. */
    void writeValue(Encoder output, Object value);
}
