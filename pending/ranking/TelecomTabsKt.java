/*
 * Draws a horizontal row of selectable tabs, a text "all" tab followed by one icon tab per main
 * carrier, by calling the Compose runtime API directly. TelecomTabs remembers the carrier array
 * and an int state holding the selected tab position, and emits a row node. It then calls
 * TelecomTap once per tab, each with a click callback that updates that state and the
 * CardOptionGroup. TelecomTap draws one rounded, bordered box whose background flips while the tab
 * is selected or pressed, and passes that highlighted flag into the tab's content lambda so text
 * and icon colors flip with it. Both functions register a restart lambda at the end so the runtime
 * can rerun them with the same arguments.
 */
package ranking;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import interaction.InteractionSourceKt;
import interaction.MutableInteractionSource;
import interaction.PressInteractionKt;

import layout.Arrangement;
import layout.RowKt;
import layout.RowScope;
import layout.RowScopeInstance;

import measure.MeasurePolicy;

import node.ComposeUiNode;

import app.functions.Function0;
import app.functions.Function2;
import app.functions.Function3;

import app.util2.Intrinsics;

import app.viewmodel.CardOptionGroup;

import app.ext.DimenUtils;
import app.theme.AppTheme;

import material.TextKt;

import font.FontWeight;

import runtime.Applier;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.CompositionLocalMap;
import runtime.MutableIntState;
import runtime.RecomposeScopeImplKt;
import runtime.ScopeUpdateScope;
import runtime.SnapshotIntStateKt;
import runtime.State;
import runtime.Updater;

import composable.ComposableLambda;
import composable.ComposableLambdaKt;

import resources.PainterResources_androidKt;
import resources.PrimitiveResources_androidKt;

import shape.RoundedCornerShape;
import shape.RoundedCornerShapeKt;

import draw.ClipKt;

import foundation.BorderKt;
import foundation.BorderStrokeKt;
import foundation.ImageKt;

import painter.Painter;

import ui.Alignment;
import ui.ComposedModifierKt;
import ui.Modifier;

import graphics.ColorFilter;

import app.lang.Unit;

import app.carrier.Carrier;

/**
 * Holder for static composable functions and their helpers; it is never instantiated.
 */
public abstract class TelecomTabsKt {
    /**
     * Public entry used by TelecomTap's restart lambda; it forwards unchanged to
     * recomposeTelecomTap.
     */
    public static Unit onTelecomTapRecompose(boolean selected, Function0 onSelect, Function3 content, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return recomposeTelecomTap(selected, onSelect, content, modifier, changed, defaults, composer, force);
    }

    /**
     * Public entry used by TelecomTabs' restart lambda; it forwards to recomposeTelecomTabs.
     */
    public static Unit onTelecomTabsRecompose(CardOptionGroup viewModel, int changed, Composer composer, int force) {
        return recomposeTelecomTabs(viewModel, changed, composer, force);
    }

    // Row of an "all" tab followed by one tab per carrier
    public static final void TelecomTabs(CardOptionGroup viewModel, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Composer restarted = composer.startRestartGroup(2104790027);
        // When the caller has not already classified viewModel (bits 1–2 clear), it is compared
        // here: bit 8 marks an unstable argument, so identity (changedInstance) is used instead of
        // changed(). The result sets 4 for different or 2 for same.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? restarted.changed(viewModel) : restarted.changedInstance(viewModel)) ? 4 : 2) | changed;
        }
        // Skips the whole body only when the force bit (1) is clear, viewModel reports unchanged
        // (2) and the composer allows skipping.
        if ((dirty & 3) == 2 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2104790027, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.ranking.components.TelecomTabs (TelecomTabs.kt:45)");
            }
            // The carrier array is remembered so getMainCarriers runs only on first composition
            // and the same array instance is reused afterwards; the remembered instance also feeds
            // the changed(carrier) checks below.
            restarted.startReplaceGroup(454728168);
            Object carriersValue = restarted.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (carriersValue == companion.getEmpty()) {
                carriersValue = Carrier.getMainCarriers();
                restarted.updateRememberedValue(carriersValue);
            }
            Carrier[] mainCarriers = (Carrier[]) carriersValue;
            restarted.endReplaceGroup();
            float rowHeight = PrimitiveResources_androidKt.dimensionResource(2131165286, restarted, 6);
            float verticalPadding = PrimitiveResources_androidKt.dimensionResource(2131165371, restarted, 6);
            float tabSpacing = PrimitiveResources_androidKt.dimensionResource(2131165373, restarted, 6);
            float horizontalPadding = PrimitiveResources_androidKt.dimensionResource(2131165374, restarted, 6);
            float textSize = PrimitiveResources_androidKt.dimensionResource(2131166237, restarted, 6);
            // The highlighted tab is kept in composition state, not read from viewModel, and
            // starts at 0, so the "all" tab is highlighted on first display.
            restarted.startReplaceGroup(454740605);
            Object selectedValue = restarted.rememberedValue();
            if (selectedValue == companion.getEmpty()) {
                selectedValue = SnapshotIntStateKt.mutableIntStateOf(0);
                restarted.updateRememberedValue(selectedValue);
            }
            // 0 is the "all" tab, carrier tabs start at 1
            MutableIntState selectedIndex = (MutableIntState) selectedValue;
            restarted.endReplaceGroup();
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.c();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = SizeKt.h(SizeKt.g(modifierCompanion, 0.0f, 1, null), rowHeight);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.l(), restarted, 6);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.e(restarted, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // Node emission: the applier type is checked first, then a new row node is created
            // while inserting or the existing one reused on recomposition.
            if (!(restarted.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.a(restarted);
            Updater.c(updater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater, localMap, nodeCompanion.e());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is pushed to the node only when the node is new or the
            // remembered hash differs, avoiding a redundant set on every recomposition.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.c(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Reading the int state here subscribes this scope, so a tap that changes the index
            // recomposes the row and re-evaluates every selected flag.
            boolean allSelected = getSelectedIndex(selectedIndex) == 0;
            Modifier allTabModifier = PaddingKt.l(RowScope.weight$default(rowScope, modifierCompanion, 1.0f, false, 2, null), tabSpacing, 0.0f, 0.0f, 0.0f, 14, null);
            restarted.startReplaceGroup(-661236131);
            int viewModelChanged = dirty & 14;
            // The "all" callback is rebuilt when viewModel changed (slot value 4) or, for an
            // unstable viewModel (bit 8), when its identity changed; otherwise the remembered
            // callback is reused.
            int invalid = viewModelChanged != 4 && ((dirty & 8) == 0 || !restarted.changedInstance(viewModel)) ? 0 : 1;
            Object onSelectAllValue = restarted.rememberedValue();
            if (invalid != 0 || onSelectAllValue == companion.getEmpty()) {
                onSelectAllValue = (Function0) () -> onAllSelected(viewModel, selectedIndex);
                restarted.updateRememberedValue(onSelectAllValue);
            }
            Function0 onSelectAll = (Function0) onSelectAllValue;
            restarted.endReplaceGroup();
            // Content for the "all" tab: it receives TelecomTap's highlighted flag and draws the
            // label in onPrimary when highlighted and primary otherwise, the reverse of
            // TelecomTap's background colors.
            ComposableLambda allTabContent = ComposableLambdaKt.rememberComposableLambda(725849246, true, new Function3() {
                public final void content(boolean isSelected, Composer tabComposer, int tabChanged) {
                    if ((tabChanged & 6) == 0) {
                        tabChanged |= tabComposer.changed(isSelected) ? 4 : 2;
                    }
                    // Skips when the force bit is clear and both the isSelected slot (bit 1) and
                    // the slot forwarded from TelecomTap (bit 4) report no change.
                    if ((tabChanged & 0x13) == 18 && tabComposer.getSkipping()) {
                        tabComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(725849246, tabChanged, -1,
                                    "sjw.core.monkeysphone.ui.screen.ranking.components.TelecomTabs.<anonymous>.<anonymous> (TelecomTabs.kt:71)");
                        }
                        FontWeight fontWeight = FontWeight.Companion.a();
                        long fontSize = DimenUtils.toSp(textSize, tabComposer, 0);
                        long textColor;
                        if (isSelected) {
                            tabComposer.startReplaceGroup(-2118979457);
                            textColor = AppTheme.INSTANCE.getColors(tabComposer, 6).getOnPrimary();
                        } else {
                            tabComposer.startReplaceGroup(-2118978497);
                            textColor = AppTheme.INSTANCE.getColors(tabComposer, 6).getPrimary();
                        }
                        tabComposer.endReplaceGroup();
                        TextKt.a("전체", null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, tabComposer, 196614, 0, 131026);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object isSelected, Object tabComposer, Object tabChanged) {
                    content((Boolean) isSelected, (Composer) tabComposer, ((Number) tabChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, restarted, 54);
            // Passing 384 sets both bits of the content slot (0x180), so TelecomTap takes the
            // content argument as already classified and never compares it.
            TelecomTap(allSelected, onSelectAll, allTabContent, allTabModifier, restarted, 384, 0);
            restarted.startReplaceGroup(-661217602);
            Intrinsics.checkNotNull(mainCarriers);
            int index = 0;
            for (Carrier carrier : mainCarriers) {
                // Tab positions are offset by one because 0 belongs to the "all" tab; for example
                // the first carrier (index 0) is position 1.
                int position = index + 1;
                boolean carrierSelected = getSelectedIndex(selectedIndex) == position;
                restarted.startReplaceGroup(-2118971544);
                // Bitwise | rather than || makes every changed() call run on each pass, so the
                // remembered slots are read in the same order every time; the callback is rebuilt
                // if index, viewModel or carrier changed.
                boolean invalidCarrier = restarted.changed(index) | (viewModelChanged == 4 || (dirty & 8) != 0 && restarted.changedInstance(viewModel)) | restarted.changed(carrier);
                Object onSelectValue = restarted.rememberedValue();
                if (invalidCarrier || onSelectValue == Composer.Companion.getEmpty()) {
                    // Copies the loop index into a variable the lambda can capture, since index is
                    // reassigned at the end of each iteration.
                    int carrierIndex = index;
                    onSelectValue = (Function0) () -> onCarrierSelected(carrierIndex, viewModel, carrier, selectedIndex);
                    restarted.updateRememberedValue(onSelectValue);
                }
                Function0 onSelectCarrier = (Function0) onSelectValue;
                restarted.endReplaceGroup();
                // Each carrier tab gets its own remembered content lambda, which captures carrier
                // and the padding values from the enclosing scope.
                TelecomTap(carrierSelected, onSelectCarrier, ComposableLambdaKt.rememberComposableLambda(-1047042880, true, new Function3() {
                    public final void content(boolean isSelected, Composer tabComposer, int tabChanged) {
                        if ((tabChanged & 6) == 0) {
                            tabChanged |= tabComposer.changed(isSelected) ? 4 : 2;
                        }
                        if ((tabChanged & 0x13) == 18 && tabComposer.getSkipping()) {
                            tabComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1047042880, tabChanged, -1,
                                        "sjw.core.monkeysphone.ui.screen.ranking.components.TelecomTabs.<anonymous>.<anonymous>.<anonymous> (TelecomTabs.kt:89)");
                            }
                            // The carrier's icon resource and its enum name become the image and
                            // its content description.
                            Painter painter = PainterResources_androidKt.painterResource(carrier.getIconResId(), tabComposer, 0);
                            String carrierName = carrier.name();
                            tabComposer.startReplaceGroup(1497783931);
                            // Tint the logo only while the tab is highlighted
                            ColorFilter tint = isSelected ? ColorFilter.Companion.b(ColorFilter.Companion, AppTheme.INSTANCE.getColors(tabComposer, 6).getOnPrimary(), 0, 2, null) : null;
                            tabComposer.endReplaceGroup();
                            ImageKt.Image(painter, carrierName, PaddingKt.i(Modifier.Companion, horizontalPadding, verticalPadding), null, null, 0.0f, tint, tabComposer, 0, 56);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object isSelected, Object tabComposer, Object tabChanged) {
                        content((Boolean) isSelected, (Composer) tabComposer, ((Number) tabChanged).intValue());
                        return Unit.INSTANCE;
                    }
                }, restarted, 54), RowScope.weight$default(rowScope, Modifier.Companion, 1.0f, false, 2, null), restarted, 384, 0);
                // Advances index to the position just used, so the next iteration's position is
                // one higher.
                index = position;
            }
            restarted.endReplaceGroup();
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this composition read state; the lambda reruns
        // TelecomTabs with the same viewModel and the original changed flags.
        ScopeUpdateScope scopeUpdateScope = restarted.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((given0, given1) -> onTelecomTabsRecompose(viewModel, changed, (Composer) given0, (Integer) given1));
        }
    }

    private static final Unit recomposeTelecomTabs(CardOptionGroup viewModel, int changed, Composer composer, int force) {
        // OR-ing 1 sets the force bit, so the rerun does not take the skip path at the top even if
        // viewModel is unchanged.
        TelecomTabs(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final int getSelectedIndex(MutableIntState selectedIndex) {
        return selectedIndex.getIntValue();
    }

    private static final void setSelectedIndex(MutableIntState selectedIndex, int index) {
        selectedIndex.setIntValue(index);
    }

    /**
     * Moves the highlight to position 0 and tells viewModel that all carriers are selected.
     */
    private static final Unit onAllSelected(CardOptionGroup viewModel, MutableIntState selectedIndex) {
        setSelectedIndex(selectedIndex, 0);
        viewModel.setAllSelected(true);
        return Unit.INSTANCE;
    }

    /**
     * Converts the carrier's zero-based index to its tab position, hands the carrier to viewModel,
     * then clears the all-selected flag.
     */
    private static final Unit onCarrierSelected(int index, CardOptionGroup viewModel, Carrier carrier, MutableIntState selectedIndex) {
        setSelectedIndex(selectedIndex, index + 1);
        Intrinsics.checkNotNull(carrier);
        viewModel.selectCarrier(carrier);
        viewModel.setAllSelected(false);
        return Unit.INSTANCE;
    }

    // A single rounded tab, highlighted while pressed or selected
    public static final void TelecomTap(boolean selected, Function0 onSelect, Function3 content, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restarted = composer.startRestartGroup(-1994981767);
        // Each defaults bit marks an omitted argument; for those, both flag bits of the slot are
        // set so the argument is not compared.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restarted.changed(selected) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(onSelect) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restarted.changedInstance(content) ? 256 : 128;
        }
        // Only modifier receives a real default value, and that happens inside the non-skip
        // branch, where Modifier.Companion is used.
        int modifierDefault = defaults & 8;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= restarted.changed(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        // 0x493 selects the force bit and the lower flag bit of each of the four slots; 1170 means
        // all four report unchanged with force clear, so the tab is skipped.
        if ((dirty & 0x493) == 1170 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1994981767, dirty, -1,
                        "sjw.core.monkeysphone.ui.screen.ranking.components.TelecomTap (TelecomTabs.kt:109)");
            }
            // endPadding uses the same dimension resource as tabSpacing in TelecomTabs, and
            // cornerRadius the same one as verticalPadding.
            float endPadding = PrimitiveResources_androidKt.dimensionResource(2131165373, restarted, 6);
            float borderWidth = PrimitiveResources_androidKt.dimensionResource(2131166193, restarted, 6);
            float cornerRadius = PrimitiveResources_androidKt.dimensionResource(2131165371, restarted, 6);
            AppTheme theme = AppTheme.INSTANCE;
            long borderColor = theme.getColors(restarted, 6).getOutline();
            RoundedCornerShape shape = RoundedCornerShapeKt.c(cornerRadius);
            // The interaction source is remembered so press state survives recomposition; the same
            // source is handed to ClickableKt.b below alongside onSelect.
            restarted.startReplaceGroup(1954490028);
            Object interactionValue = restarted.rememberedValue();
            if (interactionValue == Composer.Companion.getEmpty()) {
                interactionValue = InteractionSourceKt.MutableInteractionSource();
                restarted.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            restarted.endReplaceGroup();
            boolean highlighted;
            // A tab is highlighted while pressed or while selected; only when neither holds is it
            // drawn plain.
            if (!getBooleanValue(PressInteractionKt.collectIsPressedAsState(interactionSource, restarted, 6)) && !selected) {
                highlighted = false;
            } else {
                highlighted = true;
            }
            long backgroundColor;
            // Highlighted tabs use primary as the background, others onPrimary.
            if (highlighted) {
                restarted.startReplaceGroup(1954496682);
                backgroundColor = theme.getColors(restarted, 6).getPrimary();
            } else {
                restarted.startReplaceGroup(1954497642);
                backgroundColor = theme.getColors(restarted, 6).getOnPrimary();
            }
            restarted.endReplaceGroup();
            Alignment contentAlignment = Alignment.Companion.e();
            // The modifier chain starts from actualModifier; clip is applied before the background
            // and border calls, and the border is drawn with the same shape, so fill and outline
            // follow the rounded corners.
            Modifier boxModifier = ClickableKt.b(BorderKt.border(BackgroundKt.b(ClipKt.clip(PaddingKt.l(SizeKt.c(actualModifier,
                    0.0f, 1, null), 0.0f, 0.0f, endPadding, 0.0f, 11, null), shape), backgroundColor, null, 2, null), BorderStrokeKt.a(borderWidth, borderColor), shape), interactionSource,
                    null, false, null, null, onSelect, 28, null);
            MeasurePolicy boxMeasurePolicy = BoxKt.h(contentAlignment, false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.e(restarted, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (!(restarted.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(constructor);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.a(restarted);
            Updater.c(updater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater, localMap, nodeCompanion.e());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.c(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Shifting dirty right by 3 moves the content slot's flags (bits 7–9) to bits 4–6 of
            // the lambda's flags; for a caller passing 384, 384 >> 3 & 0x70 is 48. The highlighted
            // slot is left at 0, so the lambda compares it itself.
            content.invoke(highlighted, restarted, dirty >> 3 & 0x70);
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = restarted.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Captures the resolved modifier for the rerun; because the same defaults are passed
            // again, an omitted modifier is reset to Modifier.Companion on each rerun.
            Modifier finalModifier = actualModifier;
            scopeUpdateScope.updateScope((given0, given1) -> onTelecomTapRecompose(selected, onSelect, content, finalModifier, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    private static final boolean getBooleanValue(State state) {
        // Unboxes the State's value to a primitive boolean.
        return (Boolean) state.getValue();
    }

    private static final Unit recomposeTelecomTap(boolean selected, Function0 onSelect, Function3 content, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // The force bit is set as in recomposeTelecomTabs, and defaults are passed through
        // unchanged.
        TelecomTap(selected, onSelect, content, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
