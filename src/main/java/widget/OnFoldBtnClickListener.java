package widget;

/** Told when the device spec view is folded or unfolded, with the height it now needs. */
public interface OnFoldBtnClickListener {
    void onFoldChanged(int foldHeight, boolean isFolded);
}
