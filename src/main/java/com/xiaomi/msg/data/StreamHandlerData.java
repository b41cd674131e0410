/*
 * One received chunk of stream data, passed on for stream handling. It carries its connection,
 * stream and group ids, payload bytes, a lost flag, priority, payload type, a wait time and the
 * time it entered the receive buffer. Ordering by groupId sorts chunks by group in ascending
 * order.
 */
package com.xiaomi.msg.data;

public class StreamHandlerData implements Comparable<StreamHandlerData>
{
    private long connId;
    private short streamId;
    private int groupId;
    private byte[] data;
    private boolean isLost;
    private XMDPacket.DataPriority dataType;
    private XMDPacket.PayLoadType payLoadType;
    /**
     * Stays 0 until setAddInRecvBufferTime is called, because the constructor does not set it.
     */
    private long addInRecvBufferTime;
    private short waitTimeMS;

    public StreamHandlerData(long connId, short streamId, int groupId, byte[] data,
                             boolean isLost, XMDPacket.DataPriority dataType,
                             XMDPacket.PayLoadType payLoadType, Short waitTimeMS)
    {
        this.connId = connId;
        this.streamId = streamId;
        this.groupId = groupId;
        this.data = data;
        this.isLost = isLost;
        this.dataType = dataType;
        this.payLoadType = payLoadType;
        // The Short argument is unboxed into the short field, so callers must pass a non-null
        // value.
        this.waitTimeMS = waitTimeMS;
    }

    public long getConnId()
    {
        return connId;
    }

    public short getStreamId()
    {
        return streamId;
    }

    public int getGroupId()
    {
        return groupId;
    }

    public byte[] getData()
    {
        return data;
    }

    public short getWaitTimeMS()
    {
        return waitTimeMS;
    }

    public boolean getIsLost()
    {
        return isLost;
    }

    public XMDPacket.DataPriority getDataType()
    {
        return dataType;
    }

    public XMDPacket.PayLoadType getPayLoadType()
    {
        return payLoadType;
    }

    @Override
    public int compareTo(StreamHandlerData o)
    {
        // Sorts by ascending groupId; for example, group 3 compared with group 7 gives -4.
        return this.groupId - o.groupId;
    }

    public long getAddInRecvBufferTime()
    {
        return addInRecvBufferTime;
    }

    public void setAddInRecvBufferTime(long time)
    {
        this.addInRecvBufferTime = time;
    }

    public String getConnIdStreamIdLabel() {
        // For example, connection 5 and stream 2 give "5-2".
        return connId + "-" + streamId;
    }
}
