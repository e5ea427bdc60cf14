/*
 * Mutable state of one call: both user ids, the SDK target, the numeric call type, the price, and
 * the ids set later by the server report and the SDK accept event.
 */
package com.elmerio.basemodule.manager.call;

public class CallInfo {
    public String calleeId;// 被叫用户
    public String callerId;// 主叫用户
    public int callStatus;

    public String targetId;
    public int callType;

    public String price;    // 价格

    public boolean isCaller; // 是否是主叫发起
    public String callId;    // 通话
    public String easemobCallId;

    public CallInfo(String targetId, String callerId, String calleeId,
                    boolean isCaller, int type) {
        this.targetId = targetId;
        this.callerId = callerId;
        this.calleeId = calleeId;
        this.isCaller = isCaller;
        this.callType = type;
    }

    /**
     * The caller side gets the callee and the callee side gets the caller, chosen only by
     * isCaller.
     */
    public String getPeerId() {
        return isCaller ? calleeId : callerId;
    }
}
