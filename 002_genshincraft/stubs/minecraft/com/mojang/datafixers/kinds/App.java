// Stand-in for DataFixerUpper's App (higher-kinded application marker): only the members this project needs.
package com.mojang.datafixers.kinds;

/**
 * A member-less marker that reads as F applied to A.
 */
public interface App<F extends K1, A> {
}
