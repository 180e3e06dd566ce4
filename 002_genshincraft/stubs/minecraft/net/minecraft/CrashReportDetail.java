// Stand-in for Minecraft's CrashReportDetail: only the members this project needs.
package net.minecraft;

import java.util.concurrent.Callable;

/**
 * Supplies a detail value lazily; call may throw any exception.
 */
public interface CrashReportDetail<V> extends Callable<V> {
}
