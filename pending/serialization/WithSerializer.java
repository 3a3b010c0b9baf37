package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the serializer class to use.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WithSerializer {
    /**
     * Defaults to the KSerializerBase interface itself, not a concrete class.
     */
    Class with() default KSerializerBase.class;
}
