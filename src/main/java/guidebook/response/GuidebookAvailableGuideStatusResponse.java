/*
 * Carries four required string values and converts them to and from a keyed structure with
 * kotlinx.serialization. The descriptor in Serializer fixes indexes 0 to 3 (showTransmission,
 * showService, showEtc, showAppUse), and writeSelf writes the values in that order. deserialize
 * reads them either sequentially or by index, setting one bit per key. The four-bit mask then goes
 * to the constructor, which throws unless every key arrived. Nothing in the class interprets the
 * string contents; callers receive them unchanged through the getters.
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
public final class GuidebookAvailableGuideStatusResponse {

	public static final Companion Companion = new Companion(null);

	private final String showTransmission;

	private final String showService;

	private final String showEtc;

	private final String showAppUse;

	/**
	 * Bits 1, 2, 4 and 8 mark the four keys. Example: if every key except showEtc is present, seen
	 * is 1+2+8 = 11, and 11 & 0xf is not 15. throwMissingFieldException then receives 11 and 15,
	 * with the descriptor to name the missing key.
	 */
	public GuidebookAvailableGuideStatusResponse(int seen, String showTransmission, String showService, String showEtc, String showAppUse, SerializationConstructorMarker serializationConstructorMarker) {
		// every field is required, so all four bits must be set
		if (15 != (seen & 0xf)) {
			PluginExceptionsKt.throwMissingFieldException(seen, 15, Serializer.INSTANCE.getDescriptor());
		}

		this.showTransmission = showTransmission;
		this.showService = showService;
		this.showEtc = showEtc;
		this.showAppUse = showAppUse;
	}

	/**
	 * These indexes must match the addElement order at the bottom of Serializer. Changing only one
	 * side would write values under the wrong keys.
	 */
	public static final void writeSelf(GuidebookAvailableGuideStatusResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
		output.encodeStringElement(serialDesc, 0, self.showTransmission);
		output.encodeStringElement(serialDesc, 1, self.showService);
		output.encodeStringElement(serialDesc, 2, self.showEtc);
		output.encodeStringElement(serialDesc, 3, self.showAppUse);
	}

	public final String getShowAppUse() {
		return this.showAppUse;
	}

	public final String getShowService() {
		return this.showService;
	}

	public final String getShowEtc() {
		return this.showEtc;
	}

	public final String getShowTransmission() {
		return this.showTransmission;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof GuidebookAvailableGuideStatusResponse)) {
			return false;
		}

		GuidebookAvailableGuideStatusResponse o = (GuidebookAvailableGuideStatusResponse) other;
		// Compares each field null-safely in declaration order, returning false at the first
		// difference.
		if (!Intrinsics.areEqual(this.showTransmission, o.showTransmission)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.showService, o.showService)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.showEtc, o.showEtc)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.showAppUse, o.showAppUse)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the four strings with multiplier 31 in the same order equals checks them, so
		// objects that are equal also hash equally.
		int result = this.showTransmission.hashCode();
		result = result * 31 + this.showService.hashCode();
		result = result * 31 + this.showEtc.hashCode();
		result = result * 31 + this.showAppUse.hashCode();

		return result;
	}

	@Override
	public String toString() {
		// The labels for the second and fourth values read showBugaService and showAppUsage rather
		// than the field names, which matters when searching logged output.
		return "GuidebookAvailableGuideStatusResponse(showTransmission=" + this.showTransmission + ", showBugaService=" + this.showService + ", showEtc=" + this.showEtc + ", showAppUsage=" + this.showAppUse + ")";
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
			// Four string serializers, one for each descriptor element in order.
			KSerializer stringSerializer = StringSerializer.INSTANCE;
			return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, stringSerializer };
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			this.serializeValue(encoder, (GuidebookAvailableGuideStatusResponse) value);
		}

		@Override
		public final GuidebookAvailableGuideStatusResponse deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");

			SerialDescriptor serialDesc = descriptor;
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			String showTransmission = null;
			String showService = null;
			String showEtc = null;
			String showAppUse = null;
			int seen = 0;

			// The sequential path reads indexes 0 to 3 in order and sets the mask straight to 15.
			if (input.decodeSequentially()) {
				showTransmission = input.decodeStringElement(serialDesc, 0);
				showService = input.decodeStringElement(serialDesc, 1);
				showEtc = input.decodeStringElement(serialDesc, 2);
				showAppUse = input.decodeStringElement(serialDesc, 3);
				seen = 15;
			} else {
				// The keyed path loops until the decoder signals done with -1. A repeated key
				// replaces the earlier string and leaves the mask unchanged.
				boolean done = true;
				while (done) {
					int index = input.decodeElementIndex(serialDesc);
					if (index == -1) {
						done = false;
						continue;
					}

					switch (index) {
						case 0:
							showTransmission = input.decodeStringElement(serialDesc, 0);
							seen |= 1;
							break;
						case 1:
							showService = input.decodeStringElement(serialDesc, 1);
							seen |= 2;
							break;
						case 2:
							showEtc = input.decodeStringElement(serialDesc, 2);
							seen |= 4;
							break;
						case 3:
							showAppUse = input.decodeStringElement(serialDesc, 3);
							seen |= 8;
							break;
						default:
							// Any index outside 0 to 3 is rejected with UnknownFieldException.
							throw new UnknownFieldException(index);
					}
				}
			}

			input.endStructure(serialDesc);
			return new GuidebookAvailableGuideStatusResponse(seen, showTransmission, showService, showEtc, showAppUse, null);
		}

		public final void serializeValue(Encoder encoder, GuidebookAvailableGuideStatusResponse value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");

			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			GuidebookAvailableGuideStatusResponse.writeSelf(value, output, desc);
			output.endStructure(desc);
		}

		static {
			Serializer serializer = new Serializer();
			INSTANCE = serializer;
			// The element keys here are what the payload must contain. All four are non-optional,
			// which matches mask 15.
			PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookAvailableGuideStatusResponse", serializer, 4);
			serialDescriptor.addElement("PAGS_show_transmission", false);
			serialDescriptor.addElement("PAGS_show_service", false);
			serialDescriptor.addElement("PAGS_show_etcGuide", false);
			serialDescriptor.addElement("PAGS_show_appUse", false);
			descriptor = serialDescriptor;
			tag = 8;
		}
	}

	public static final class Companion {

		private Companion() {}

		/**
		 * The entry point for callers that need the serializer; it returns the shared instance.
		 */
		public final KSerializer serializer() {
			return GuidebookAvailableGuideStatusResponse.Serializer.INSTANCE;
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
