package app.qna;

import I5.k_2;
import I5.t_2;

import serialization.g_2;

import h6.C_2;
import h6.f0_2;
import h6.g0_2;
import h6.q0_2;
import h6.u0_2;

import kotlinx.serialization.UnknownFieldException;

/**
 * Holds two required string fields, result and message, which are decoded and encoded through the
 * nested serializer.
 */
@g_2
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
     * Bit 1 of seen marks result and bit 2 marks message. A value of 1 or 2 means a field was
     * absent, and f0_2.b then receives seen, the mask 3 and the descriptor before any field is
     * set.
     */
    public DeleteUserQnaResponse(int seen, String result, String message, q0_2 marker) {
        // both fields are required
        if (3 != (seen & 3)) {
            f0_2.b(seen, 3, DeleteUserQnaResponseSerializer.INSTANCE.a());
        }
        this.result = result;
        this.message = message;
    }

    public static final class Companion {
        public final d6.b_2 serializer() {
            return DeleteUserQnaResponse.DeleteUserQnaResponseSerializer.INSTANCE;
        }

        private Companion() {
        }

        public Companion(k_2 marker) {
            this();
        }
    }

    public static final class DeleteUserQnaResponseSerializer implements C_2 {
        private static final f6.f_2 descriptor;
        public static final DeleteUserQnaResponse.DeleteUserQnaResponseSerializer INSTANCE;

        @Override
        public d6.b_2[] b() {
            return C_2.a_2.a(this);
        }

        @Override
        public final d6.b_2[] d() {
            // One entry per field in index order: result, then message.
            return new d6.b_2[]{u0_2.a, u0_2.a};
        }

        @Override
        public void e(g6.f_2 encoder, Object value) {
            serializeValue(encoder, (DeleteUserQnaResponse) value);
        }

        @Override
        public final DeleteUserQnaResponse c(g6.e_2 decoder) {
            t_2.e(decoder, "decoder");
            f6.f_2 serialDesc = DeleteUserQnaResponseSerializer.descriptor;
            g6.c_2 input = decoder.b(serialDesc);
            String result = null;
            String message = null;
            int seen1 = 0;
            boolean reading;
            // When w() is false, fields are taken by index in any order until -1, and any index
            // other than 0 or 1 throws UnknownFieldException. Otherwise both fields are read in
            // index order and seen is set to 3 directly.
            if (!input.w()) {
                reading = true;

                while(reading) {
                    int index = input.m(serialDesc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            result = input.D(serialDesc, 0);
                            // These bits must match the mask checked in the constructor.
                            seen1 |= 1;
                            break;
                        case 1:
                            message = input.D(serialDesc, 1);
                            seen1 |= 2;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                result = input.D(serialDesc, 0);
                message = input.D(serialDesc, 1);
                seen1 = 3;
            }

            // Called after the last field is read and before the object is built.
            input.c(serialDesc);
            return new DeleteUserQnaResponse(seen1, result, message, (q0_2)null);
        }


        public final void serializeValue(g6.f_2 encoder, DeleteUserQnaResponse value) {
            t_2.e(encoder, "encoder");
            t_2.e(value, "value");
            f6.f_2 serialDesc = DeleteUserQnaResponse.DeleteUserQnaResponseSerializer.descriptor;
            g6.d_2 output = encoder.b(serialDesc);
            DeleteUserQnaResponse.writeSelf(value, output, serialDesc);
            output.c(serialDesc);
        }

        private DeleteUserQnaResponseSerializer() {
        }

        @Override
        public final f6.f_2 a() {
            return descriptor;
        }

        static {
            DeleteUserQnaResponse.DeleteUserQnaResponseSerializer serializer = new DeleteUserQnaResponse.DeleteUserQnaResponseSerializer();
            INSTANCE = serializer;
            // The serializer is created first because the descriptor is built with it; both
            // INSTANCE and descriptor are set here before any use.
            g0_2 serialDescriptor = new g0_2("sjw.core.monkeysphone.data.response.obvavia.qna.ObvaviaDeleteUserQnAResponse", serializer, 2);
            // These names are the keys for indices 0 and 1. Renaming or reordering them breaks
            // decoding of existing data unless writeSelf and the decode switch change with them.
            serialDescriptor.m("result", false);
            serialDescriptor.m("message", false);
            descriptor = serialDescriptor;
        }
    }




    public static final void writeSelf(DeleteUserQnaResponse self, g6.d_2 output, f6.f_2 serialDesc) {
        // Both fields are always written; defaults are not skipped as they are in QnaItemResponse.
        output.e(serialDesc, 0, self.result);
        output.e(serialDesc, 1, self.message);

    }

    public String toString() {
        return "ObvaviaDeleteUserQnAResponse(isSuccess=" + this.result + ", message=" + this.message + ")";
    }

    public int hashCode() {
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
            if (!t_2.a(this.result, that.result)) {
                return false;
            } else {
                return t_2.a(this.message, that.message);
            }
        }
    }

    static {
        Companion = new DeleteUserQnaResponse.Companion(null);
    }
}
