// Stand-in for Minecraft's CrashReportCategory: only the members this project calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportCategory {
    private final Map<String, CrashReportDetail<String>> entries = new LinkedHashMap<>();

    public CrashReportCategory(String title) {
    }

    /**
     * A detail with an existing name replaces the earlier one but keeps its first position.
     */
    public CrashReportCategory setDetail(String name, CrashReportDetail<String> detail) {
        entries.put(name, detail);
        return this;
    }
}
