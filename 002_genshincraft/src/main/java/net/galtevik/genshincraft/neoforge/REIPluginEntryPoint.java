/*
 * Tags the shared REI plugin so that REI's NeoForge client loader finds it.
 */
package net.galtevik.genshincraft.neoforge;

import me.shedaniel.rei.forge.REIPluginClient;

import net.galtevik.genshincraft.linkage.rei.REIPlugin;

@REIPluginClient
public class REIPluginEntryPoint extends REIPlugin {
}
