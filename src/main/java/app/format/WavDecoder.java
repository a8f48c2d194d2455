/*
 * An AudioFormat subclass that adds no members of its own.
 */
package app.format;

import app.audio.format.AudioFormat;

public class WavDecoder extends AudioFormat {
}
