/*
 * Describes one section of the app-usage guide: two strings plus a required list of
 * GuidebookAppUsageItemResponse entries, each converted through that type's serializer. The three
 * descriptor elements give indexes 0, 1 and 2. The static serializers array carries a list
 * serializer only at index 2, because the two strings are encoded with the string element calls.
 * Decoding builds a three-bit mask of which keys arrived, and the constructor throws unless the
 * mask is 7. GuidebookAppUsageResponse nests a list of these sections.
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
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookAppUsageSectionResponse {

	public static final Companion Companion = new Companion(null);

	public static final int tag;

	/**
	 * Slots 0 and 1 hold null and are never read. Only slot 2, the list serializer, is used by
	 * writeSelf, childSerializers and deserialize.
	 */
	private static final KSerializer[] serializers;

	private final String telecomName;

	private final String telecomIdx;

	private final List guides;

	public static final KSerializer[] getSerializers() {
		return serializers;
	}

	/**
	 * The mask bits are 1 for telecomName, 2 for telecomIdx and 4 for guides. Example: input with
	 * only the two strings gives seen = 3, and 3 & 7 is not 7. The exception is then raised with
	 * the descriptor, so it can name the missing guides key.
	 */
	public GuidebookAppUsageSectionResponse(int seen, String telecomName, String telecomIdx, List guides, SerializationConstructorMarker serializationConstructorMarker) {
		// every field is required, so all three bits must be set
		if (7 != (seen & 7)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 7, Serializer.INSTANCE.getDescriptor());
		}

		this.telecomName = telecomName;
		this.telecomIdx = telecomIdx;
		this.guides = guides;
	}

	/**
	 * Follows the descriptor order. The list element goes through serializers[2], so each item is
	 * written by the item serializer.
	 */
	public static final void writeSelf(GuidebookAppUsageSectionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
		KSerializer[] serializers = GuidebookAppUsageSectionResponse.serializers;
		output.encodeStringElement(serialDesc, 0, self.telecomName);
		output.encodeStringElement(serialDesc, 1, self.telecomIdx);
		output.encodeSerializableElement(serialDesc, 2, serializers[2], self.guides);
	}

	public final List getGuides() {
		return this.guides;
	}

	public final String getTelecomIdx() {
		return this.telecomIdx;
	}

	public final String getTelecomName() {
		return this.telecomName;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof GuidebookAppUsageSectionResponse)) {
			return false;
		}

		GuidebookAppUsageSectionResponse o = (GuidebookAppUsageSectionResponse) other;
		if (!Intrinsics.areEqual(this.telecomName, o.telecomName)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.telecomIdx, o.telecomIdx)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.guides, o.guides)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// A 31-multiplier fold over the three fields in declaration order, in which the list
		// contributes its element-based hash.
		int result = this.telecomName.hashCode();
		result = result * 31 + this.telecomIdx.hashCode();
		result = result * 31 + this.guides.hashCode();

		return result;
	}

	@Override
	public String toString() {
		return "GuidebookAppUsageSectionResponse(telecomName=" + this.telecomName + ", telecomIdx=" + this.telecomIdx + ", guides=" + this.guides + ")";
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
			// childSerializers must mirror the descriptor order, so the list serializer sits last
			// even though it is fetched first.
			KSerializer otherSerializer = GuidebookAppUsageSectionResponse.getSerializers()[2];
			KSerializer stringSerializer = StringSerializer.INSTANCE;
			return new KSerializer[] { stringSerializer, stringSerializer, otherSerializer };
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			this.serializeValue(encoder, (GuidebookAppUsageSectionResponse) value);
		}

		@Override
		public final GuidebookAppUsageSectionResponse deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");

			SerialDescriptor serialDesc = descriptor;
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			KSerializer[] serializers = GuidebookAppUsageSectionResponse.getSerializers();
			String telecomName = null;
			String telecomIdx = null;
			List guides = null;
			int seen = 0;

			// On the sequential path, all three elements are read in order and the mask is set to
			// 7 without per-field bits.
			if (input.decodeSequentially()) {
				telecomName = input.decodeStringElement(serialDesc, 0);
				telecomIdx = input.decodeStringElement(serialDesc, 1);
				guides = (List) input.decodeSerializableElement(serialDesc, 2, serializers[2], null);
				seen = 7;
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
							telecomName = input.decodeStringElement(serialDesc, 0);
							seen |= 1;
							break;
						case 1:
							telecomIdx = input.decodeStringElement(serialDesc, 1);
							seen |= 2;
							break;
						case 2:
							// Passing the current guides as the previous value means a repeated
							// key hands the earlier list to the list serializer.
							guides = input.decodeSerializableElement(serialDesc, 2, serializers[2], guides);
							seen |= 4;
							break;
						default:
							// Any index the switch does not handle ends decoding with
							// UnknownFieldException.
							throw new UnknownFieldException(index);
					}
				}
			}

			// The structure is closed before construction, so the constructor's mask check runs
			// after the input for this structure is consumed.
			input.endStructure(serialDesc);
			return new GuidebookAppUsageSectionResponse(seen, telecomName, telecomIdx, guides, null);
		}

		public final void serializeValue(Encoder encoder, GuidebookAppUsageSectionResponse value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");

			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			GuidebookAppUsageSectionResponse.writeSelf(value, output, desc);
			output.endStructure(desc);
		}

		static {
			Serializer serializer = new Serializer();
			INSTANCE = serializer;
			// The keys in this order define indexes 0, 1 and 2. All three are non-optional, which
			// matches mask 7.
			PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookAppUsageSectionResponse", serializer, 3);
			serialDescriptor.addElement("tk_etong", false);
			serialDescriptor.addElement("tk_idx", false);
			serialDescriptor.addElement("PAUG_guides", false);
			descriptor = serialDescriptor;
			tag = 8;
		}
	}

	public static final class Companion {

		private Companion() {}

		public final KSerializer serializer() {
			return GuidebookAppUsageSectionResponse.Serializer.INSTANCE;
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}

	static {
		tag = 8;
		// Built once when the class initialises. The item serializer is the shared
		// GuidebookAppUsageItemResponse.Serializer.INSTANCE.
		serializers = new KSerializer[] { null, null, new ArrayListSerializer(GuidebookAppUsageItemResponse.Serializer.INSTANCE) };
	}
}
