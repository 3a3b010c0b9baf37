/*
 * Declares how the fields of a structure are written one at a time. Each call names the
 * structure's descriptor and the element index, with typed methods for primitives and
 * serializer-based methods for nested and nullable values. endStructure closes the structure.
 */
package app.encoding;

import app.descriptors.SerialDescriptor;

import app.util2.Intrinsics;

import serialization.SerializationStrategy;

public interface CompositeEncoder {

    void encodeDoubleElement(SerialDescriptor serialDescriptor, int i, double d);
    void encodeCharElement(SerialDescriptor serialDescriptor, int i, char c);
    void encodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, SerializationStrategy serializationStrategy, Object value);
    void endStructure(SerialDescriptor descriptor);
    boolean shouldEncodeElement(SerialDescriptor serialDescriptor, int i);
    void encodeLongElement(SerialDescriptor serialDescriptor, int i, long j);
    void encodeFloatElement(SerialDescriptor serialDescriptor, int i, float f);
    void encodeShortElement(SerialDescriptor serialDescriptor, int i, short s);
    void encodeSerializableElement(SerialDescriptor serialDescriptor, int i, SerializationStrategy serializationStrategy, Object value);
    void encodeByteElement(SerialDescriptor serialDescriptor, int i, byte b);
    void encodeBooleanElement(SerialDescriptor serialDescriptor, int i, boolean z);
    void encodeIntElement(SerialDescriptor serialDescriptor, int i, int i2);
    Encoder encodeInlineElement(SerialDescriptor serialDescriptor, int i);
    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    abstract class CompositeEncoderDefaults {
        /**
         * Ignores the encoder and the index and returns true for any non-null descriptor, so by
         * default every element is written.
         */
        public static boolean shouldEncodeElementDefault(CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor, int i) {
            Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
            return true;
        }
    }

}
