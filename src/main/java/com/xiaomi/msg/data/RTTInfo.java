/*
 * One ping sample: its id, the time the ping was sent, and the time its pong arrived, where
 * Long.MAX_VALUE means no pong yet. getRTT derives the round trip from the two times under the
 * object lock, and isTimeout compares the sample's age against Constants.PING_PACKET_TIMEOUT_MS.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.common.Constants;

public class RTTInfo implements Comparable<RTTInfo>
{
    private Long pingId;
    private Long sendPingTime;
    private Long recvPongTime;

    public RTTInfo(long pingId, long sendPingTime)
    {
        this.pingId = pingId;
        this.sendPingTime = sendPingTime;
        // Long.MAX_VALUE marks "no pong yet", so getRTT reports Long.MAX_VALUE until
        // setRecvPongTime is called.
        this.recvPongTime = Long.MAX_VALUE;
    }

    public void setRecvPongTime(long recvPongTime)
    {
        synchronized (this)
        {
            this.recvPongTime = recvPongTime;
        }
    }

    public long getRTT()
    {
        long rtt = Long.MAX_VALUE;

        synchronized (this)
        {
            if (sendPingTime != Long.MAX_VALUE && recvPongTime != Long.MAX_VALUE)
            {
                // For example, a ping sent at 1000 with its pong received at 1040 gives 40.
                rtt = recvPongTime - sendPingTime;
            }
        }

        return rtt;
    }

    public boolean isTimeout(long nowTime)
    {
        return nowTime - this.sendPingTime >= Constants.PING_PACKET_TIMEOUT_MS;
    }

    public long getSendPingTime()
    {
        return this.sendPingTime;
    }

    public long getPingId()
    {
        return this.pingId;
    }

    @Override
    public int compareTo(RTTInfo o)
    {
        // The comparison is reversed, so samples with the newest send time sort first.
        return o.sendPingTime.compareTo(this.sendPingTime);
    }
};
