package media.audio;

/**
 * Base of the app's audio sources (app.model.AudioSourceBase).
 */
public class AudioSource {
}
