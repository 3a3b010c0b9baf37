/*
 * Provides the descriptor for an open polymorphic hierarchy rooted at the given base class.
 * DescriptorProvider builds it once, on the first request. Its inner builder adds a string "type"
 * element and a contextual "value" element named after the base class, then attaches the class
 * annotations. The result is passed with the base class through DescriptorUtils.contextual and
 * then cached.
 */
package serialization;

import app.samsung.contract.Labeled;
import app.util2.ClassRefs;
import app.util3.ArrayUtils;
import builtins.BuiltinSerializers;
import descriptors.DescriptorUtils;
import descriptors.SerialDescriptorBuilder;
import descriptors.SerialDescriptors;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import serializers.SerializerBase;

import java.util.List;

/**
 * A serializer for polymorphic values represented by a base class.
 *
 * The descriptor has two elements, "type" and "value", and is built lazily.
 */
public final class PolymorphicSerializer extends SerializerBase {

    private final Labeled baseClass;
    /**
     * Starts as an empty list and is read only when the descriptor is first built, so the
     * annotations in place at that moment are the ones attached.
     */
    private List classAnnotations;
    /**
     * Holds the SerialDescriptor once DescriptorProvider has run; getDescriptor triggers the
     * build.
     */
    private final Lazy descriptor;

    public PolymorphicSerializer(Labeled baseClass) {
        super();
        Intrinsics.checkNotNullParameter(baseClass, "baseClass");
        this.baseClass = baseClass;
        this.classAnnotations = ArrayUtils.emptyList();
        // PUBLICATION mode lets concurrent first callers each run the builder, but only one result
        // is stored and every caller then sees that same descriptor.
        descriptor = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DescriptorProvider());
    }

    /** Gives the descriptor builder access to the class annotations. */
    public static final List getClassAnnotations(PolymorphicSerializer serializer) {
        // Returns the field's own list, not a copy.
        return serializer.classAnnotations;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // The cast holds because DescriptorProvider.invoke returns a SerialDescriptor.
        return (SerialDescriptor) descriptor.getValue();
    }

    @Override
    public Labeled getBaseClass() {
        return baseClass;
    }

    @Override
    public String toString() {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + getBaseClass() + ')';
    }

    final class DescriptorProvider extends Lambda implements Function0 {

        DescriptorProvider() {
            super(0);
        }

        @Override
        public final SerialDescriptor invoke() {
            final class PolymorphicDescriptorBuilder extends Lambda implements Function1 {
                final PolymorphicSerializer outer;
                
                PolymorphicDescriptorBuilder(PolymorphicSerializer outerA) {
                    super(1);
                    outer = outerA;
                }

                @Override
                public Object invoke(Object builder) {
                    SerialDescriptorBuilder receiver = (SerialDescriptorBuilder) builder;

                    Intrinsics.checkNotNullParameter(receiver, "$this$buildSerialDescriptor");
                    SerialDescriptorBuilder.element$default(receiver, "type", BuiltinSerializers.serializer(ClassRefs.STRING).getDescriptor(), null, false, 12, null);
                    // The contextual "value" element has no sub-elements; for a base class whose
                    // subtitle is Foo it is named "kotlinx.serialization.Polymorphic<Foo>".
                    SerialDescriptorBuilder.element$default(receiver, "value", SerialDescriptors.buildSimpleDescriptor("kotlinx.serialization.Polymorphic<" + outer.getBaseClass().getSubtitle() + '>', SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], null, 8, null), null, false, 12, null);
                    // Annotations are added after both elements so they apply to the whole
                    // polymorphic descriptor.
                    receiver.addAnnotations(getClassAnnotations(outer));

                    return Unit.INSTANCE;
                }
            }

            // The root descriptor is named "kotlinx.serialization.Polymorphic" with OPEN kind and
            // no type parameters, and the builder lambda fills in its elements before contextual
            // wraps it with the base class.
            return DescriptorUtils.contextual(SerialDescriptors.buildPolymorphic("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN.INSTANCE, new SerialDescriptor[0], new PolymorphicDescriptorBuilder(PolymorphicSerializer.this)), getBaseClass());
        }
    }
}
