package app.mask;

/**
 * Receives one-finger drags of the photo view (position and step, in view pixels); true when the
 * drag was used for the mask, so the view does not pan.
 */
public interface MaskStateContract {
    boolean addMaskPoint(float x, float y, float dx, float dy);
}
