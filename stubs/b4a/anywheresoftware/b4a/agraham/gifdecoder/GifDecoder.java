// Stand-in for the GifDecoder library (stubs/b4a): decodes with BitmapFactory, which gives a GIF's first frame.
package anywheresoftware.b4a.agraham.gifdecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class GifDecoder {
    private Bitmap frame;
    private int delay = 100;

    public void Load(String dir, String fileName) throws Exception {
        byte[] data;
        try (InputStream in = File.OpenInput(dir, fileName)) {
            data = in.readAllBytes();
        }
        frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The first graphic control extension gives the delay in hundredths of a second; 0 plays as 100 ms.
        for (int i = 0; i + 5 < data.length; i++)
            if ((data[i] & 0xff) == 0x21 && (data[i + 1] & 0xff) == 0xf9 && data[i + 2] == 4) {
                int d = ((data[i + 4] & 0xff) | (data[i + 5] & 0xff) << 8) * 10;
                delay = d > 0 ? d : delay;
                break;
            }
    }

    public int getFrameCount() {
        return frame == null ? 0 : 1;
    }

    /**
     * The index is ignored and every frame gets the first delay, since this stub holds one frame,
     * while the library decodes each frame with its own delay.
     */
    public int Delay(int index) {
        return delay;
    }

    public Bitmap Frame(int index) {
        return frame;
    }
}
