/*
 * Exposes a shared, unmodifiable list holding the single string primogemcraft.
 */
package net.galtevik.genshincraft.linkage;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class ModList
{
    public static final List<String> list = ImmutableList.of("primogemcraft");
}
