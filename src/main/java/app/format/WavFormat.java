/*
 * Maps the single "wav" extension to audio decoding by handing out a new WavDecoder on every
 * createFormat call.
 */
package app.format;

/**
 * Decoder factory for wav files.
 */
public class WavFormat implements app.audio.format.AudioFormat.AudioFormatProvider {

  @Override
  public String[] getExtensions() {
    return new String[]{"wav"};
  }

  @Override
  public app.audio.format.AudioFormat createFormat() {
    return new WavDecoder();
  }

}
