/*
 * Declares the write side for single values together with static defaults that implementations
 * such as AbstractEncoder delegate to. Primitive writes go straight to the encoder. Structured
 * values open a CompositeEncoder through beginStructure or beginCollection, and whole objects are
 * handed to a SerializationStrategy.
 */
package app.encoding;

import app.descriptors.SerialDescriptor;

import app.modules.SerializersModule;

import app.util2.Intrinsics;

import serialization.SerializationStrategy;

public interface Encoder {

    Encoder encodeInline(SerialDescriptor serialDescriptor);

    void encodeEnum(SerialDescriptor serialDescriptor, int i);

    SerializersModule getSerializersModule();

    CompositeEncoder beginStructure(SerialDescriptor serialDescriptor);

    void encodeNull();

    void encodeChar(char z);

    void encodeFloat(float f);

    void encodeInt(int f);

    void encodeBoolean(boolean b);

    void encodeLong(long l);

    void encodeString(String l);

    void encodeDouble(double d);

    void encodeShort(short d);

    void encodeByte(byte d);

    void encodeSerializableValue(SerializationStrategy serializer, Object value);

    void encodeNonNullMark();

    CompositeEncoder beginCollection(SerialDescriptor serialDescriptor, int collectionSize);

    public abstract class EncoderDefaults {
        public static CompositeEncoder beginElementStructureDefault(Encoder encoder, SerialDescriptor serialDescriptor, int i) {
            Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
            // The size argument i is ignored, so a collection is opened exactly like any other
            // structure.
            return encoder.beginStructure(serialDescriptor);
        }

        /**
         * Writes nothing.
         */
        public static void encodeNonNullMarkDefault(Encoder encoder) {
        }

        public static void encodeNullableSerializableValue(Encoder encoder, SerializationStrategy serializer, Object value) {
            Intrinsics.checkNotNullParameter(serializer, "serializer");
            // Three cases. With a nullable descriptor, the serializer gets the value as is, null
            // included, and handles it itself. With a non-nullable descriptor, a null value writes
            // only encodeNull, and a present value writes encodeNonNullMark and then the value.
            if (serializer.getDescriptor().isNullable()) {
                encoder.encodeSerializableValue(serializer, value);
            } else if (value == null) {
                encoder.encodeNull();
            } else {
                encoder.encodeNonNullMark();
                encoder.encodeSerializableValue(serializer, value);
            }
        }

        public static void serializeValue(Encoder encoder, SerializationStrategy serializer, Object value) {
            Intrinsics.checkNotNullParameter(serializer, "serializer");
            // The serializer drives the writing by calling back into the encoder it is given.
            serializer.serialize(encoder, value);
        }
    }
}
