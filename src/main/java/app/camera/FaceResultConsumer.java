/*
 * Merges each detected item into FaceCursor. anchor is raised to the highest row index seen so
 * far. Items whose faceIndex is not 0 are inserted in rowIndex order, and the cursor's listener is
 * told the insert position.
 */
package app.camera;

import com.valtelin.client.component.fragment.FaceCursor;

import java.util.Iterator;
import java.util.LinkedList;

import io.reactivex.rxjava3.functions.Consumer;

public final class FaceResultConsumer implements Consumer<FaceCursor.Item> {
  public final Object cursor;

  public FaceResultConsumer(Object cursor) {
    this.cursor = cursor;
  }

  @Override
  public final void accept(FaceCursor.Item item) {
    FaceCursor cursor = (FaceCursor) this.cursor;
    FaceCursor.Item item2 = (FaceCursor.Item) item;
    // The anchor also advances for items that are not added below, so rows without faces still
    // count as processed.
    if (item2.rowIndex > cursor.anchor) {
      cursor.anchor = item2.rowIndex;
    }
    // Do not add no-face to the cursor.
    if (item2.faceIndex != 0) {
      LinkedList<FaceCursor.Item> items = cursor.items;
      // The scan stops at the first item with a larger rowIndex, so items with an equal rowIndex
      // keep arrival order; for example, rows 1, 3, 5 and a new 3 give index 2, just after the
      // existing 3.
      int index = 0;
      for (final Iterator<FaceCursor.Item> iterator = items.iterator(); iterator.hasNext();) {
        final FaceCursor.Item existing = iterator.next();
        if (existing.rowIndex > item2.rowIndex) {
          break;
        }
        index++;
      }
      items.add(index, item2);
      FaceCursor.IndexListener indexListener = cursor.listener;
      if (indexListener != null) {
        // The listener is optional; with none set, the list still changes but no one is notified.
        indexListener.onInserted(index);
      }
    }
  }
}
