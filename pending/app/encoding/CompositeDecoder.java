/*
 * Declares the element-by-element read side of a structured value. A caller reads the fields of a
 * structure by passing a descriptor and an index. It can also ask for the next element index, a
 * collection size, or whether elements arrive in order, and it ends with endStructure.
 * CompositeDecoderDefaults holds static fallbacks that implementations can delegate to.
 */
package app.encoding;

import app.descriptors.SerialDescriptor;

import app.modules.SerializersModule;

import app.util2.Intrinsics;

import serialization.DeserializationStrategy;

public interface CompositeDecoder {

    boolean decodeSequentially();

    int decodeElementIndex(SerialDescriptor serialDescriptor);

    Decoder decodeInlineElement(SerialDescriptor elementDescriptor, int elementIndex);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);
    char decodeCharElement(SerialDescriptor descriptor, int index);
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue);
    SerializersModule getSerializersModule();
    long decodeLongElement(SerialDescriptor descriptor, int index);
    void endStructure(SerialDescriptor descriptor);
    float decodeFloatElement(SerialDescriptor descriptor, int index);
    short decodeShortElement(SerialDescriptor descriptor, int index);
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue);
    byte decodeByteElement(SerialDescriptor descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    int decodeCollectionSize(SerialDescriptor serialDescriptor);

    /**
     * Static helpers that take the decoder as an explicit first argument, so implementations can
     * share one body.
     */
    abstract class CompositeDecoderDefaults {
        public static int decodeElementIndexDefault(CompositeDecoder compositeDecoder, SerialDescriptor serialDescriptor) {
            Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
            // Returns -1 for every descriptor; the descriptor is only null-checked.
            return -1;
        }

        public static boolean decodeSequentiallyDefault(CompositeDecoder compositeDecoder) {
            // False by default, so a caller cannot assume elements arrive in index order without
            // asking the decoder.
            return false;
        }

        public static Object decodeSerializableElementDefault(CompositeDecoder compositeDecoder, SerialDescriptor serialDescriptor, int index, DeserializationStrategy deserializationStrategy, Object previousValue, int mask, Object handler) {
            // Any non-null handler is rejected before the decoder is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decodeSerializableElement");
            }
            // Bit 8 of mask marks previousValue as not supplied: mask 8 passes null, while mask 0
            // passes previousValue through unchanged.
            return compositeDecoder.decodeSerializableElement(serialDescriptor, index, deserializationStrategy, (mask & 8) != 0 ? null : previousValue);
        }
    }

}
