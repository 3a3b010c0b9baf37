package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/**
 * Reads a value from a decoder, using the descriptor for the expected shape of the data.
 */
public interface SerialCodec {
    /** The descriptor of serialized object. */
    SerialDescriptor getDescriptor();

    /** Deserializes data to object. */
    Object deserialize(Decoder decoder);
}
