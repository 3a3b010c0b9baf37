package listener;

/** Told when the number-porting (MNP) button area of a row is touched. */
public interface FilterMode {
    void onNotifyClicked(boolean selected);
}
