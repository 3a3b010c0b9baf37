/*
 * Gives a single-object encoder for structured values: beginStructure and encodeInline return
 * this, so one instance writes both the outer value and every nested element. Each typed element
 * method null-checks the descriptor and asks shouldWriteElement about that index. Only when it
 * agrees does the method call the matching primitive writer, which a subclass must supply. The
 * element methods are final, so subclasses steer output only through shouldWriteElement,
 * encodeSerializableChecked and the abstract primitive writers. Whole values go through a
 * SerializationStrategy, which calls back into those writers.
 */
package app.encoding;

import app.descriptors.SerialDescriptor;

import app.internal.NoOpEncoder;

import app.util2.Intrinsics;

import serialization.SerializationStrategy;

public abstract class AbstractEncoder implements Encoder, CompositeEncoder {
    @Override
    public void encodeNonNullMark() {
        // Delegates to a default that writes nothing, so a non-null value carries no marker unless
        // a subclass overrides this.
        Encoder.EncoderDefaults.encodeNonNullMarkDefault(this);
    }

    @Override
    public Encoder encodeInline(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // The inline descriptor is not used, so inline values are written through this same
        // encoder into the current output.
        return this;
    }

    @Override
    public void encodeSerializableValue(SerializationStrategy serializer, Object value) {
        // Hands control to the serializer, which calls back into this encoder's primitive and
        // structure methods to write the value.
        Encoder.EncoderDefaults.serializeValue(this, serializer, value);
    }

    @Override
    public boolean shouldEncodeElement(SerialDescriptor descriptor, int index) {
        // Always true through the shared default. None of the element methods in this class call
        // it; they consult shouldWriteElement instead.
        return CompositeEncoder.CompositeEncoderDefaults.shouldEncodeElementDefault(this, descriptor, index);
    }

    @Override // Encoder
    public CompositeEncoder beginCollection(SerialDescriptor descriptor, int collectionSize) {
        // collectionSize is dropped by the default, which calls beginStructure and so returns
        // this; a subclass that needs the size must override this method.
        return Encoder.EncoderDefaults.beginElementStructureDefault(this, descriptor, collectionSize);
    }

    @Override // Encoder
    public CompositeEncoder beginStructure(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    @Override // CompositeEncoder
    public void endStructure(SerialDescriptor serialDescriptor) {
        // Only the null check runs, because beginStructure opened no separate object that would
        // need closing.
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
    }

    @Override
    public final void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // shouldWriteElement is the only gate; when it returns false the value is dropped and
        // nothing reaches encodeBoolean. The element methods below follow the same pattern.
        if (shouldWriteElement(descriptor, index)) {
            encodeBoolean(value);
        }
    }

    @Override
    public final void encodeByteElement(SerialDescriptor descriptor, int index, byte value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (shouldWriteElement(descriptor, index)) {
            encodeByte(value);
        }
    }

    @Override
    public final void encodeShortElement(SerialDescriptor descriptor, int index, short value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (shouldWriteElement(descriptor, index)) {
            encodeShort(value);
        }
    }

    @Override
    public final void encodeIntElement(SerialDescriptor descriptor, int index, int value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (shouldWriteElement(descriptor, index)) {
            encodeInt(value);
        }
    }

    @Override
    public final void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (shouldWriteElement(descriptor, index)) {
            encodeLong(value);
        }
    }

    @Override
    public final void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (shouldWriteElement(descriptor, index)) {
            encodeFloat(value);
        }
    }

    @Override
    public final void encodeDoubleElement(SerialDescriptor descriptor, int index, double value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (shouldWriteElement(descriptor, index)) {
            encodeDouble(value);
        }
    }

    @Override
    public final void encodeCharElement(SerialDescriptor descriptor, int index, char value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (shouldWriteElement(descriptor, index)) {
            encodeChar(value);
        }
    }

    @Override
    public final void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Unlike the primitive variants, the string value itself must be non-null.
        Intrinsics.checkNotNullParameter(value, "value");
        if (shouldWriteElement(descriptor, index)) {
            encodeString(value);
        }
    }

    @Override
    public final Encoder encodeInlineElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // A written element gets an inline encoder built from the child descriptor at index, not
        // from the parent descriptor.
        if (shouldWriteElement(descriptor, index)) {
            return encodeInline(descriptor.getElementDescriptor(index));
        }
        // A skipped element still hands the caller an Encoder to write into, the shared
        // NoOpEncoder.INSTANCE.
        return NoOpEncoder.INSTANCE;
    }

    @Override // CompositeEncoder
    public void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        if (shouldWriteElement(descriptor, index)) {
            // Routes through encodeSerializableChecked rather than encodeSerializableValue, so a
            // subclass can change null handling in one place.
            encodeSerializableChecked(serializer, value);
        }
    }

    /**
     * The default lets every element through and only null-checks the descriptor. Override it to
     * skip elements or to note the current index before each value is written.
     */
    public boolean shouldWriteElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return true;
    }

    public void encodeSerializableChecked(SerializationStrategy serializer, Object value) {
        // Uses the shared nullable rules in Encoder.EncoderDefaults, which pick between
        // encodeNull, a not-null mark plus the value, or the value alone.
        Encoder.EncoderDefaults.encodeNullableSerializableValue(this, serializer, value);
    }

    @Override // CompositeEncoder
    public void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        if (shouldWriteElement(descriptor, index)) {
            encodeSerializableValue(serializer, value);
        }
    }

    /**
     * Primitive writers that every concrete encoder supplies; both the element methods and the
     * serializers end up here.
     */
    @Override
    public abstract void encodeString(String value);

    @Override
    public abstract void encodeDouble(double value);

    @Override
    public abstract void encodeShort(short value);

    @Override
    public abstract void encodeByte(byte value);

    @Override
    public abstract void encodeBoolean(boolean value);

    @Override
    public abstract void encodeFloat(float value);

    @Override
    public abstract void encodeChar(char value);

    @Override
    public abstract void encodeInt(int value);

    @Override
    public abstract void encodeLong(long value);
}
