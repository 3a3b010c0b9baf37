/*
 * Wraps the top-level app-usage payload, which is a single required list of
 * GuidebookAppUsageSectionResponse values read from and written to the key LIST. The static
 * serializers array holds an ArrayListSerializer over the section serializer. Both writeSelf and
 * the nested Serializer take slot 0 from that array, so each list element is handled by the
 * section type, which in turn uses the item type. Decoding records the list in a one-bit mask, and
 * the constructor rejects input in which the list never appeared.
 */
package guidebook.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookAppUsageResponse {

	public static final Companion Companion = new Companion(null);

	public static final int tag;

	/**
	 * Indexed like the descriptor, with slot 0 serializing the list. It is assigned in the static
	 * block at the end of the class.
	 */
	private static final KSerializer[] serializers;

	private final List list;

	public static final KSerializer[] getSerializers() {
		return serializers;
	}

	/**
	 * seen is 1 only when the LIST element was decoded. A value of 0 throws through
	 * throwMissingFieldException with required mask 1.
	 */
	public GuidebookAppUsageResponse(int seen, List list, SerializationConstructorMarker serializationConstructorMarker) {
		// the single field is required
		if (1 != (seen & 1)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.INSTANCE.getDescriptor());
		}

		this.list = list;
	}

	public static final void writeSelf(GuidebookAppUsageResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
		// Hands element encoding to serializers[0], so each section is written by its own
		// serializer.
		output.encodeSerializableElement(serialDesc, 0, serializers[0], self.list);
	}

	public final List getList() {
		return this.list;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof GuidebookAppUsageResponse)) {
			return false;
		}

		GuidebookAppUsageResponse o = (GuidebookAppUsageResponse) other;
		if (!Intrinsics.areEqual(this.list, o.list)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// The hash is the list's own hash, which under the List contract combines its elements'
		// hashes in order.
		int result = this.list.hashCode();

		return result;
	}

	@Override
	public String toString() {
		return "GuidebookAppUsageResponse(list=" + this.list + ")";
	}

	public final static class Serializer implements GeneratedSerializer {

		public static final Serializer INSTANCE;

		private static final SerialDescriptor descriptor;

		public static final int tag;

		private Serializer() {}

		@Override
		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public KSerializer[] typeParametersSerializers() {
			return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		}

		@Override
		public final KSerializer[] childSerializers() {
			// Reuses the outer class's array instead of building a second list serializer.
			return new KSerializer[] { GuidebookAppUsageResponse.getSerializers()[0] };
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			this.serializeValue(encoder, (GuidebookAppUsageResponse) value);
		}

		@Override
		public final GuidebookAppUsageResponse deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");

			SerialDescriptor serialDesc = descriptor;
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			KSerializer[] serializers = GuidebookAppUsageResponse.getSerializers();
			List list = null;
			int seen = 0;

			// Sequential formats yield the list directly, and null is passed because there is no
			// earlier value.
			if (input.decodeSequentially()) {
				seen = 1;
				list = (List) input.decodeSerializableElement(serialDesc, 0, serializers[0], null);
			} else {
				boolean done = true;
				while (done) {
					int index = input.decodeElementIndex(serialDesc);
					if (index == -1) {
						done = false;
						continue;
					}

					switch (index) {
						case 0:
							// If the key repeats, the list read so far is passed back as the
							// previous value, and seen stays 1.
							list = input.decodeSerializableElement(serialDesc, 0, serializers[0], list);
							seen = 1;
							break;
						default:
							// Any index other than 0 ends decoding with UnknownFieldException.
							throw new UnknownFieldException(index);
					}
				}
			}

			input.endStructure(serialDesc);
			return new GuidebookAppUsageResponse(seen, list, null);
		}

		public final void serializeValue(Encoder encoder, GuidebookAppUsageResponse value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");

			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			GuidebookAppUsageResponse.writeSelf(value, output, desc);
			output.endStructure(desc);
		}

		static {
			Serializer serializer = new Serializer();
			INSTANCE = serializer;
			// Declares one non-optional element under the key LIST, giving it index 0.
			PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookAppUsageResponse", serializer, 1);
			serialDescriptor.addElement("LIST", false);
			descriptor = serialDescriptor;
			tag = 8;
		}
	}

	public static final class Companion {

		private Companion() {}

		public final KSerializer serializer() {
			return GuidebookAppUsageResponse.Serializer.INSTANCE;
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}

	static {
		tag = 8;
		// Runs after Companion is assigned. The section serializer it references is initialised by
		// that class's own static block on first use.
		serializers = new KSerializer[] { new ArrayListSerializer(GuidebookAppUsageSectionResponse.Serializer.INSTANCE) };
	}
}
