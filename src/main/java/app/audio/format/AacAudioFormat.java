/*
 * An AudioFormat subclass that adds no members of its own.
 */
package app.audio.format;

public class AacAudioFormat extends AudioFormat {
}
