/*
 * Holds the state of one connection: peer address, timeout, lifecycle state, its streams keyed by
 * short id, a session key, and an RSA key pair generated at construction. It also keeps a bounded
 * window of ping samples. addRTTInfo appends one sample per ping id, getRTTInfo finds a sample by
 * id so its pong time can be recorded, and getRTT reports the newest usable result. The address,
 * last active time and packet loss are guarded by the object's monitor, while the sample vector is
 * locked on itself. Stream ids are even for the starter side and odd for the other, so the two
 * ends never pick the same id.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.common.Constants;
import com.xiaomi.msg.common.RSACoder;

import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

public class ConnInfo
{
    /**
     * Lifecycle states of a connection; connState stays null until setConnState is first called,
     * because the constructor never sets it.
     */
    public enum ConnState
    {
        CONNECTING(0),
        CONNECTED(1),
        CLOSING(2),
        CLOSED(3);

        private int value;

        private ConnState(int value)
        {
            this.value = value;
        }
    };
    private ConnState connState;
    private InetSocketAddress address;
    private int timeoutS;

    private long initTime;
    private long lastActiveTime;
    private boolean isCreatedSucc;
    /**
     * A concurrent map, so streams can be inserted, removed and looked up from different threads
     * without extra locking.
     */
    private ConcurrentMap<Short, StreamInfo> streamMap;
    private byte[] sessionKey;
    private KeyPair keyPair;

    /**
     * Holds at most Constants.PACKET_RTT_COUNT samples in send order; addRTTInfo evicts the oldest
     * when the window is full.
     */
    private Vector<RTTInfo> packetRTTs;
    /**
     * Source of ping ids, starting at 0.
     */
    private AtomicLong pingIdGenerator;
    private double averRTT;
    private double packetLoss;
    private Object context;
    /**
     * Counter behind generateStreamId; it starts at 0.
     */
    private short streamIdBase;
    private boolean isStarter;
    private RTTInfo latestRTTInfo;

    public ConnInfo(InetSocketAddress address, int timeoutS)
    {
        this(address, timeoutS, false, null);
    }

    public ConnInfo(InetSocketAddress address, int timeoutS, boolean isStarter, Object context)
    {
        this.address = address;
        this.timeoutS = timeoutS;
        this.initTime = System.currentTimeMillis();
        this.lastActiveTime = System.currentTimeMillis();
        this.isCreatedSucc = false;
        this.streamMap = new ConcurrentHashMap<Short, StreamInfo>();
        this.sessionKey = null;
        // Each connection gets its own RSA key pair; the getters below expose its public modulus,
        // public exponent and encoded private key.
        this.keyPair = RSACoder.genKeyPair();

        this.packetRTTs = new Vector<>(Constants.PACKET_RTT_COUNT);
        this.pingIdGenerator = new AtomicLong(0);
        this.packetLoss = 0.0f;

        this.context = context;
        this.isStarter = isStarter;
    }

    /**
     * address, lastActiveTime and packetLoss are read and written only through synchronized
     * methods on this object.
     */
    public synchronized void setAddress(InetSocketAddress address)
    {
        this.address = address;
    }

    public void setIsCreated(boolean isCreated)
    {
        this.isCreatedSucc = isCreated;
    }

    public synchronized void setLastActiveTime(long time)
    {
        this.lastActiveTime = time;
    }

    public void setSessionKey(byte[] sessionKey)
    {
        this.sessionKey = sessionKey;
    }

    public void setAverRTT(double rtt)
    {
        this.averRTT = rtt;
    }

    public synchronized void setPacketLoss(double packetLoss)
    {
        this.packetLoss = packetLoss;
    }

    public void insertStream(short streamId, StreamInfo streamInfo)
    {
        streamMap.put(streamId, streamInfo);
    }

    public void removeStream(short streamId)
    {
        streamMap.remove(streamId);
    }

    public boolean isStreamExist(short streamId)
    {
        return streamMap.containsKey(streamId);
    }

    public StreamInfo getStreamInfo(short streamId)
    {
        return streamMap.get(streamId);
    }

    public synchronized InetSocketAddress getAddress()
    {
        return address;
    }

    public int getTimeoutS()
    {
        return this.timeoutS;
    }

    /**
     * BigInteger.toByteArray gives big-endian two's complement, so a modulus whose top bit is set
     * gains a leading zero byte.
     */
    public byte[] getModules()
    {
        RSAPublicKey publicKey = (RSAPublicKey)keyPair.getPublic();
        return publicKey.getModulus().toByteArray();
    }

    public byte[] getPublicExponent()
    {
        RSAPublicKey publicKey = (RSAPublicKey)keyPair.getPublic();
        return publicKey.getPublicExponent().toByteArray();
    }

    public byte[] getPrivateKey()
    {
        return keyPair.getPrivate().getEncoded();
    }

    public byte[] getSessionKey()
    {
        return sessionKey;
    }

    public long getInitTime()
    {
        return initTime;
    }

    public boolean isCreatedSucc()
    {
        return isCreatedSucc;
    }

    public synchronized long getLastActiveTime()
    {
        return lastActiveTime;
    }

    public ConcurrentMap<Short, StreamInfo> getStreamMap()
    {
        return streamMap;
    }

    public long getPingId()
    {
        // Returns the current value, then increments it, so ids go 0, 1, 2 and so on.
        return pingIdGenerator.getAndAdd(1);
    }

    /**
     * Walks the samples from newest to oldest and stops at the first one that either has a pong or
     * has passed the ping timeout. A timed-out sample with no pong yields Long.MAX_VALUE, as does
     * an empty window. For example, if the newest sample is 10 ms old with no pong, it is skipped,
     * and an older sample with a 40 ms round trip returns 40.
     */
    public long getRTT()
    {
        long rtt = Long.MAX_VALUE;

        // Locking the vector keeps addRTTInfo from shifting indexes during the walk.
        synchronized (packetRTTs)
        {
            for (int i = packetRTTs.size() - 1; i >=0 ; --i)
            {
                if (packetRTTs.get(i).isTimeout(System.currentTimeMillis()))
                {
                    rtt = packetRTTs.get(i).getRTT();
                    break;
                }
                else if (packetRTTs.get(i).getRTT() != Long.MAX_VALUE)
                {
                    rtt = packetRTTs.get(i).getRTT();
                    break;
                }
            }
        }

        return rtt;
    }

    public RTTInfo getRTTInfo(long pingId)
    {
        RTTInfo rttInfo = null;

        synchronized (packetRTTs)
        {
            // A linear scan; it returns null when the ping id was never added or has already been
            // evicted from the window.
            for (RTTInfo rttInfoTemp : packetRTTs)
            {
                if (pingId == rttInfoTemp.getPingId())
                {
                    rttInfo = rttInfoTemp;
                    break;
                }
            }
        }

        return rttInfo;
    }

    public void addRTTInfo(long pingId)
    {
        synchronized (packetRTTs)
        {
            // Removing index 0 drops the oldest sample, keeping the window at its fixed size.
            if (packetRTTs.size() == Constants.PACKET_RTT_COUNT)
            {
                packetRTTs.remove(0);
            }

            packetRTTs.add(new RTTInfo(pingId, System.currentTimeMillis()));
        }
    }

    private void calculateRTT()
    {
        long nowTs = System.currentTimeMillis();

        int allCount = 0;
        int pongCount = 0;
        double sum = 0.0f;

        for (RTTInfo rttInfo : packetRTTs)
        {
            if (allCount == 100)
            {
                break;
            }

            if (rttInfo.isTimeout(nowTs))
            {
                ++allCount;
                double rtt = rttInfo.getRTT();
                if (rtt != Long.MAX_VALUE)
                {
                    ++pongCount;
                    sum += rtt;
                }
            }
        }

        setAverRTT(pongCount == 0 ? 0.0f : sum / pongCount);
        setPacketLoss(allCount == 0 ? 0.0f : (double) (allCount - pongCount) / allCount);
    }

    public Vector<RTTInfo> getPacketRTTs()
    {
        return packetRTTs;
    }

    public synchronized double getPacketLoss()
    {
        return packetLoss;
    }

    private double getAverRTT()
    {
        return averRTT;
    }

    public Object getContext()
    {
        return context;
    }

    /**
     * The starter side produces 0, 2, 4 and so on, and the other side produces 1, 3, 5 and so on;
     * the result is cast to short, so large counter values wrap.
     */
    public short generateStreamId()
    {
        if (isStarter)
        {
            return (short)(streamIdBase++ * 2);
        }

        return (short)(streamIdBase++ * 2 + 1);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnInfo connInfo = (ConnInfo) o;

        // Equality depends only on the address (&& binds tighter than ||); the two objects are
        // equal when both addresses are null or the addresses are equal.
        return address == null && connInfo.address == null || address.equals(connInfo.address);

    }

    @Override
    public int hashCode()
    {
        // Hashes only the address, matching equals.
        return address.hashCode();
    }

    public void updateRTTInfo(RTTInfo rttInfo)
    {
        latestRTTInfo = rttInfo;
    }

    public ConnState getConnState()
    {
        return connState;
    }

    public void setConnState(ConnState connState)
    {
        this.connState = connState;
    }
};
