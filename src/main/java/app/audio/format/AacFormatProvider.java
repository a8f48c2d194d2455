/*
 * Supplies the AAC audio format through the provider interface, creating a new AacAudioFormat on
 * each call and claiming the aac and m4a extensions.
 */
package app.audio.format;

import app.audio.format.AudioFormat.AudioFormatProvider;

public class AacFormatProvider implements AudioFormatProvider {

    @Override
    public AudioFormat createFormat() {
        return new AacAudioFormat();
    }

    @Override
    public String[] getExtensions() {
        return new String[]{"aac", "m4a"};
    }
}
