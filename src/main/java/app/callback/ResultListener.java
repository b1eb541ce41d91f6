/*
 * Callback with one method that receives a style task result and one that signals completion.
 */
package app.callback;

import app.profile.listeners.StyleTaskParams;

public interface ResultListener
{
    void onResult(StyleTaskParams result);
    void onFinished();
}
