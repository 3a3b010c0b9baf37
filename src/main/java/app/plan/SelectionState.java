/*
 * Tracks per-item progress through four parallel boolean arrays (selected, checked, done,
 * skipped), plus CartItem and CartItem3 slots, all sized at construction. Index setters and mark
 * methods change single entries, and the aggregate checks fold whole arrays through allEqual. With
 * size 0 every array is empty: the setters do nothing, and isChecked and every aggregate check
 * report true.
 */
package app.plan;

public class SelectionState {
    boolean[] checked;
    boolean[] done;
    CartItem[] sections;
    CartItem3[] sectionData;
    int size;
    boolean[] selected;
    boolean[] skipped;

    public SelectionState() {
        // Defaults to tracking a single item.
        this(1);
    }

    // Returns target when every entry equals it, otherwise its negation.
    public boolean allEqual(boolean[] array, boolean target) {
        // An empty array returns target, so allEqual of an empty array with false yields false.
        for (boolean value : array) {
            if (value != target) {
                return !target;
            }
        }
        return target;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isAllChecked() {
        return allEqual(this.checked, true);
    }

    public boolean canFinish(boolean requireAllDone) {
        // When requireAllDone is false the done check is skipped, so finishing needs only every
        // entry selected.
        return allEqual(this.selected, true) && (!requireAllDone || isAllDone());
    }

    public boolean isAllDone() {
        return allEqual(this.done, true);
    }

    /**
     * True while no entry is skipped (a skipped entry is one whose saved promotion changed).
     */
    public boolean hasSkipped() {
        return !allEqual(this.skipped, false);
    }

    public boolean isChecked(int i) {
        boolean[] flags = this.checked;
        // An empty array reads as checked; otherwise i must be a valid index, or the access
        // throws.
        if (flags.length == 0) {
            return true;
        }
        return flags[i];
    }

    public void setChecked(int i, boolean value) {
        boolean[] flags = this.checked;
        if (flags.length > 0) {
            flags[i] = value;
        }
    }

    public void setSelected(int i, boolean value) {
        boolean[] flags = this.selected;
        if (flags.length > 0) {
            flags[i] = value;
        }
    }

    public void markSelected(int i) {
        boolean[] selectedFlags = this.selected;
        if (selectedFlags.length > 0) {
            selectedFlags[i] = true;
        }
        boolean[] checkedFlags = this.checked;
        if (checkedFlags.length > 0) {
            checkedFlags[i] = true;
        }
        // Selecting therefore also marks the entry checked, done and not skipped.
        markDone(i);
    }

    public void setSkipped(int i, boolean value) {
        boolean[] flags = this.skipped;
        if (flags.length > 0) {
            flags[i] = value;
        }
    }

    public void setDone(int i, boolean value) {
        boolean[] flags = this.done;
        if (flags.length > 0) {
            flags[i] = value;
        }
    }

    public void markDone(int i) {
        boolean[] doneFlags = this.done;
        if (doneFlags.length > 0) {
            doneFlags[i] = true;
        }
        // Finishing an entry clears its skipped flag, which hasSkipped reads.
        boolean[] skippedFlags = this.skipped;
        if (skippedFlags.length > 0) {
            skippedFlags[i] = false;
        }
    }

    public SelectionState(int size) {
        this.size = size;
        // A negative size throws NegativeArraySizeException here, before any array is assigned.
        this.selected = new boolean[size];
        this.checked = new boolean[size];
        this.done = new boolean[size];
        this.skipped = new boolean[size];
        // These slots start null, and nothing in this class fills them.
        this.sections = new CartItem[size];
        this.sectionData = new CartItem3[size];
    }
}
