// Stand-in for DataFixerUpper's K1 (type-constructor marker): only the members this project needs.
package com.mojang.datafixers.kinds;

/**
 * A member-less marker bound for type-constructor witnesses.
 */
public interface K1 {
}
