/*
 * Serializes JsonObject values as maps from nullable String keys to JSON elements, so the output
 * has whatever shape the built-in map serializer produces. Both directions first check the encoder
 * or decoder through JsonCodec. They then hand the work to a map serializer built from the same
 * key and value serializers. The nested descriptor takes every property from that map serializer's
 * descriptor except the serial name, which it replaces, so format code sees a map kind under the
 * JsonObject name.
 */
package app.json;

import app.encoding.Decoder;
import app.encoding.Encoder;
import app.util2.Intrinsics;
import app.util2.StringSerializer;
import builtins.BuiltinSerializers;
import descriptors.SerialDescriptor;
import descriptors.SerialKind;
import org.jetbrains.annotations.NotNull;
import serialization.KSerializerBase;

import java.util.Map;

public final class JsonObjectSerializer implements KSerializerBase {
    
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    
    @NotNull
    private static final SerialDescriptor DESCRIPTOR = JsonObjectDescriptor.INSTANCE;

    private JsonObjectSerializer() {
        // singleton
    }

    @NotNull
    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(@NotNull Encoder encoder, Object value) {
        // The unchecked cast makes any value that is not a JsonObject fail with ClassCastException
        // before the encoder is touched.
        this.writeJsonObject(encoder, (JsonObject) value);
    }

    @NotNull
    @Override
    public JsonObject deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        JsonCodec.verifyJsonDecoder(decoder);
        
        // Keys are declared nullable here, in writeJsonObject and in the descriptor's delegate.
        // All three constructions must stay identical, or the descriptor would no longer describe
        // what is actually read and written.
        KSerializerBase mapSerializer = BuiltinSerializers.mapSerializer(
            BuiltinSerializers.nullable(StringSerializer.INSTANCE),
            JsonElementSerializers.INSTANCE
        );
        
        Map map = (Map) mapSerializer.deserialize(decoder);
        // The decoded map is wrapped, so callers always get a JsonObject rather than the raw map.
        return new JsonObject(map);
    }

    public void writeJsonObject(@NotNull Encoder encoder, @NotNull JsonObject value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        JsonCodec.verifyJsonEncoder(encoder);
        
        KSerializerBase mapSerializer = BuiltinSerializers.mapSerializer(
            BuiltinSerializers.nullable(StringSerializer.INSTANCE),
            JsonElementSerializers.INSTANCE
        );
        
        // The JsonObject itself is passed straight to the map serializer, with no copy into
        // another map first.
        mapSerializer.serialize(encoder, value);
    }
    
    /**
     * 내부 디스크립터 클래스
     */
    private static final class JsonObjectDescriptor implements SerialDescriptor {
        public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
        
        /**
         * This is the only overridden value; every other descriptor property comes from delegate.
         */
        private static final String serialName = "kotlinx.serialization.json.JsonObject";
        
        private final SerialDescriptor delegate;
        
        private JsonObjectDescriptor() {
            KSerializerBase mapSerializer = BuiltinSerializers.mapSerializer(
                BuiltinSerializers.nullable(StringSerializer.INSTANCE),
                JsonElementSerializers.INSTANCE
            );
            // Captured once at class initialization. All methods below forward to it, so element
            // counts, names and indices follow the map layout.
            this.delegate = mapSerializer.getDescriptor();
        }
        
        @Override
        public String getSerialName() {
            return serialName;
        }
        
        @Override
        public boolean isNullable() {
            return delegate.isNullable();
        }
        
        @Override
        public int getElementIndex(@NotNull String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return delegate.getElementIndex(name);
        }
        
        @Override
        public SerialKind getKind() {
            return delegate.getKind();
        }
        
        @Override
        public java.util.List getAnnotations() {
            return delegate.getAnnotations();
        }
        
        @Override
        public int getElementsCount() {
            return delegate.getElementsCount();
        }
        
        @Override
        public String getElementName(int index) {
            return delegate.getElementName(index);
        }
        
        @Override
        public java.util.List getElementAnnotations(int index) {
            return delegate.getElementAnnotations(index);
        }
        
        @Override
        public boolean isInline() {
            return delegate.isInline();
        }
        
        @Override
        public SerialDescriptor getElementDescriptor(int index) {
            return delegate.getElementDescriptor(index);
        }
        
        @Override
        public boolean isElementOptional(int index) {
            return delegate.isElementOptional(index);
        }
    }
}
