/*
 * One outgoing packet waiting in a send or resend queue: destination, scheduled send time, payload
 * bytes, packet type, drop flag, priority, payload type, connection, packet, stream and group ids,
 * and how many times it has been resent. Ordering by sendTime lets a priority queue release the
 * earliest-due packet first. The label methods build string keys by joining ids with
 * Constants.STRING_BUILD_DELIMITER, for lookups keyed by packet or by stream group.
 */
package com.xiaomi.msg.data;

import com.xiaomi.msg.common.Constants;

import java.net.InetSocketAddress;

public class PriorityQueueData implements Comparable<PriorityQueueData>
{
    private InetSocketAddress address;
    private long sendTime;
    private byte[] data;
    private XMDPacket.PacketType packetType;
    private boolean canBeDropped ;
    private XMDPacket.DataPriority dataType ;
    private XMDPacket.PayLoadType payLoadType;
    private long connId;
    private long packetId;
    private int resendCount;
    private short streamId;
    private int groupId;


    public PriorityQueueData(InetSocketAddress address, long sendTime, long connId, long packetId)
    {
        // The short form has no data and no packet type, is droppable, uses priority P0 and
        // payload LOAD_TYPE_0, and sets the resend count, stream id and group id to zero.
        this(address, sendTime, null, null,
                true, XMDPacket.DataPriority.P0, XMDPacket.PayLoadType.LOAD_TYPE_0, connId, packetId, 0, (short)0, 0);
    }

    public PriorityQueueData( InetSocketAddress address, long sendTime, byte[] data,
                             XMDPacket.PacketType packetType, boolean canBeDropped,
                             XMDPacket.DataPriority dataType, XMDPacket.PayLoadType payLoadType,
                             long connId, long packetId, int resendTime, short streamId, int groupId)
    {
        this.address = address;
        this.sendTime = sendTime;
        this.data = data;
        this.packetType = packetType;
        this.canBeDropped = canBeDropped;
        this.dataType = dataType;
        this.payLoadType = payLoadType;
        this.connId = connId;
        this.packetId = packetId;
        // The resendTime parameter is stored as the resend count.
        this.resendCount = resendTime;
        this.streamId = streamId;
        this.groupId = groupId;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public InetSocketAddress getAddress()
    {
        return address;
    }

    public long getSendTime()
    {
        return sendTime;
    }

    public void setSendTime(long sendTime)
    {
        this.sendTime = sendTime;
    }

    public byte[] getData()
    {
        return data;
    }

    public XMDPacket.PacketType getPacketType()
    {
        return packetType;
    }

    public XMDPacket.DataPriority getDataType()
    {
        return dataType;
    }

    public String getConnIdPacketIdLabel()
    {
        // Builds the decimal connId, then the delimiter, then the decimal packetId, identifying
        // one packet across connections.
        return connId + Constants.STRING_BUILD_DELIMITER + packetId;
    }

    public String getConnIdStreamIdGroupIdLabel()
    {
        // Builds connId, streamId and groupId joined by the delimiter, identifying one group
        // within one stream.
        return connId + Constants.STRING_BUILD_DELIMITER + streamId
                + Constants.STRING_BUILD_DELIMITER + groupId;
    }

    public long getConnId()
    {
        return connId;
    }

    public long getPacketId()
    {
        return packetId;
    }

    @Override
    public int compareTo(PriorityQueueData o)
    {
        // Earlier sendTime sorts first; the long difference is narrowed to int, so, for example,
        // packets 1000 ms apart compare as -1000.
        return (int)(this.sendTime - o.sendTime);
    }

    public int getResendCount()
    {
        return resendCount;
    }

    public void setResendCount(int resendCount)
    {
        this.resendCount = resendCount;
    }

    public short getStreamId() {
        return streamId;
    }

    public int getGroupId() {
        return groupId;
    }
};
