/*
 * Holds one join-guide item whose first value is an int and whose other four values are strings,
 * and converts it with kotlinx.serialization. It mirrors GuidebookAppUsageItemResponse in shape
 * and flow, except that element 0 goes through the int encode and decode calls and IntSerializer.
 * Serializer's descriptor fixes indexes 0 to 4. deserialize gathers the values and a five-bit
 * mask, and the constructor rejects input unless the mask is 31. equals and hashCode compare idx
 * numerically and the strings by value.
 */
package guidebook.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookBugaServiceJoinItemResponse {

	public static final Companion Companion = new Companion(null);

	/**
	 * A primitive int, so it has no null state. equals compares it with != and hashCode starts
	 * from its raw value.
	 */
	private final int idx;

	private final String telecoms;

	private final String title;

	private final String imageUrl;

	private final String order;

	/**
	 * Bits 1, 2, 4, 8 and 16 stand for idx, telecoms, title, imageUrl and order. Example: a
	 * payload without order yields seen = 15, and 15 & 0x1f is not 31, so the constructor throws
	 * before any field is assigned.
	 */
	public GuidebookBugaServiceJoinItemResponse(int seen, int idx, String telecoms, String title, String imageUrl, String order, SerializationConstructorMarker serializationConstructorMarker) {
		// every field is required, so all five bits must be set
		if (31 != (seen & 0x1f)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 31, Serializer.INSTANCE.getDescriptor());
		}

		this.idx = idx;
		this.telecoms = telecoms;
		this.title = title;
		this.imageUrl = imageUrl;
		this.order = order;
	}

	/**
	 * Element 0 uses encodeIntElement to match the IntSerializer in childSerializers, and the
	 * strings follow at indexes 1 to 4.
	 */
	public static final void writeSelf(GuidebookBugaServiceJoinItemResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
		output.encodeIntElement(serialDesc, 0, self.idx);
		output.encodeStringElement(serialDesc, 1, self.telecoms);
		output.encodeStringElement(serialDesc, 2, self.title);
		output.encodeStringElement(serialDesc, 3, self.imageUrl);
		output.encodeStringElement(serialDesc, 4, self.order);
	}

	public final int getIdx() {
		return this.idx;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final String getOrder() {
		return this.order;
	}

	public final String getTelecoms() {
		return this.telecoms;
	}

	public final String getTitle() {
		return this.title;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof GuidebookBugaServiceJoinItemResponse)) {
			return false;
		}

		GuidebookBugaServiceJoinItemResponse o = (GuidebookBugaServiceJoinItemResponse) other;
		// idx is compared as a primitive, while the strings go through the null-safe
		// Intrinsics.areEqual.
		if (this.idx != o.idx) {
			return false;
		}

		if (!Intrinsics.areEqual(this.telecoms, o.telecoms)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.title, o.title)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.imageUrl, o.imageUrl)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.order, o.order)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// The fold begins from idx itself. Example: idx 3 and telecoms "a" (hash 97) give 3 * 31 +
		// 97 = 190 before title is added.
		int result = this.idx;
		result = result * 31 + this.telecoms.hashCode();
		result = result * 31 + this.title.hashCode();
		result = result * 31 + this.imageUrl.hashCode();
		result = result * 31 + this.order.hashCode();

		return result;
	}

	@Override
	public String toString() {
		return "GuidebookBugaServiceJoinItemResponse(idx=" + this.idx + ", telecoms=" + this.telecoms + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", order=" + this.order + ")";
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
			// The order must match the descriptor: the int first, then four strings.
			KSerializer intSerializer = IntSerializer.INSTANCE;
			KSerializer stringSerializer = StringSerializer.INSTANCE;
			return new KSerializer[] { intSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer };
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			this.serializeValue(encoder, (GuidebookBugaServiceJoinItemResponse) value);
		}

		@Override
		public final GuidebookBugaServiceJoinItemResponse deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");

			SerialDescriptor serialDesc = descriptor;
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			// idx starts at 0 rather than null. If the key never arrives, the constructor's mask
			// check throws, so this 0 never reaches a built object.
			int idx = 0;
			String telecoms = null;
			String title = null;
			String imageUrl = null;
			String order = null;
			int seen = 0;

			// On the sequential path, all five elements are read in declared order and the mask is
			// set to 31.
			if (input.decodeSequentially()) {
				idx = input.decodeIntElement(serialDesc, 0);
				telecoms = input.decodeStringElement(serialDesc, 1);
				title = input.decodeStringElement(serialDesc, 2);
				imageUrl = input.decodeStringElement(serialDesc, 3);
				order = input.decodeStringElement(serialDesc, 4);
				seen = 31;
			} else {
				boolean done = true;
				while (done) {
					// The keyed path ends when decodeElementIndex returns -1. A repeated key
					// overwrites the earlier value and leaves its bit set.
					int index = input.decodeElementIndex(serialDesc);
					if (index == -1) {
						done = false;
						continue;
					}

					switch (index) {
						case 0:
							idx = input.decodeIntElement(serialDesc, 0);
							seen |= 1;
							break;
						case 1:
							telecoms = input.decodeStringElement(serialDesc, 1);
							seen |= 2;
							break;
						case 2:
							title = input.decodeStringElement(serialDesc, 2);
							seen |= 4;
							break;
						case 3:
							imageUrl = input.decodeStringElement(serialDesc, 3);
							seen |= 8;
							break;
						case 4:
							order = input.decodeStringElement(serialDesc, 4);
							seen |= 16;
							break;
						default:
							// An index with no case stops decoding with UnknownFieldException.
							throw new UnknownFieldException(index);
					}
				}
			}

			// The structure is closed first, and the missing-key check happens afterwards in the
			// constructor.
			input.endStructure(serialDesc);
			return new GuidebookBugaServiceJoinItemResponse(seen, idx, telecoms, title, imageUrl, order, null);
		}

		public final void serializeValue(Encoder encoder, GuidebookBugaServiceJoinItemResponse value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");

			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			GuidebookBugaServiceJoinItemResponse.writeSelf(value, output, desc);
			output.endStructure(desc);
		}

		static {
			Serializer serializer = new Serializer();
			INSTANCE = serializer;
			// The keys in this order define indexes 0 to 4. None is optional, which is why the
			// constructor demands mask 31.
			PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookBugaServiceJoinItemResponse", serializer, 5);
			serialDescriptor.addElement("PSJG_idx", false);
			serialDescriptor.addElement("PSJG_tk_etong", false);
			serialDescriptor.addElement("PSJG_item", false);
			serialDescriptor.addElement("PSJG_guide_img_path", false);
			serialDescriptor.addElement("PSJG_item_order", false);
			descriptor = serialDescriptor;
			tag = 8;
		}
	}

	public static final class Companion {

		private Companion() {}

		/**
		 * Returns the shared Serializer.INSTANCE rather than creating a serializer per call.
		 */
		public final KSerializer serializer() {
			return GuidebookBugaServiceJoinItemResponse.Serializer.INSTANCE;
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
