/*
 * Empty subclass of AudioSource that adds no members or behaviour of its own.
 */
package app.model;

public class AudioSourceBase extends media.audio.AudioSource {
}
