/*
 * Builds Android background drawables that draw borders on chosen sides or with rounded corners.
 * createLayerDrawable stacks an optional fill under one stroked rectangle per color, and uses
 * negative layer insets so each stroke shows on a single side. createInsetDrawable uses the same
 * inset trick on one stroked rectangle to hide the listed sides. The two $default methods fill in
 * defaults chosen by a bitmask and forward to the matching builder.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.ArraysKt;

public abstract class BorderDrawables {
    
    /**
     * Layers are the fill first, only when fillColor is non-null, then one stroked rectangle per
     * strokeColors entry in array order. lineOrders[k] picks the visible side of the k-th stroke
     * layer. A stroke layer with no matching lineOrders entry keeps zero insets and shows all four
     * sides.
     */
    public static final Drawable createLayerDrawable(int borderWidth, LineSide[] lineOrders, Integer[] strokeColors, Integer fillColor) {
        ArrayList drawables = new ArrayList();
        // Offset from a stroke's position in strokeColors to its layer index: 1 when a fill layer
        // sits at index 0, else 0.
        int fillColorSize = 0;
        
        if (fillColor != null) {
            int fillColorNonNull = fillColor.intValue();
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setColor(fillColorNonNull);
            drawables.add(background);
            fillColorSize = 1;
        }

        GradientDrawable gradientDrawableInit;
        GradientDrawable gradientDrawable;
        // Each stroke is a full rectangle outline; the insets applied below decide which side
        // stays visible.
        for (int color : strokeColors) {
            gradientDrawableInit = new GradientDrawable();
            gradientDrawableInit.setShape(GradientDrawable.RECTANGLE);
            gradientDrawableInit.setStroke(borderWidth, color);
            gradientDrawable = gradientDrawableInit;
            drawables.add(gradientDrawable);
        }

        Drawable[] drawableArray;
        drawableArray = (Drawable[]) drawables.toArray(new Drawable[0]);
        LayerDrawable layerDrawable = new LayerDrawable(drawableArray);

        // The fill layer keeps zero insets, so it covers the whole bounds while the strokes are
        // shifted outward.
        if (fillColor != null) {
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        }

        int index = 0;
        for (LineSide order : lineOrders) {
            int i = index + 1;
            // A negative inset pushes that edge of the layer outside the drawable's bounds by
            // borderWidth, so only the named side stays inside. Example: borderWidth 2, fill
            // present, lineOrders {TOP}: layer 1 gets insets (-2, 0, -2, -2), leaving only its top
            // line in view.
            switch (order) {
                case LEFT:
                    layerDrawable.setLayerInset(index + fillColorSize, 0, -borderWidth, -borderWidth, -borderWidth);
                    break;
                case TOP:
                    layerDrawable.setLayerInset(index + fillColorSize, -borderWidth, 0, -borderWidth, -borderWidth);
                    break;
                case RIGHT:
                    layerDrawable.setLayerInset(index + fillColorSize, -borderWidth, -borderWidth, 0, -borderWidth);
                    break;
                case BOTTOM:
                    layerDrawable.setLayerInset(index + fillColorSize, -borderWidth, -borderWidth, -borderWidth, 0);
                    break;
                // Any value other than the four cases throws NoWhenBranchMatchedException rather
                // than leaving a layer unpositioned.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            index = i;
        }
        return layerDrawable;
    }

    /**
     * Unlike createLayerDrawable, the sides listed in borderSides are the ones hidden: each listed
     * side gets an inset of -borderWidth, which moves that edge of the stroke outside the bounds.
     * Example: borderSides {TOP, BOTTOM} with borderWidth 1 gives insets (0, -1, 0, -1), so only
     * the left and right lines remain. A null array hides nothing, a null strokeColor draws no
     * outline and a null fillColor leaves the interior unfilled.
     */
    public static final Drawable createInsetDrawable(BorderSide[] borderSides, int borderWidth, Integer strokeColor, Integer fillColor) {
        int left;
        int top;
        int right;
        int bottom;
        if (borderSides != null) {
            left = ArraysKt.contains(borderSides, BorderSide.LEFT) ? -borderWidth : 0;
            top = ArraysKt.contains(borderSides, BorderSide.TOP) ? -borderWidth : 0;
            right = ArraysKt.contains(borderSides, BorderSide.RIGHT) ? -borderWidth : 0;
            bottom = ArraysKt.contains(borderSides, BorderSide.BOTTOM) ? -borderWidth : 0;
        } else {
            left = top = right = bottom = 0;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE.
        gradientDrawable.setShape(0);

        if (strokeColor != null) {
            gradientDrawable.setStroke(borderWidth, strokeColor.intValue());
        }

        if (fillColor != null) {
            gradientDrawable.setColor(fillColor.intValue());
        }

        LayerDrawable inset = new LayerDrawable(new Drawable[]{gradientDrawable});
        inset.setLayerInset(0, left, top, right, bottom);

        return inset;
    }

    /**
     * Rounded rectangle that is always stroked, with an optional fill; every corner uses the same
     * radius.
     */
    public static final Drawable createCornerDrawable(float borderRadius, int borderWidth, int strokeColor, Integer fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(borderWidth, strokeColor);

        if (fillColor != null) {
            drawable.setColor(fillColor.intValue());
        }

        // setCornerRadii takes an x and a y radius for the top-left, top-right, bottom-right and
        // bottom-left corners, hence eight equal values.
        drawable.setCornerRadii(new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius});
        return drawable;
    }

    /**
     * Each set bit in v swaps in a default before delegating: 1 sets borderSides to null (no
     * hidden sides), 2 sets width 1, 4 drops the stroke and 8 drops the fill. Example: v = 6 keeps
     * the given sides and fill but uses width 1 with no stroke color.
     */
    public static Drawable createInsetDrawable$default(BorderSide[] borderSides, int borderWidth, Integer strokeColor, Integer fillColor, int v, Object fuckYou) {
        BorderSide[] borderSidesNullable;
        Integer fillColorNullable,strokeTureColorNullable;
        int borderWidthNonNull;

        if ((v & 1) != 0) {
            borderSidesNullable = null;
        } else {
            borderSidesNullable = borderSides;
        }

        if ((v & 2) != 0) {
            borderWidthNonNull = 1;
        } else {
            borderWidthNonNull = borderWidth;
        }

        if ((v & 4) != 0) {
            strokeTureColorNullable = null;
        } else {
            strokeTureColorNullable = strokeColor;
        }

        if ((v & 8) != 0) {
            fillColorNullable = null;
        } else {
            fillColorNullable = fillColor;
        }

        return BorderDrawables.createInsetDrawable(borderSidesNullable, borderWidthNonNull, strokeTureColorNullable, fillColorNullable);
    }

    /**
     * Same bitmask scheme as createInsetDrawable$default: bit 1 gives radius 24, bit 2 width 1 and
     * bit 8 a null fill. Bit 4 is not checked, so strokeColor always passes through as given.
     */
    public static Drawable createCornerDrawable$default(float borderRadius, int borderWidth, int strokeColor, Integer fillColor, int v, Object fuckYou) {
        float borderRadiusFloat;
        int borderWidthTrue;
        Integer fillColorNullable;

        if ((v & 1) != 0) {
            borderRadiusFloat = 24.0F;
        } else {
            borderRadiusFloat = borderRadius;
        }

        if ((v & 2) != 0) {
            borderWidthTrue = 1;
        } else {
            borderWidthTrue= borderWidth;
        }

        if ((v & 8) != 0) {
            fillColorNullable = null;
        } else {
            fillColorNullable= fillColor;
        }

        return BorderDrawables.createCornerDrawable(borderRadiusFloat, borderWidthTrue, strokeColor, fillColorNullable);
    }
}
