package app.qna;

import I5.k_2;
import I5.t_2;

import serialization.g_2;

import h6.C_2;
import h6.H_2;
import h6.g0_2;
import h6.q0_2;
import h6.u0_2;

import kotlinx.serialization.UnknownFieldException;

/**
 * A Q&A list entry of five fields, each optional on input; absent fields default to 0 or "".
 */
@g_2
public final class QnaItemResponse {
    public static final QnaItemResponse.Companion Companion;
    private final int idx;
    private final String writer;
    private final String title;
    private final String answerState;
    private final String createdAt;

    public final int getIdx() {
        return this.idx;
    }

    public final String getWriter() {
        return this.writer;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getAnswerState() {
        return this.answerState;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Bits: 1 idx, 2 writer, 4 title, 8 answerState, 0x10 createdAt. For example, seen 5 keeps idx
     * and title and sets the rest to "", so no getter returns null for an absent key.
     */
    public QnaItemResponse(int seen, int idx, String writer, String title, String answerState, String createdAt, q0_2 marker) {
        // fields missing from the input fall back to 0 or ""
        this.idx = (seen & 1) == 0 ? 0 : idx;
        if ((seen & 2) == 0) {
            this.writer = "";
        } else {
            this.writer = writer;
        }
        if ((seen & 4) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 8) == 0) {
            this.answerState = "";
        } else {
            this.answerState = answerState;
        }
        if ((seen & 0x10) == 0) {
            this.createdAt = "";
        } else {
            this.createdAt = createdAt;
        }
    }

    public static final class Companion {
        public final d6.b_2 serializer() {
            return QnaItemResponse.QnaItemResponseSerializer.INSTANCE;
        }

        private Companion() {
        }

        public Companion(k_2 marker) {
            this();
        }
    }

    public static final class QnaItemResponseSerializer implements C_2 {
        public static final QnaItemResponse.QnaItemResponseSerializer INSTANCE;
        private static final f6.f_2 descriptor;

        @Override
        public final f6.f_2 a() {
            return descriptor;
        }

        @Override
        public d6.b_2[] b() {
            return C_2.a_2.a(this);
        }

        @Override
        public final d6.b_2[] d() {

            // Index order matters: H_2.a for the int idx, then u0_2.a for the four strings,
            // matching the descriptor.
            return new d6.b_2[] { H_2.a, u0_2.a, u0_2.a, u0_2.a, u0_2.a };
        }

        public final void serializeValue(g6.f_2 encoder, QnaItemResponse value) {
            t_2.e(encoder, "encoder");
            t_2.e(value, "value");
            f6.f_2 serialDesc = descriptor;
            g6.d_2 output = encoder.b(serialDesc);
            QnaItemResponse.writeSelf(value, output, serialDesc);
            output.c(serialDesc);
        }

        @Override
        public void e(g6.f_2 encoder, Object value) {
            this.serializeValue(encoder, (QnaItemResponse)value);
        }


        @Override
        public final QnaItemResponse c(g6.e_2 decoder) {
            t_2.e(decoder, "decoder");
            f6.f_2 serialDesc = descriptor;
            g6.c_2 input = decoder.b(serialDesc);
            int seen = 0;
            int idx = 0;
            String writer = null;
            String title = null;
            String answerState = null;
            String createdAt = null;
            // When w() is true, all five fields are read in index order and every bit is set (31 =
            // 0x1F).
            if (input.w()) {
                idx = input.z(serialDesc, 0);
                writer = input.D(serialDesc, 1);
                title = input.D(serialDesc, 2);
                answerState = input.D(serialDesc, 3);
                createdAt = input.D(serialDesc, 4);
                seen = 31;
            } else {
                boolean reading = true;

                // Otherwise fields arrive by index in any order until -1, and an unknown index
                // throws UnknownFieldException.
                while(reading) {
                    int index = input.m(serialDesc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            idx = input.z(serialDesc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            writer = input.D(serialDesc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            title = input.D(serialDesc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            answerState = input.D(serialDesc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            createdAt = input.D(serialDesc, 4);
                            // 16 is 0x10, the bit the constructor checks for createdAt.
                            seen |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.c(serialDesc);
            return new QnaItemResponse(seen, idx, writer, title, answerState, createdAt, (q0_2)null);
        }

        private QnaItemResponseSerializer() {
        }

        static {
            QnaItemResponse.QnaItemResponseSerializer serializer = new QnaItemResponse.QnaItemResponseSerializer();
            INSTANCE = serializer;
            g0_2 serialDescriptor = new g0_2("sjw.core.monkeysphone.data.response.obvavia.qna.ObvaviaQnAItemResponse", serializer, 5);
            // Wire keys carry the EQ_ prefix and differ from the property names: EQ_state feeds
            // answerState and EQ_regdate feeds createdAt. All five are passed true, unlike the
            // false passed for the required fields of DeleteUserQnaResponse.
            serialDescriptor.m("EQ_idx", true);
            serialDescriptor.m("EQ_writer", true);
            serialDescriptor.m("EQ_title", true);
            serialDescriptor.m("EQ_state", true);
            serialDescriptor.m("EQ_regdate", true);
            descriptor = serialDescriptor;
        }
    }

    /**
     * A field is written when output.o returns true for its index or when its value differs from
     * the default. Default values may therefore be left out, and decoding restores the same 0 or
     * "" through the seen mask, so a round trip stays equal.
     */
    public static final void writeSelf(QnaItemResponse self, g6.d_2 output, f6.f_2 serialDesc) {
        boolean encode;
        encode = (output.o(serialDesc, 0)) || self.idx != 0;

        if (encode) {
            output.t(serialDesc, 0, self.idx);
        }

        encode = (output.o(serialDesc, 1)) || !t_2.a(self.writer, "");

        if (encode) {
            output.e(serialDesc, 1, self.writer);
        }

        encode = (output.o(serialDesc, 2) ) || !t_2.a(self.title, "");

        if (encode) {
            output.e(serialDesc, 2, self.title);
        }

        encode = (output.o(serialDesc, 3) ) || !t_2.a(self.answerState, "");

        if (encode) {
            output.e(serialDesc, 3, self.answerState);
        }

        encode = (output.o(serialDesc, 4) ) || !t_2.a(self.createdAt, "");
        if (encode) {
            output.e(serialDesc, 4, self.createdAt);
        }

    }


    public String toString() {
        return "ObvaviaQnAItemResponse(idx=" + this.idx + ", writer=" + this.writer + ", title=" + this.title + ", answerState=" + this.answerState + ", createdAt=" + this.createdAt + ")";
    }

    public int hashCode() {
        // Seeded with idx itself, then each string is folded in with the factor 31 in field order.
        int result = this.idx;
        result = result * 31 + this.writer.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.answerState.hashCode();
        result = result * 31 + this.createdAt.hashCode();
        return result;
    }

    /**
     * Equal only when all five fields match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QnaItemResponse)) {
            return false;
        } else {
            QnaItemResponse that = (QnaItemResponse)other;
            if (this.idx != that.idx) {
                return false;
            } else if (!t_2.a(this.writer, that.writer)) {
                return false;
            } else if (!t_2.a(this.title, that.title)) {
                return false;
            } else if (!t_2.a(this.answerState, that.answerState)) {
                return false;
            } else {
                return t_2.a(this.createdAt, that.createdAt);
            }
        }
    }

    static {
        Companion = new QnaItemResponse.Companion(null);
    }
}
