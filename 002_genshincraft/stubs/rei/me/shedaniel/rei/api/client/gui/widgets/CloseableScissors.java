// Stand-in for REI's CloseableScissors: only the members this project uses.
package me.shedaniel.rei.api.client.gui.widgets;

import java.io.Closeable;

@FunctionalInterface
public interface CloseableScissors extends Closeable {
    /**
     * Declares no checked exception, so try-with-resources needs no catch.
     */
    @Override
    void close();
}
