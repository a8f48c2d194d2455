/*
 * Theme choices; Shine is the only value.
 */
package app.video.maker.theme;

public enum Theme {
    Shine
}
