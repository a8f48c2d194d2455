/*
 * Plain holder for the chosen song's path and its length in milliseconds.
 */
package app.video.maker.effects;

/**
 * The song chosen for the slideshow (LoadingEffects.musicData), set from ActSong.
 */
public class EffectListener {
    public String path;       // audio file path
    public long durationMs;
}
