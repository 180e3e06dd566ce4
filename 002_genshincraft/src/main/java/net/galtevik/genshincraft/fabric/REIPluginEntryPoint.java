/*
 * Gives REI a concrete class that inherits all of REIPlugin's behavior and adds nothing.
 */
package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.linkage.rei.REIPlugin;

public class REIPluginEntryPoint extends REIPlugin {
}
