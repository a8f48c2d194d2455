package app.format;

/**
 * Format provider for wav files.
 */
public class WavFormatProvider implements app.audio.format.AudioFormat.AudioFormatProvider {

  @Override
  public String[] getExtensions() {
    return new String[]{"wav"};
  }

  @Override
  public app.audio.format.AudioFormat createFormat() {
    // Each call builds a new format, so instances are never shared between callers.
    return new WavAudioFormat();
  }

}
