package com.valtelin.client.lifecycle.preference.json;

/** One feedback channel of the settings' JSON list: {"type": ..., "uri": ...}, parsed by Gson. */
public final class FeedbackItem {
    public String type;
    public String uri;

    public String getUri() {
        return uri;
    }
}
