/*
 * Finds the concrete serializer for one polymorphic value, by discriminator when reading and by
 * the value's runtime class when writing. When the base serializer yields null, a subtype error is
 * raised instead of returning.
 */
package serialization;

import app.util2.KotlinReflection;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;
import serializers.SerializerBase;
import serializers.SerializerExceptions;

import kotlin.KotlinNothingValueException;

public abstract class SerializerLookup {
    
    public static final SerialCodec findDecoder(SerializerBase $this$findDecoder, CompositeDecoder decoder, String discriminator) {
        Intrinsics.checkNotNullParameter($this$findDecoder, "<this>");
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        SerialCodec codec = $this$findDecoder.findPolymorphicDecoder(decoder, discriminator);
        // The discriminator may be null; it is passed unchanged into the error message.
        if (codec == null) {

            SerializerExceptions.throwSubtypeNotFound(discriminator, $this$findDecoder.getBaseClass());
            // throwSubtypeNotFound is expected to throw; this throw only gives the path an end so
            // no null is ever returned.
            throw new KotlinNothingValueException();

        }
        return codec;
    }

    public static final SerialWriter findEncoder(SerializerBase $this$findEncoder, Encoder encoder, Object value) {
        Intrinsics.checkNotNullParameter($this$findEncoder, "<this>");
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");

        SerialWriter writer = $this$findEncoder.findPolymorphicEncoder(encoder, value);
        if (writer == null) {
            // The error names the runtime KClass of the value together with the base class, so the
            // unregistered subtype is visible.
            SerializerExceptions.throwSubtypeNotRegistered(KotlinReflection.getKClass( value.getClass()), $this$findEncoder.getBaseClass());
            throw new KotlinNothingValueException();
        }
        return writer;
    }
}
