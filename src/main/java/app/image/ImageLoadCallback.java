package app.image;

import targets.LoadTarget;

/**
 * The Glide target that takes only the loaded resource, under the name the editor imports; it is
 * targets.LoadTarget.
 */
public abstract class ImageLoadCallback<T> extends LoadTarget<T> {
}
