// Stand-in for Minecraft's ReportedException: only the members this project calls.
package net.minecraft;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        this.report = report;
    }
}
