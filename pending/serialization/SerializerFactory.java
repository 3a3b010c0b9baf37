/*
 * Static entry points that pass a serializers module and a reflection Type on to
 * SerializerResolver, either throwing or null-returning.
 */
package serialization;

import kotlinx.serialization.modules.SerializersModule;

import java.lang.reflect.Type;

public abstract class SerializerFactory {

    public static final KSerializerBase serializerFor(SerializersModule serialModule, Type type) {
        return SerializerResolver.resolveSerializer(serialModule, type);
    }

    public static final KSerializerBase serializerOrNull(SerializersModule serialModule, Type type) {
        return SerializerResolver.resolveSerializerOrNull(serialModule, type);
    }
}
