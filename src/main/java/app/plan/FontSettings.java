/*
 * Holds the display choices for text (size, font, stylus mode and scope) plus a free-form memo,
 * and carries them between Android components as a Parcelable. A new instance starts at BIG, FREE,
 * PEN and ALL with a null memo, and each setter replaces one value on its own. writeToParcel and
 * the Parcel constructor must keep the same field order (memo, size, font, stylus, scope), because
 * the parcel stores values only by position.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

public class FontSettings implements Parcelable {
    /**
     * Android rebuilds instances through this static CREATOR, which hands each parcel to the
     * Parcel constructor below.
     */
    public static final Creator<FontSettings> CREATOR = new Creator<FontSettings>() {
        @Override
        public FontSettings createFromParcel(Parcel in) {
            return new FontSettings(in);
        }

        @Override
        public FontSettings[] newArray(int size) {
            return new FontSettings[size];
        }
    };
    String memo;

    public enum Size {
        SMALL,
        BIG
    }

    public enum Font {
        GOTHIC("NanumBarunGothic.ttf"),
        FREE("SDMiSaeng.ttf");

        /**
         * File name bound to each constant at declaration and returned unchanged by getFileName.
         */
        String fileName;

        Font(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

    public enum Stylus {
        PEN,
        NONE
    }

    public enum Scope {
        SIMPLE,
        ALL,
        NONE
    }

    Size size = Size.BIG;
    Font font = Font.FREE;
    Stylus stylus = Stylus.PEN;
    Scope scope = Scope.ALL;

    public FontSettings() {
    }

    public Font getFont() {
        return font;
    }

    public Size getSize() {
        return size;
    }

    public Scope getScope() {
        return scope;
    }

    public Stylus getStylus() {
        return stylus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMemo() {
        return memo;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    public void setStylus(Stylus stylus) {
        this.stylus = stylus;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memo);
        // The enums go through writeSerializable, so each must be read back with a cast to its own
        // type; a null memo is written as null and read back as null.
        dest.writeSerializable(size);
        dest.writeSerializable(font);
        dest.writeSerializable(stylus);
        dest.writeSerializable(scope);
    }

    public FontSettings(Parcel in) {
        memo = in.readString();
        size = (Size) in.readSerializable();
        font = (Font) in.readSerializable();
        stylus = (Stylus) in.readSerializable();
        scope = (Scope) in.readSerializable();
    }
}
