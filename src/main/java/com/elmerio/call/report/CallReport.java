/*
 * Status codes used when reporting a call; each constant carries a fixed integer in value.
 */
package com.elmerio.call.report;

public final class CallReport {
    public enum ReportCallStatus {
        AcceptedReportCallStatus(1), // 接听
        PingReportCallStatus(2), // 心跳
        EndReportCallStatus(3); // 结束
        public final int value;

        ReportCallStatus(int value) {
            this.value = value;
        }
    }
}
