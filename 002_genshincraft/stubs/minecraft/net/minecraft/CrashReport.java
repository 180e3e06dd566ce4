// Stand-in for Minecraft's CrashReport: only the members this project calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects named categories for a crash report. forThrowable passes its arguments to the
 * constructor swapped, in title-then-exception order. addCategory appends each new category and
 * returns it so details can be set on it.
 */
public class CrashReport {
    private final List<CrashReportCategory> details = new ArrayList<>();

    public CrashReport(String title, Throwable exception) {
    }

    public static CrashReport forThrowable(Throwable cause, String description) {
        return new CrashReport(description, cause);
    }

    public CrashReportCategory addCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        details.add(category);
        return category;
    }
}
