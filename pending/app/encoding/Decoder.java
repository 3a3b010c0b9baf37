/*
 * Declares the read side for single values: primitive reads, null and not-null marks, enums by
 * index, inline values, and the start of a structure, which hands off to a CompositeDecoder.
 */
package app.encoding;

import app.descriptors.SerialDescriptor;

import app.util2.Intrinsics;

import serialization.DeserializationStrategy;

public interface Decoder {
    boolean decodeNotNullMark();

    int decodeEnum(SerialDescriptor enumDescriptor);

    float decodeFloat();

    Void decodeNull();

    short decodeShort();

    long decodeLong();

    Decoder decodeInline(SerialDescriptor inlineDescriptor);

    CompositeDecoder beginStructure(SerialDescriptor descriptor);

    public Object decodeSerializableValue(DeserializationStrategy ser);

    public boolean decodeBoolean();


    public double decodeDouble();

    public int decodeInt();

    public String decodeString();

    public byte decodeByte();

    public char decodeChar();

    public abstract class DecoderDefaults {
        public static Object decodeSerializableValueDefault(Decoder decoder, DeserializationStrategy deserializer) {
            Intrinsics.checkNotNullParameter(deserializer, "deserializer");
            // Reverses control: the deserializer receives this decoder and pulls whatever
            // primitives and structures it needs from it.
            return deserializer.deserialize(decoder);
        }
    }
}
