// Stand-in for Minecraft's ReportedException: only the members this project calls.
package net.minecraft;

public class ReportedException extends RuntimeException {
    /**
     * The report is not kept. The message and cause stay null.
     */
    public ReportedException(CrashReport report) {
    }
}
