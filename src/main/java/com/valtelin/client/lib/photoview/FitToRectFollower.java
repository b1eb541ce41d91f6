/*
 * Marker type for an object that follows the crop mask's fit animation.
 */
package com.valtelin.client.lib.photoview;

public interface FitToRectFollower {
}
