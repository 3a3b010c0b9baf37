/*
 * Abstract base for JSON scalar values whose string form is simply its content() text. It is bound
 * to JsonPrimitiveSerializer both by the annotation and by the companion's serializer().
 */
package app.json;

import app.util2.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import serialization.KSerializerBase;
import serialization.WithSerializer;

@WithSerializer(with = JsonPrimitiveSerializer.class)
public abstract class JsonPrimitive extends JsonValue {
    
    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion(null);

    public JsonPrimitive(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Text content of this primitive; also what {@link #toString()} returns.
     */
    public abstract String content();

    @NotNull
    @Override
    public String toString() {
        return this.content();
    }

    /**
     * This is the only route to the JsonValue super constructor, which receives null; the public
     * marker constructor delegates here.
     */
    private JsonPrimitive() {
        super(null);
    }

    public static final class JsonPrimitiveCompanion {
        private JsonPrimitiveCompanion() {
        }

        public final KSerializerBase serializer() {
            return JsonPrimitiveSerializer.INSTANCE;
        }

        public JsonPrimitiveCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
