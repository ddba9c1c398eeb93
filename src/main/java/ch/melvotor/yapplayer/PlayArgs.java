/*
 * Holds the arguments of a play command: the stream url with an optional user agent, language
 * choices, a start position, a live flag and three buffer durations in milliseconds.
 */
package ch.melvotor.yapplayer;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class PlayArgs {
    /**
     * Language fields have no default and stay null when not given.
     */
    private String audioLanguage;
    /**
     * Boxed Integers, so null, unlike a primitive 0, tells a reader that no buffer duration was
     * given.
     */
    private Integer bufferAheadMs;
    private Integer bufferRebufferMs;
    private Integer bufferStartMs;
    private String language;
    /**
     * Primitive, so it reads false when the caller omits it.
     */
    private boolean live;
    /**
     * Null when no start position is given, rather than 0.0, which would read as a real position.
     */
    private Double startSeconds;
    private String subtitleLanguage;
    /**
     * Has no default, so it stays null until set.
     */
    public String url;
    /** Optional User-Agent for fetching the stream. */
    private String userAgent;

    public final String getAudioLanguage() {
        return audioLanguage;
    }

    public final Integer getBufferAheadMs() {
        return bufferAheadMs;
    }

    public final Integer getBufferRebufferMs() {
        return bufferRebufferMs;
    }

    public final Integer getBufferStartMs() {
        return bufferStartMs;
    }

    public final String getLanguage() {
        return language;
    }

    public final boolean getLive() {
        return live;
    }

    public final Double getStartSeconds() {
        return startSeconds;
    }

    public final String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public final String getUrl() {
        return url;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public final void setBufferAheadMs(Integer bufferAheadMs) {
        this.bufferAheadMs = bufferAheadMs;
    }

    public final void setBufferRebufferMs(Integer bufferRebufferMs) {
        this.bufferRebufferMs = bufferRebufferMs;
    }

    public final void setBufferStartMs(Integer bufferStartMs) {
        this.bufferStartMs = bufferStartMs;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLive(boolean live) {
        this.live = live;
    }

    public final void setStartSeconds(Double startSeconds) {
        this.startSeconds = startSeconds;
    }

    public final void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
