package app.format;

import app.audio.format.AudioFormat;

public class WavAudioFormat extends AudioFormat {
}
