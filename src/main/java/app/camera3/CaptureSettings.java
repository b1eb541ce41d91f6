/*
 * Immutable capture settings with three lists of metering points and a timeout in milliseconds. A
 * Builder either copies an existing settings object or starts from a single point, clearLists can
 * empty chosen lists, and the constructor wraps the builder's lists as read-only.
 */
package app.camera3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.camera.core.MeteringPoint;

public final class CaptureSettings {

  public final List<MeteringPoint> primary;

  public final List<MeteringPoint> secondary;

  public final List<MeteringPoint> tertiary;

  public final long timeoutMs;

  public static final class Builder {

    public final ArrayList primary;
    public final ArrayList secondary;
    public final ArrayList tertiary;
    /**
     * The single-point constructor keeps this default of 5000 ms, while the copy constructor
     * replaces it with the source's timeout.
     */
    public long timeoutMs = 5000;

    /**
     * Each list gets a fresh ArrayList before the source's entries are added, so changing the
     * builder never touches the source settings.
     */
    public Builder(CaptureSettings captureSettings) {
      ArrayList arrayList = new ArrayList();
      this.primary = arrayList;
      ArrayList arrayList2 = new ArrayList();
      this.secondary = arrayList2;
      ArrayList arrayList3 = new ArrayList();
      this.tertiary = arrayList3;
      arrayList.addAll(captureSettings.primary);
      arrayList2.addAll(captureSettings.secondary);
      arrayList3.addAll(captureSettings.tertiary);
      this.timeoutMs = captureSettings.timeoutMs;
    }

    /**
     * The point goes into primary and secondary only, so tertiary starts empty.
     */
    public Builder(MeteringPoint point) {
      ArrayList arrayList = new ArrayList();
      this.primary = arrayList;
      this.secondary = new ArrayList();
      this.tertiary = new ArrayList();
      arrayList.add(point);
      this.secondary.add(point);
    }

    // bit 1 clears primary, bit 2 secondary, bit 4 tertiary
    public void clearLists(int i) {
      // For example, i = 5 empties primary and tertiary, i = 7 empties all three, and i = 0
      // changes nothing.
      if ((i & 1) != 0) {
        this.primary.clear();
      }
      if ((i & 2) != 0) {
        this.secondary.clear();
      }
      if ((i & 4) != 0) {
        this.tertiary.clear();
      }
    }
  }

  public CaptureSettings(Builder builder) {
    // Collections.unmodifiableList returns a read-only view without copying, so later changes
    // through the same builder still show up in this object.
    this.primary = Collections.unmodifiableList(builder.primary);
    this.secondary = Collections.unmodifiableList(builder.secondary);
    this.tertiary = Collections.unmodifiableList(builder.tertiary);
    this.timeoutMs = builder.timeoutMs;
  }
}
