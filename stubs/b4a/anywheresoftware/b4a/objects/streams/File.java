// Stand-in for the B4A runtime (stubs/b4a): files in the app's folders and its assets, and map files.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName));
    }

    public static boolean Exists(String dir, String fileName) throws IOException {
        return dir.equals(ASSETS) ? Arrays.asList(BA.applicationContext.getAssets().list("")).contains(fileName)
                : new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = OpenInput(dirSource, fileSource);
                OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            in.transferTo(out);
        }
    }

    // A map file holds one key=value a line (java.util.Properties).
    public static Map ReadMap(String dir, String fileName) throws IOException {
        Properties p = new Properties();
        try (InputStream in = OpenInput(dir, fileName)) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Map map = new Map();
        map.Initialize();
        for (String key : p.stringPropertyNames())
            map.Put(key, p.getProperty(key));
        return map;
    }

    public static void WriteMap(String dir, String fileName, Map map) throws IOException {
        Properties p = new Properties();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)),
                StandardCharsets.UTF_8)) {
            p.store(out, null);
        }
    }
}
