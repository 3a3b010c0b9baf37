package serialization;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Gives access to a serializers module.
 */
public interface ModuleProvider {
    /**
     * Returns the serializers module that lookups through this provider use.
     */
    SerializersModule getSerialModule();
}
