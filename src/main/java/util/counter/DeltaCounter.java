/*
 * A mutable int counter with value equality: two counters are equal when their counts match, and
 * hashCode is the count itself. Changing a counter that is used as a hash key therefore changes
 * its hash. add wraps around on int overflow.
 */
package util.counter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeltaCounter {

  private int count;

  public DeltaCounter(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public void add(int delta) {
    this.count += delta;
  }

  public void setCount(int count) {
    this.count = count;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DeltaCounter)) {
      return false;
    }
    final DeltaCounter castOther = (DeltaCounter) other;
    return count == castOther.count;
  }

  @Override
  public int hashCode() {
    return count;
  }

  @Override
  public String toString() {
    return "DeltaCounter(count=" + count + ")";
  }

  /**
   * Bit 1 of mask sets the count to 0 and ignores the value that was passed.
   */
  public DeltaCounter(int count, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 0 : count);
  }
}
