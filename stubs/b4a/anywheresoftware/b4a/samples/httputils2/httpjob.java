// Stand-in for the B4A HttpUtils2 library (stubs/b4a): an HTTP POST whose end runs the target module's JobDone.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    private BA ba;
    private Object target;
    private String url;
    private byte[] body;
    private byte[] response;

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        this._jobname = name;
        this.target = target;
        return "";
    }

    public String _poststring(String link, String text) {
        url = link;
        body = text.getBytes(StandardCharsets.UTF_8);
        httputils2service._submitjob(this);
        return "";
    }

    void run() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            if (c.getResponseCode() / 100 != 2)
                throw new Exception(c.getResponseMessage());
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(b);
            }
            response = b.toByteArray();
            _success = true;
        } catch (Exception e) {
            _success = false;
            _errormessage = String.valueOf(e);
        }
        BA.handler.post(() -> {
            httputils2service._taskidtojob.remove(this);
            Common.CallSubNew(ba, target, "jobdone", this);
        });
    }

    public String _getstring() {
        return new String(response, StandardCharsets.UTF_8);
    }

    public String _release() {
        response = null;
        return "";
    }
}
