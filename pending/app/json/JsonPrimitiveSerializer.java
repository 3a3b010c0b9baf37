/*
 * Reads and writes JsonPrimitive values through JSON-aware encoders and decoders. Reading decodes
 * a whole JSON element and accepts it only if it is a primitive. Writing sends JsonNull to the
 * null serializer and every other primitive to the literal serializer.
 */
package app.json;

import app.encoding.Decoder;
import app.encoding.Encoder;
import app.util2.Intrinsics;
import app.util2.KotlinReflection;
import descriptors.PrimitiveKind;
import descriptors.SerialDescriptor;
import descriptors.SerialDescriptors;
import jsoninternal.JsonExceptions;
import org.jetbrains.annotations.NotNull;
import serialization.KSerializerBase;

public final class JsonPrimitiveSerializer implements KSerializerBase {
    
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    
    /**
     * Describes a STRING-kind primitive with no child elements under the JsonPrimitive serial
     * name.
     */
    @NotNull
    private static final SerialDescriptor DESCRIPTOR = SerialDescriptors.buildSerialDescriptor(
        "kotlinx.serialization.json.JsonPrimitive", 
        PrimitiveKind.STRING.INSTANCE, 
        new SerialDescriptor[0], 
        null, 
        8, 
        null
    );

    private JsonPrimitiveSerializer() {
        // singleton
    }

    @NotNull
    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(@NotNull Encoder encoder, Object value) {
        this.writeJsonPrimitive(encoder, (JsonPrimitive) value);
    }

    @NotNull
    @Override
    public JsonPrimitive deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The full element is decoded before its type is checked, so an object or array is
        // consumed from the input before the error is raised.
        JsonValue element = JsonCodec.asJsonDecoder(decoder).decodeJsonElement();
        
        if (element instanceof JsonPrimitive) {
            return (JsonPrimitive) element;
        } else {
            // A non-primitive element is reported with its class name in the message and its own
            // text attached to the error.
            String elementClassName = KotlinReflection.getClassName(element.getClass());
            throw JsonExceptions.jsonError(
                -1, 
                "Unexpected JSON element, expected JsonPrimitive, had " + elementClassName, 
                element.toString()
            );
        }
    }

    public void writeJsonPrimitive(@NotNull Encoder encoder, @NotNull JsonPrimitive value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // The encoder is checked before any branch runs, so both null and literal writes require a
        // JSON encoder.
        JsonCodec.verifyJsonEncoder(encoder);
        
        if (value instanceof JsonNull) {
            KSerializerBase jsonNullSerializer = JsonNullSerializer.INSTANCE;
            encoder.encodeSerializableValue(jsonNullSerializer, JsonNull.INSTANCE);
        } else {
            KSerializerBase jsonPrimitiveSerializer = JsonLiteralSerializer.INSTANCE;
            // Every non-null primitive must be a JsonLiteral instance for this cast to succeed.
            encoder.encodeSerializableValue(jsonPrimitiveSerializer, (JsonLiteral) value);
        }
    }
}
