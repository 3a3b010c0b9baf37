/*
 * Receives the chosen item groups, or null for apply-none, plus the phone flag.
 */
package app.print2;

import java.util.Map;

public interface ApplyListener {
  void onApply(Map selectedItems, boolean isPhone);
}
