// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegInvoke (library not served; the real one
// bundles ffmpeg as a native library and returns an RxJava Flowable). This one runs Debian's
// /usr/bin/ffmpeg with the given arguments on a worker thread, one command at a time, reads the
// progress (time=) from its output and reports to the subscriber on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    public static final String FFMPEG_BINARY = "/usr/bin/ffmpeg";

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RxFFmpeg");
        thread.setDaemon(true);
        return thread;
    });

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** The progress percent is taken from the input duration that ffmpeg prints. */
    public Command runCommandRxJava(String[] command) {
        return new Command(command, 0);
    }

    /** The progress percent is taken from the given output duration in microseconds. */
    public Command runCommandRxJava(String[] command, long durationUs) {
        return new Command(command, durationUs);
    }

    public class Command {
        private final String[] command;
        private final long durationUs;

        Command(String[] command, long durationUs) {
            this.command = command;
            this.durationUs = durationUs;
        }

        public void subscribe(final RxFFmpegSubscriber subscriber) {
            worker.execute(() -> run(command, durationUs, subscriber));
        }
    }

    private void run(String[] command, long durationUs, final RxFFmpegSubscriber subscriber) {
        // Every callback is posted to the main looper, whereas with the library's Flowable the
        // caller's scheduler picks the thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        List<String> args = new ArrayList<>();
        args.add(FFMPEG_BINARY);
        args.add("-nostdin");
        // -y is always added, so existing output files are overwritten even when the caller did
        // not ask; the library runs the given arguments as they are.
        args.add("-y");
        for (int i = 0; i < command.length; i++) {
            // The caller's argv[0] is the program name; an empty piece comes from a double space.
            if ((i == 0 && command[i].equals("ffmpeg")) || command[i].isEmpty()) {
                continue;
            }
            args.add(command[i]);
        }
        ArrayDeque<String> lastLines = new ArrayDeque<>();
        int exitCode;
        try {
            Process process = new ProcessBuilder(args).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            long totalUs = durationUs;
            Reader err = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                // ffmpeg ends its progress lines with '\r'.
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                lastLines.addLast(text);
                if (lastLines.size() > 10) {
                    lastLines.removeFirst();
                }
                Matcher duration = DURATION.matcher(text);
                if (totalUs <= 0 && duration.find()) {
                    totalUs = toMicros(duration);
                }
                Matcher time = TIME.matcher(text);
                if (time.find()) {
                    final long timeUs = toMicros(time);
                    final int percent = totalUs > 0 ? (int) Math.min(100, timeUs * 100 / totalUs) : -1;
                    mainHandler.post(() -> subscriber.onProgress(percent, timeUs));
                }
            }
            exitCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            final String message = e.toString();
            mainHandler.post(() -> subscriber.onError(message));
            return;
        }
        if (exitCode == 0) {
            mainHandler.post(subscriber::onFinish);
        } else {
            final String message = "ffmpeg exited with " + exitCode + ": " + String.join("\n", lastLines);
            mainHandler.post(() -> subscriber.onError(message));
        }
    }

    private static long toMicros(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1_000_000L
                + Math.round(Double.parseDouble(m.group(3)) * 1_000_000);
    }
}
