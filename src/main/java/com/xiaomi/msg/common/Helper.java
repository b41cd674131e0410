/*
 * Static helpers for the messaging layer: random connection ids that exclude -1, unsigned widening
 * of byte, short and int values, lookup of a local non-loopback IPv4 address, and big-endian
 * conversion between long or short values and byte arrays. It also keeps a per-connection packet
 * id counter in a shared concurrent map. generatePacketId creates the counter on first use and
 * advances it, getPacketId reads the id the next call will hand out, and handleConnClose drops the
 * counter so a later generatePacketId for the same connection starts again at iniPacketId.
 */
package com.xiaomi.msg.common;

import com.xiaomi.msg.logger.MIMCLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Helper
{
    private static final String TAG = "Helper";

    /**
     * Maps each connection id to the next packet id to hand out; entries are created lazily by
     * generatePacketId and removed by handleConnClose.
     */
    private static Map<Long, Long> connId_packetId = new ConcurrentHashMap<>();
    private static long iniPacketId = 1L;

    public static long generateConnectionId()
    {
        // -1 is never handed out as a connection id
        long connectionId = Constants.random.nextLong();
        while (connectionId == -1L)
        {
            connectionId = Constants.random.nextLong();
        }

        return connectionId;
    }

    public static int toUnsignedInt(byte x)
    {
        // The cast sign-extends, so masking keeps only the low 8 bits: (byte)-1 becomes 255
        // instead of -1.
        return ((int) x) & 0xff;
    }

    public static int toUnsignedInt(short x)
    {
        // Same idea for 16 bits, so (short)-2 becomes 65534.
        return ((int) x) & 0xffff;
    }

    public static long toUnsignedLong(int x)
    {
        // The result lies in 0..4294967295; for example, -1 becomes 4294967295.
        return ((long) x) & 0xffffffffL;
    }

    public static String getLocalIp()
    {
        String localIp = null;

        try
        {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements())
            {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

                while (inetAddresses.hasMoreElements())
                {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // The first address that is IPv4, not loopback and has no colon wins, in the
                    // order the interfaces are enumerated.
                    if (inetAddress != null && inetAddress instanceof Inet4Address
                            && !inetAddress.isLoopbackAddress()
                            && inetAddress.getHostAddress().indexOf(":") == -1)
                    {
                        localIp = inetAddress.getHostAddress();
                        return localIp;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure while enumerating is logged and yields null, the same result as finding
            // no matching address.
            MIMCLog.e(TAG, "getLocalIp error, ", e);
            localIp = null;
        }

        return localIp;
    }

    public static byte[] longToBytes(long x)
    {
        // ByteBuffer writes big-endian by default, so 1L becomes seven zero bytes followed by
        // 0x01.
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(x);
        return buffer.array();
    }

    public static long bytesToLong(byte[] bytes)
    {
        // Reads the first eight bytes big-endian, so this reverses longToBytes; extra bytes are
        // ignored.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return buffer.getLong();
    }

    public static byte[] shortToBytes(short value)
    {
        // Big-endian as well, so 0x0102 becomes {0x01, 0x02}.
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort(value);
        return buffer.array();
    }

    public static short bytesToShort(byte[] bytes)
    {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return buffer.getShort();
    }

    public static long getPacketId(long connectionId)
    {
        // Returns the id the next generatePacketId call will hand out; the connection must already
        // have a counter, because the map value is unboxed to long.
        return connId_packetId.get(connectionId);
    }

    public synchronized static long generatePacketId(long connectionId)
    {
        // The method is synchronized, so the check, read and increment happen as one step across
        // threads: a first call stores 2 and returns 1, and the next call returns 2.
        if (!connId_packetId.containsKey(connectionId))
        {
            connId_packetId.put(connectionId, iniPacketId);
        }

        long packetId = connId_packetId.get(connectionId);
        connId_packetId.put(connectionId, packetId + 1L);
        return packetId;
    }

    public synchronized static void handleConnClose(long connectionId)
    {
        // After removal, the next generatePacketId for this id restarts at 1.
        if(connId_packetId.containsKey(connectionId))
        {
            connId_packetId.remove(connectionId);
        }
    }

};
