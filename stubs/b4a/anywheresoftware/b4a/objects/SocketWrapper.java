// Stand-in for the B4A runtime (stubs/b4a): the device's own network address.
package anywheresoftware.b4a.objects;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        // The first IPv4 address that is not the loopback, or 127.0.0.1 when there is none.
        public String GetMyIP() throws Exception {
            for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress a : Collections.list(n.getInetAddresses()))
                    if (a instanceof Inet4Address && !a.isLoopbackAddress())
                        return a.getHostAddress();
            return "127.0.0.1";
        }
    }
}
