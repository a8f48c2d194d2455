/*
 * Abstract base of sound formats, paired with a provider interface that lists extensions and
 * builds a format.
 */
package app.audio.format;

/**
 * A sound file format; each provider creates the format for the extensions it lists.
 */
public abstract class AudioFormat {

    public interface AudioFormatProvider {
        AudioFormat createFormat();

        String[] getExtensions();
    }
}
