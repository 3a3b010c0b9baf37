package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer that can both write and read values.
 */
public interface KSerializerBase extends SerialWriter, SerialCodec {

    /**
     * A descriptor that should be used for encoding and decoding.
     */
    @Override
    SerialDescriptor getDescriptor();
}
