// Stand-in for DataFixerUpper's Unit: only the members this project calls.
package com.mojang.datafixers.util;

/**
 * The single value for a result that carries no data.
 */
public enum Unit {
    INSTANCE
}
