/*
 * Carries a two-string reply (result and message) and converts it to and from any
 * kotlinx.serialization format. Decoding goes through DeleteUserQnaResponseSerializer.deserialize,
 * which records in a bitmask which fields it read and passes that mask to the marker constructor,
 * which throws when either bit is missing. Encoding runs serializeValue, which opens a structure
 * and lets the static writeSelf write both fields by index. Companion.serializer() hands out the
 * single serializer instance, whose descriptor fixes the element indices used by every read and
 * write.
 */
package app.qna;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class DeleteUserQnaResponse {
    public static final DeleteUserQnaResponse.Companion Companion;

    private final String result;
    private final String message;

    public final String getResult() {
        return this.result;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * seen carries bit 1 for result and bit 2 for message, so 3 means both were read; input with
     * only result gives seen 1, 1 & 3 = 1, and the descriptor is passed so the thrown error can
     * name the missing element.
     */
    public DeleteUserQnaResponse(int seen, String result, String message, SerializationConstructorMarker marker) {
        // both fields are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, DeleteUserQnaResponseSerializer.INSTANCE.getDescriptor());
        }
        this.result = result;
        this.message = message;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return DeleteUserQnaResponse.DeleteUserQnaResponseSerializer.INSTANCE;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Stateless singleton; INSTANCE and descriptor are set once in the static block below.
     */
    public static final class DeleteUserQnaResponseSerializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final DeleteUserQnaResponse.DeleteUserQnaResponseSerializer INSTANCE;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Element serializers in descriptor order, index 0 for result and index 1 for message,
            // both non-null strings.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serializeValue(encoder, (DeleteUserQnaResponse) value);
        }

        @Override
        public final DeleteUserQnaResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = DeleteUserQnaResponseSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            String result = null;
            String message = null;
            int seen1 = 0;
            boolean reading;
            // decodeSequentially is true only when the format promises every element in descriptor
            // order, so the else branch reads both directly and sets seen to 3; otherwise elements
            // are pulled by index until decodeElementIndex returns -1.
            if (!input.decodeSequentially()) {
                reading = true;

                while(reading) {
                    int index = input.decodeElementIndex(serialDesc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            result = input.decodeStringElement(serialDesc, 0);
                            seen1 |= 1;
                            break;
                        case 1:
                            message = input.decodeStringElement(serialDesc, 1);
                            seen1 |= 2;
                            break;
                        default:
                            // Any index other than -1, 0 or 1 aborts decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                result = input.decodeStringElement(serialDesc, 0);
                message = input.decodeStringElement(serialDesc, 1);
                seen1 = 3;
            }

            // Closes the structure opened by beginStructure before the object is built; the
            // constructor then validates seen.
            input.endStructure(serialDesc);
            return new DeleteUserQnaResponse(seen1, result, message, (SerializationConstructorMarker)null);
        }


        public final void serializeValue(Encoder encoder, DeleteUserQnaResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = DeleteUserQnaResponse.DeleteUserQnaResponseSerializer.descriptor;
            // writeSelf must run between beginStructure and endStructure so its element writes
            // land inside this object.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            DeleteUserQnaResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        private DeleteUserQnaResponseSerializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            DeleteUserQnaResponse.DeleteUserQnaResponseSerializer serializer = new DeleteUserQnaResponse.DeleteUserQnaResponseSerializer();
            INSTANCE = serializer;
            // The element count 2 must match the two addElement calls; false marks each element as
            // required, matching the bitmask check in the constructor.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.obvavia.qna.ObvaviaDeleteUserQnAResponse", serializer, 2);
            serialDescriptor.addElement("result", false);
            serialDescriptor.addElement("message", false);
            descriptor = serialDescriptor;
        }
    }




    /**
     * Writes both fields unconditionally at indices 0 and 1; nothing is skipped because neither
     * field has a default.
     */
    public static final void writeSelf(DeleteUserQnaResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.result);
        output.encodeStringElement(serialDesc, 1, self.message);

    }

    public String toString() {
        return "ObvaviaDeleteUserQnAResponse(isSuccess=" + this.result + ", message=" + this.message + ")";
    }

    public int hashCode() {
        // Starting from 0 makes the value result.hashCode() * 31 + message.hashCode(), built from
        // the same two fields equals compares.
        int result = 0;
        result = result * 31 + this.result.hashCode();
        result = result * 31 + this.message.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeleteUserQnaResponse)) {
            return false;
        } else {
            DeleteUserQnaResponse that = (DeleteUserQnaResponse)other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, that.message);
            }
        }
    }

    static {
        Companion = new DeleteUserQnaResponse.Companion(null);
    }
}
