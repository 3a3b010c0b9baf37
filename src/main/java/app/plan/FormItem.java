package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.carrier.Carrier;
import app.dialog.ScreenshotBase;
import app.ui.PhotoHost;

/** An entry of a form or guide list: its id, title, image path and whether it is shown. */
public class FormItem implements Parcelable {
    private final String id;
    private String title;
    private final String imagePath;
    private final boolean visible;

    public FormItem(String id, String title, String imagePath, boolean visible) {
        this.id = id;
        this.title = title;
        this.imagePath = imagePath;
        this.visible = visible;
        this.copies = visible ? 1 : 0;
    }

    /** A copy with the same fields, so a list can be edited without touching the one it came from. */
    public FormItem(FormItem other) {
        this(other.id, other.title, other.imagePath, other.visible);
        viewType = other.viewType;
        fixed = other.fixed;
        category = other.category;
        documentText = other.documentText;
        index = other.index;
        carriers = other.carriers;
        mode = other.mode;
        carrierKey = other.carrierKey;
        copies = other.copies;
        source = other.source;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imagePath);
        dest.writeInt(visible ? 1 : 0);
        dest.writeString(category);
        dest.writeInt(copies);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<FormItem> CREATOR = new Creator<FormItem>() {
        @Override
        public FormItem createFromParcel(Parcel in) {
            FormItem item = new FormItem(in.readString(), in.readString(), in.readString(), in.readInt() != 0);
            item.category = in.readString();
            item.copies = in.readInt();
            return item;
        }

        @Override
        public FormItem[] newArray(int size) { return new FormItem[size]; }
    };

    private int viewType;
    private boolean fixed;
    private String category;
    private String documentText;
    private int index;
    private Carrier[] carriers;
    private int mode;
    private String carrierKey;

    public void setViewType(int viewType) { this.viewType = viewType; }
    public void setFixed(boolean fixed) { this.fixed = fixed; }
    public void setCategory(String category) { this.category = category; }
    public String getCategory() { return category; }
    public void setDocumentText(String documentText) { this.documentText = documentText; }
    public void setIndex(int index) { this.index = index; }
    public void setCarriers(Carrier[] carriers) { this.carriers = carriers; }
    public void setMode(int mode) { this.mode = mode; }
    public void setCarrierKey(String carrierKey) { this.carrierKey = carrierKey; }

    // What the print package (FormPdfBuilder) reads: how many copies to print, where the file is,
    // and the captured pages that stand for a consultation sheet.
    private int copies;
    private Source source;

    /**
     * The screen pages that stand for a consultation sheet: captured dialogs (with the card codes
     * of the card guides among them, by kind position), a captured screen, or a consultation the
     * sheet is filled from.
     */
    public interface Source {
        String[] getCodes();

        Object getConsult();

        int getCount();

        ScreenshotBase[] getEvents();

        PhotoHost getPhoto();
    }

    public String getKey() { return id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /** A ticked form prints (at least one copy); an unticked one prints none. */
    public void setChecked(boolean checked) { copies = checked ? Math.max(copies, 1) : 0; }
    public String getUrl() { return imagePath; }
    public int getCopies() { return copies; }
    public void setCopies(int copies) { this.copies = copies; }
    public Source getSource() { return source; }
    public void setSource(Source source) { this.source = source; }

    /** A form served as a PDF is written on; an image is printed as it is. */
    public boolean isEditable() { return imagePath != null && imagePath.toLowerCase().endsWith(".pdf"); }

    // Whether the form is filled in from the quote (auto input) and its options printed.
    private boolean autoInput, optionEnabled = true;
    public void setAutoInput(boolean autoInput) { this.autoInput = autoInput; }
    public void setOptionEnabled(boolean optionEnabled) { this.optionEnabled = optionEnabled; }
    /** Whether the form is one of this carrier's (a form naming no carrier is everyone's). */
    public boolean matchesTelecom(Carrier carrier) {
        if (carriers == null || carriers.length == 0) return true;
        for (Carrier c : carriers) if (c == carrier) return true;
        return false;
    }
}
