// Host side, not app code: stand-in for the device's MediaStore provider (authority "media"). It lists
// the image, audio and video files of one folder (sub-folders are buckets) with the MediaStore columns
// the app reads, takes inserts, and opens the files. Selections: terms "column = ?" or "column LIKE ?"
// joined by AND. Sort: "column [ASC|DESC]".
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MediaStoreProvider extends ContentProvider {

    public static final String AUTHORITY = "media";
    /** The folder of a provider made with the no-argument constructor (Robolectric.setupContentProvider). */
    public static File defaultFolder;

    private static final Map<String, String> MIME_TYPES = new HashMap<>();
    private static final Map<String, String> KINDS = new HashMap<>();

    static {
        for (String ext : new String[]{"jpg", "jpeg", "png", "gif"}) {
            KINDS.put(ext, "images");
            MIME_TYPES.put(ext, "image/" + (ext.equals("jpg") ? "jpeg" : ext));
        }
        KINDS.put("mp3", "audio");
        KINDS.put("m4a", "audio");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("m4a", "audio/mp4");
        KINDS.put("mp4", "video");
        MIME_TYPES.put("mp4", "video/mp4");
    }

    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*(=|(?i:like))\\s*\\?");

    private final File folder;
    private final Map<String, Long> ids = new HashMap<>();
    private final Map<Long, ContentValues> inserted = new LinkedHashMap<>();
    private final Map<Long, String> insertedKinds = new HashMap<>();
    private final Map<String, Map<String, String>> probes = new HashMap<>();
    private long nextId = 1;

    public MediaStoreProvider(File folder) {
        this.folder = folder.getAbsoluteFile();
    }

    public MediaStoreProvider() {
        this(defaultFolder);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 3 && segments.get(1).equals("audio") && segments.get(2).equals("genres")) {
            // No genre tags are kept: an empty genre list.
            return new MatrixCursor(projection);
        }
        String kind = kindOf(uri);
        List<Map<String, Object>> rows = rows(kind);
        if (segments.size() >= 4) {
            rows = select(rows, "_id=?", new String[]{segments.get(3)});
        }
        rows = select(rows, selection, selectionArgs);
        sort(rows, sortOrder);
        // A null projection is not widened to all columns as on the platform provider; the caller
        // must name every column it reads.
        String[] columns = projection;
        MatrixCursor cursor = new MatrixCursor(columns, rows.size());
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column the row lacks comes back null, where the platform query fails on an
                // unknown column name.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String kind = kindOf(uri);
        String path = values.getAsString("_data");
        long id = path != null ? idFor(path) : nextId++;
        ContentValues stored = inserted.get(id);
        if (stored == null) {
            stored = new ContentValues();
            inserted.put(id, stored);
        }
        stored.putAll(values);
        insertedKinds.put(id, kind);
        return ContentUris.withAppendedId(Uri.parse("content://" + AUTHORITY + "/" + uri.getPathSegments().get(0) + "/" + kind + "/media"), id);
    }

    @Override
    public synchronized String getType(Uri uri) {
        String kind = kindOf(uri);
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 4) {
            // For images this gives vnd.android.cursor.dir/images, while the platform's
            // Images.Media.CONTENT_TYPE is vnd.android.cursor.dir/image.
            return "vnd.android.cursor.dir/" + kind;
        }
        List<Map<String, Object>> rows = select(rows(kind), "_id=?", new String[]{segments.get(3)});
        return rows.isEmpty() ? null : (String) rows.get(0).get("mime_type");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Object path;
        synchronized (this) {
            List<String> segments = uri.getPathSegments();
            List<Map<String, Object>> rows = segments.size() < 4 ? new ArrayList<>()
                    : select(rows(kindOf(uri)), "_id=?", new String[]{segments.get(3)});
            path = rows.isEmpty() ? null : rows.get(0).get("_data");
        }
        // An inserted row without _data has no file, so opening it for writing fails here, while
        // the platform provider creates the file for a newly inserted row.
        if (path == null) {
            throw new FileNotFoundException("No media row for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path.toString()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The platform provider does update media rows, for example to clear IS_PENDING after
        // writing; here every update throws.
        throw new UnsupportedOperationException("The app does not update media rows");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes always throw here; the platform provider removes the row and its file.
        throw new UnsupportedOperationException("The app does not delete media rows");
    }

    private static String kindOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // The volume segment is never checked, so external and internal volumes list the same
        // folder, which the platform keeps apart.
        if (segments.size() >= 3 && segments.get(2).equals("media")
                && (segments.get(1).equals("images") || segments.get(1).equals("audio") || segments.get(1).equals("video"))) {
            return segments.get(1);
        }
        throw new IllegalArgumentException("Unsupported media uri " + uri);
    }

    private long idFor(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = nextId++;
            ids.put(path, id);
        }
        return id;
    }

    /** The folder's files of this kind, then the inserted rows (an insert for a listed file updates its row). */
    private List<Map<String, Object>> rows(String kind) {
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        List<File> files;
        try (Stream<Path> walk = Files.walk(folder.toPath())) {
            files = walk.map(Path::toFile).filter(File::isFile).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot list " + folder, e);
        }
        for (File file : files) {
            if (kind.equals(KINDS.get(extension(file)))) {
                Map<String, Object> row = fileRow(file, kind);
                rows.put((Long) row.get("_id"), row);
            }
        }
        for (Map.Entry<Long, ContentValues> entry : inserted.entrySet()) {
            if (!kind.equals(insertedKinds.get(entry.getKey()))) {
                continue;
            }
            Map<String, Object> row = rows.get(entry.getKey());
            if (row == null) {
                String path = entry.getValue().getAsString("_data");
                row = path != null && new File(path).isFile() ? fileRow(new File(path), kind) : new HashMap<>();
                row.put("_id", entry.getKey());
                rows.put(entry.getKey(), row);
            }
            for (String key : entry.getValue().keySet()) {
                row.put(key, entry.getValue().get(key));
            }
        }
        return new ArrayList<>(rows.values());
    }

    private Map<String, Object> fileRow(File file, String kind) {
        Map<String, Object> row = new HashMap<>();
        String path = file.getAbsolutePath();
        String name = file.getName();
        File parent = file.getAbsoluteFile().getParentFile();
        int dot = name.lastIndexOf('.');
        long modified = file.lastModified();
        row.put("_id", idFor(path));
        row.put("_data", path);
        row.put("_display_name", name);
        row.put("title", dot > 0 ? name.substring(0, dot) : name);
        row.put("_size", file.length());
        row.put("mime_type", MIME_TYPES.get(extension(file)));
        // date_added is the file's modification time here, not the time the file entered the media
        // database.
        row.put("date_added", modified / 1000);
        row.put("date_modified", modified / 1000);
        row.put("datetaken", modified);
        // As on a device: the bucket is the parent folder, its id the hash of the lower-case path.
        row.put("bucket_id", (long) parent.getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", parent.getName());
        if (kind.equals("images")) {
            // Always 0, where the platform takes the orientation from the image's EXIF data.
            row.put("orientation", 0);
        } else {
            Map<String, String> probe = probe(file);
            if (probe.containsKey("duration")) {
                row.put("duration", Math.round(Double.parseDouble(probe.get("duration")) * 1000));
            }
            if (probe.containsKey("TAG:title")) {
                row.put("title", probe.get("TAG:title"));
            }
            row.put("artist", probe.get("TAG:artist"));
            row.put("album", probe.get("TAG:album"));
            String date = probe.get("TAG:date");
            if (date != null && date.matches("\\d{4}.*")) {
                row.put("year", Integer.parseInt(date.substring(0, 4)));
            }
            if (kind.equals("audio")) {
                row.put("is_music", 1);
            }
        }
        return row;
    }

    /** Duration and tags as ffprobe (from Debian's ffmpeg package) prints them, cached per file version. */
    private Map<String, String> probe(File file) {
        String key = file.getAbsolutePath() + "@" + file.lastModified();
        Map<String, String> probe = probes.get(key);
        if (probe != null) {
            return probe;
        }
        probe = new HashMap<>();
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:format_tags=title,artist,album,date", "-of", "default=noprint_wrappers=1",
                    file.getAbsolutePath()).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.substring(eq + 1).equals("N/A")) {
                        probe.put(line.substring(0, eq), line.substring(eq + 1));
                    }
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("ffprobe failed on " + file, e);
        }
        probes.put(key, probe);
        return probe;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static List<Map<String, Object>> select(List<Map<String, Object>> rows, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return rows;
        }
        String[] terms = selection.trim().split("(?i)\\s+and\\s+");
        String[] columns = new String[terms.length];
        String[] operators = new String[terms.length];
        String[] values = new String[terms.length];
        int arg = 0;
        for (int i = 0; i < terms.length; i++) {
            Matcher m = TERM.matcher(terms[i].trim());
            if (!m.matches()) {
                // Any other clause, such as OR, IN, a literal value or a function, is refused,
                // where the platform provider runs the selection as SQL.
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            columns[i] = m.group(1);
            operators[i] = m.group(2).toLowerCase(Locale.ROOT);
            values[i] = args[arg++];
        }
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean match = true;
            for (int i = 0; i < terms.length && match; i++) {
                match = matches(row.get(columns[i]), operators[i], values[i]);
            }
            if (match) {
                selected.add(row);
            }
        }
        return selected;
    }

    private static boolean matches(Object cell, String operator, String value) {
        if (cell == null) {
            return false;
        }
        String text = cell.toString();
        if (operator.equals("=")) {
            return text.equals(value);
        }
        // SQL LIKE: % any run, _ one character, case-insensitive.
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(text).matches();
    }

    private static void sort(List<Map<String, Object>> rows, String sortOrder) {
        if (sortOrder == null || sortOrder.trim().isEmpty()) {
            return;
        }
        String[] words = sortOrder.trim().split("\\s+");
        // Only one sort key is honoured: for "date_added DESC, _id" the column is date_added and
        // the last word _id makes the order ascending, unlike SQL.
        final String column = words[0];
        Comparator<Map<String, Object>> order = (a, b) -> compare(a.get(column), b.get(column));
        rows.sort(words[words.length - 1].equalsIgnoreCase("desc") ? order.reversed() : order);
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareToIgnoreCase(b.toString());
    }
}
