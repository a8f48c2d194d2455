package app.format;

/**
 * Decoder factory for wav files.
 */
public class WavFormat implements Decoder.FormatProvider {

  @Override
  public String[] getExtensions() {
    return new String[]{"wav"};
  }

  @Override
  public Decoder createDecoder() {
    // Each call builds a new decoder, so instances are never shared between callers.
    return new WavDecoder();
  }

}
