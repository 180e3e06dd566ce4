/*
 * Declares one setter through which an implementing object accepts a JOML Vector3f as its new
 * direction.
 */
package io.github.syritec.bendylib.impl.accessors;

import org.joml.Vector3f;

public interface DirectionMutator {
    void bendy_lib$setDirection(Vector3f direction);
}
