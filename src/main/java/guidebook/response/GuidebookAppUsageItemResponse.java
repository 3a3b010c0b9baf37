/*
 * Holds one item of an app-usage guide as five strings and converts it to and from a keyed
 * structure with kotlinx.serialization. Serializer.INSTANCE owns one SerialDescriptor whose
 * element order (0 idx, 1 telecoms, 2 title, 3 imageUrl, 4 order) fixes the index that every
 * encode and decode call uses. Decoding collects the values plus a bitmask of which keys arrived,
 * then passes both to the masked constructor, which throws if any key was absent. Encoding goes
 * serializeValue, then writeSelf, then endStructure. GuidebookAppUsageSectionResponse reaches this
 * type through a list serializer built on Serializer.INSTANCE.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookAppUsageItemResponse {

	/**
	 * Created through the marker constructor because the no-argument constructor of Companion is
	 * private.
	 */
	public static final Companion Companion = new Companion(null);

	private final String idx;

	private final String telecoms;

	private final String title;

	private final String imageUrl;

	private final String order;

	/**
	 * deserialize is the caller shown, and bit n of seen is set when element n was read. Example:
	 * if the telecoms key is absent, seen is 1+4+8+16 = 29, and 29 & 0x1f is not 31. The
	 * descriptor is passed along so the exception can report which keys are missing.
	 */
	public GuidebookAppUsageItemResponse(int seen, String idx, String telecoms, String title, String imageUrl, String order, SerializationConstructorMarker serializationConstructorMarker) {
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
	 * Writes the five values at the descriptor indexes in order. deserialize must read the same
	 * indexes, so reordering fields means changing both methods along with the addElement calls.
	 */
	public static final void writeSelf(GuidebookAppUsageItemResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
		output.encodeStringElement(serialDesc, 0, self.idx);
		output.encodeStringElement(serialDesc, 1, self.telecoms);
		output.encodeStringElement(serialDesc, 2, self.title);
		output.encodeStringElement(serialDesc, 3, self.imageUrl);
		output.encodeStringElement(serialDesc, 4, self.order);
	}

	public final String getIdx() {
		return this.idx;
	}

	public final String getOrder() {
		return this.order;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getTelecoms() {
		return this.telecoms;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof GuidebookAppUsageItemResponse)) {
			return false;
		}

		GuidebookAppUsageItemResponse o = (GuidebookAppUsageItemResponse) other;
		// Intrinsics.areEqual compares null-safely and returns false at the first field that
		// differs.
		if (!Intrinsics.areEqual(this.idx, o.idx)) {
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
		// This is a 31-multiplier fold in field order. With idx "a" (hash 97), the running value
		// after telecoms is 97 * 31 + telecoms.hashCode().
		int result = this.idx.hashCode();
		result = result * 31 + this.telecoms.hashCode();
		result = result * 31 + this.title.hashCode();
		result = result * 31 + this.imageUrl.hashCode();
		result = result * 31 + this.order.hashCode();

		return result;
	}

	@Override
	public String toString() {
		return "GuidebookAppUsageItemResponse(idx=" + this.idx + ", telecoms=" + this.telecoms + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", order=" + this.order + ")";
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

		/**
		 * Holds one serializer per element in descriptor order, all strings, and the same
		 * StringSerializer instance fills every slot.
		 */
		@Override
		public final KSerializer[] childSerializers() {
			KSerializer stringSerializer = StringSerializer.INSTANCE;
			return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer };
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			this.serializeValue(encoder, (GuidebookAppUsageItemResponse) value);
		}

		@Override
		public final GuidebookAppUsageItemResponse deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");

			SerialDescriptor serialDesc = descriptor;
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			String idx = null;
			String telecoms = null;
			String title = null;
			String imageUrl = null;
			String order = null;
			int seen = 0;
			// This is the fast path for formats that promise elements in declared order. Each
			// index is read once, and the mask is set to 31 outright instead of bit by bit.
			if (input.decodeSequentially()) {
				idx = input.decodeStringElement(serialDesc, 0);
				telecoms = input.decodeStringElement(serialDesc, 1);
				title = input.decodeStringElement(serialDesc, 2);
				imageUrl = input.decodeStringElement(serialDesc, 3);
				order = input.decodeStringElement(serialDesc, 4);
				seen = 31;
			} else {
				// Otherwise keys arrive in any order, and the loop ends when decodeElementIndex
				// returns -1. A repeated key overwrites the earlier value, and its bit stays set.
				boolean done = true;
				while (done) {
					int index = input.decodeElementIndex(serialDesc);
					if (index == -1) {
						done = false;
						continue;
					}

					switch (index) {
						case 0:
							idx = input.decodeStringElement(serialDesc, 0);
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
							// Any index the switch does not handle stops decoding with
							// UnknownFieldException.
							throw new UnknownFieldException(index);
					}
				}
			}

			// The structure is closed first, and the missing-key check happens afterwards in the
			// constructor.
			input.endStructure(serialDesc);
			return new GuidebookAppUsageItemResponse(seen, idx, telecoms, title, imageUrl, order, null);
		}

		public final void serializeValue(Encoder encoder, GuidebookAppUsageItemResponse value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");

			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			GuidebookAppUsageItemResponse.writeSelf(value, output, desc);
			output.endStructure(desc);
		}

		static {
			Serializer serializer = new Serializer();
			INSTANCE = serializer;
			// The element names added here are the wire keys, and their order defines indexes 0 to
			// 4. All five are marked non-optional (false), which matches the 31 mask.
			PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookAppUsageItemResponse", serializer, 5);
			serialDescriptor.addElement("PAUG_idx", false);
			serialDescriptor.addElement("PAUG_tk_etong", false);
			serialDescriptor.addElement("PAUG_item", false);
			serialDescriptor.addElement("PAUG_guide_img_path", false);
			serialDescriptor.addElement("PAUG_item_order", false);
			descriptor = serialDescriptor;
			tag = 8;
		}
	}

	public static final class Companion {

		private Companion() {}

		/**
		 * Returns the shared singleton, so no new serializer is created per call.
		 */
		public final KSerializer serializer() {
			return GuidebookAppUsageItemResponse.Serializer.INSTANCE;
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
