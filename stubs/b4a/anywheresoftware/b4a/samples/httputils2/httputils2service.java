// Stand-in for the B4A HttpUtils2 library (stubs/b4a): runs each job's request on a background thread.
package anywheresoftware.b4a.samples.httputils2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
    // The jobs whose requests have not yet been handed back to their target.
    public static final ConcurrentHashMap<httpjob, Boolean> _taskidtojob = new ConcurrentHashMap<httpjob, Boolean>();
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "httputils2");
        t.setDaemon(true);
        return t;
    });

    public static String _process_globals() throws Exception {
        return "";
    }

    public static void _submitjob(httpjob job) {
        // Keyed by the job; the library keys its map by a task counter.
        _taskidtojob.put(job, true);
        pool.execute(job::run);
    }
}
